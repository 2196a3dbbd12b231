/*
 * Exercises the model dialog, whose state is the set of files in the working directory listed in
 * FILES: decode area, accepted patterns, options, model image path and the image itself. Each test
 * starts with none of them and with the example sets copied from the project's examples folder. It
 * then drives the dialog by button and label names and checks what was written. One case replaces
 * the model with the first example set, another with a page from a test scanner.
 */
package zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrmAggiungiModelloTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every file a model is made of; the example set prefixed "1-" holds a copy of each under the
     * same name.
     */
    private static final String[] FILES = {"model-barcode-accept.conf", "model-barcode.conf", "model-name.conf", "model-one.conf", "model.png"};

    @Before
    public void noModel() throws Exception {
        // Deleting the files first makes each test start without a model, whatever an earlier test
        // left behind.
        for (String f : FILES) {
            new File(f).delete();
        }
        new File("examples").mkdir();
        // The examples are read from the folder under the basedir system property and copied into
        // the working directory, where the dialog looks for them.
        for (File f : new File(System.getProperty("basedir"), "examples").listFiles()) {
            Files.copy(f.toPath(), new File("examples", f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private FrmAggiungiModello open() throws Exception {
        // setVisible runs in a later event-queue task so that, should showing the dialog block,
        // the test thread goes on to find it.
        EventQueue.invokeLater(() -> new FrmAggiungiModello(null, true).setVisible(true));
        return TestSupport.window(FrmAggiungiModello.class);
    }

    private void press(FrmAggiungiModello dialog, String button) {
        TestSupport.click(TestSupport.find(dialog, JButton.class, button));
    }

    private List<String> lines(String file) throws Exception {
        return Files.readAllLines(new File(file).toPath());
    }

    @Test
    public void okWithoutAnAreaWarnsAndStays() throws Exception {
        FrmAggiungiModello dialog = open();
        // Pressing OK with no area drawn must only warn. The dialog stays open and no
        // model-name.conf is written.
        press(dialog, "jButton3");
        assertEquals("Set decode area", TestSupport.answer());
        assertTrue(dialog.isShowing());
        assertFalse(new File("model-name.conf").exists());
        press(dialog, "jButton5");
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void theAreaAndPatternsAreSaved() throws Exception {
        FrmAggiungiModello dialog = open();
        JPanel area = TestSupport.find(dialog, JPanel.class, "drawPanel");
        // A one-click press at (10,140) and a drag to (200,200) are expected to be saved as
        // "10,140,200,200", the two corners in that order.
        TestSupport.mouse(area, MouseEvent.MOUSE_PRESSED, 10, 140, 1);
        TestSupport.mouse(area, MouseEvent.MOUSE_DRAGGED, 200, 200, 0);
        // Waits until the coordinate label has caught up with the drag before the area is saved.
        TestSupport.waitFor(() -> "200".equals(TestSupport.find(dialog, JLabel.class, "posxx").getText()));
        press(dialog, "jButton4");
        TestSupport.waitFor(() -> new File("model-barcode.conf").exists());
        TestSupport.onEdt(() -> TestSupport.find(dialog, JTextField.class, "txtRegExpr").setText("ABC*"));
        // jButton6 adds the typed pattern, which OK then writes as the single line of
        // model-barcode-accept.conf.
        press(dialog, "jButton6");
        press(dialog, "jButton3");
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals(Arrays.asList("10,140,200,200"), lines("model-barcode.conf"));
        assertEquals(Arrays.asList("no", "no"), lines("model-one.conf"));
        assertEquals(Arrays.asList("./model.png"), lines("model-name.conf"));
        assertEquals(Arrays.asList("ABC*"), lines("model-barcode-accept.conf"));
    }

    @Test
    public void exampleSetOneReplacesTheModel() throws Exception {
        FrmAggiungiModello dialog = open();
        TestSupport.mouse(TestSupport.find(dialog, JLabel.class, "expod1"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        // Clicking the example label opens a second dialog. The wait returns it once a showing
        // FrmAggiungiModello differs from the first.
        FrmAggiungiModello example = TestSupport.waitFor(() -> TestSupport.showing(FrmAggiungiModello.class) != dialog ? TestSupport.showing(FrmAggiungiModello.class) : null);
        for (String f : FILES) {
            // Each model file must match, byte for byte, its counterpart in examples with the "1-"
            // prefix.
            assertArrayEquals(f, Files.readAllBytes(new File("examples/1-" + f).toPath()), Files.readAllBytes(new File(f).toPath()));
        }
        press(example, "jButton5");
        TestSupport.waitFor(() -> TestSupport.showing(FrmAggiungiModello.class) == null);
    }

    @Test
    public void scanModelReplacesTheModelWithTheScannedPage() throws Exception {
        TestSupport.scanner(tmp.newFolder("scanners"), "ABC-123");
        TestSupport.write("./scanner-setting.conf", "flatbed");
        // An area of 0,0,250,350 is stored before the scan. The scanned model is expected to be
        // 250 by 350 pixels, and the area file is expected to be gone afterwards.
        TestSupport.write("./model-barcode.conf", "0,0,250,350");
        FrmAggiungiModello dialog = open();
        press(dialog, "jButton2");
        File model = new File("model.png");
        // The image may still be being written, so the wait also requires that it can be read.
        TestSupport.waitFor(() -> model.exists() && ImageIO.read(model) != null);
        BufferedImage scanned = ImageIO.read(model);
        assertEquals(250, scanned.getWidth());
        assertEquals(350, scanned.getHeight());
        assertFalse(new File("model-barcode.conf").exists());
        press(dialog, "jButton5");
        TestSupport.waitFor(() -> !dialog.isShowing());
        new File("./scanner-setting.conf").delete();
    }
}
