/*
 * Drives FileDialog through base-folder.conf in the working directory. The dialog is expected to
 * start in the folder stored there and to offer completions of a typed prefix in its editable
 * combo box. It should also show a single selected file's name in the editor and write its current
 * folder back to the file when cancelled.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clean() {
        // The dialog reads and writes this file in the working directory, so removing it stops
        // later tests from starting in a stale folder.
        new File("./base-folder.conf").delete();
    }

    @Test
    public void completesNamesAndRemembersItsFolder() throws Exception {
        File dir = tmp.newFolder("docs");
        for (String name : new String[]{"alps.jpg", "alpha.png", "beta.pdf"}) {
            new File(dir, name).createNewFile();
        }
        File sub = new File(dir, "sub");
        sub.mkdir();
        TestSupport.write("./base-folder.conf", dir.getAbsolutePath());
        FileDialog fd = new FileDialog();
        assertEquals(dir.getAbsoluteFile(), fd.getCurrentDirectory().getAbsoluteFile());

        // The open dialog is shown from a later event-queue task so that, while it blocks, the
        // test thread can still find and drive it.
        EventQueue.invokeLater(() -> fd.showOpenDialog(null));
        TestSupport.waitFor(() -> fd.jtf.isShowing());
        JTextField editor = TestSupport.find(fd.jtf, JTextField.class, null);
        TestSupport.onEdt(() -> {
            editor.setText("al");
            // Completion runs on key release. The prefix "al" matches two names in sorted order,
            // "alpha.png" before "alps.jpg", while "beta.pdf" and the "sub" folder are left out.
            editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_L, 'l'));
        });
        assertEquals(2, fd.jtf.getItemCount());
        assertEquals("alpha.png", fd.jtf.getItemAt(0));
        assertEquals("alps.jpg", fd.jtf.getItemAt(1));

        // a single selection shows its file's name
        TestSupport.onEdt(() -> fd.setSelectedFile(new File(dir, "beta.pdf")));
        assertEquals("beta.pdf", editor.getText());

        TestSupport.onEdt(() -> {
            fd.setCurrentDirectory(sub);
            // Even a cancel is expected to store the folder now shown, here the subfolder.
            fd.cancelSelection();
        });
        assertEquals(sub.getAbsolutePath(), new String(Files.readAllBytes(new File("./base-folder.conf").toPath())));
    }
}
