/*
 * Tests the page detail dialog opened from the summary table. It covers rotating a page, editing
 * its decoded text, saving and deleting a page. Each change is expected both in the table and in
 * the summary's fl (page paths) and fl_bcode (texts) lists. A second case opens the dialog on a
 * missing image and checks that its text is still returned.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrmSummaryDetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FrmSummaryDet open(JTable table, int row) throws Exception {
        // Selects the row first, then double-clicks 20 pixels inside it to open the detail dialog
        // for that row.
        TestSupport.onEdt(() -> table.setRowSelectionInterval(row, row));
        TestSupport.mouse(table, MouseEvent.MOUSE_CLICKED, 20, table.getCellRect(row, 0, true).y + 20, 2);
        return TestSupport.window(FrmSummaryDet.class);
    }

    @Test
    public void rotateSaveEditAndDeleteChangeTheSummary() throws Exception {
        File folder = tmp.newFolder("work");
        for (String p : new String[]{"p1", "p2"}) {
            // Two blank 600 by 400 pages, each with the same decoded text.
            ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", new File(folder, p + ".png"));
            TestSupport.write(folder + "/" + p + ".png.ldvdec", "ABC-123");
        }
        FrmSummary[] summary = new FrmSummary[1];
        // The summary is built on the event thread and shown in a later task so that, should
        // showing it block, the test thread goes on.
        TestSupport.onEdt(() -> summary[0] = new FrmSummary(null, true, folder.getPath()));
        java.awt.EventQueue.invokeLater(() -> summary[0].setVisible(true));
        TestSupport.waitFor(() -> summary[0].isShowing());
        JTable table = TestSupport.find(summary[0], JTable.class, "tblGrid1");
        // Kept so the first row can still be checked by its path after the second row is deleted.
        String page = summary[0].fl.get(0);

        FrmSummaryDet det = open(table, 0);
        TestSupport.click(TestSupport.find(det, JButton.class, "jButton5"));
        // jButton5 rotates the page, so the 600 by 400 picture becomes 400 wide.
        TestSupport.waitFor(() -> det.picture.getWidth() == 400);
        TestSupport.onEdt(() -> TestSupport.find(det, JTextArea.class, "txtBarcode").setText("NEW-1\nNEW-2"));
        TestSupport.click(TestSupport.find(det, JButton.class, "jButton1"));
        TestSupport.waitFor(() -> !det.isShowing());
        // The two typed lines are expected in the cell as one HTML string joined by a line-break
        // tag.
        TestSupport.waitFor(() -> "<html>NEW-1<br/>NEW-2</html>".equals(table.getValueAt(0, 0)));
        BufferedImage saved = ImageIO.read(new File(page));
        // Saving writes the rotation to disk as well, so the file is now 400 by 600.
        assertEquals(400, saved.getWidth());
        assertEquals(600, saved.getHeight());
        assertEquals("<html>NEW-1<br/>NEW-2</html>", summary[0].fl_bcode.get(0));

        FrmSummaryDet second = open(table, 1);
        // jButton3 deletes the page. One row and one path are left, and the remaining path is the
        // first page's.
        TestSupport.click(TestSupport.find(second, JButton.class, "jButton3"));
        TestSupport.waitFor(() -> table.getRowCount() == 1);
        assertEquals(1, summary[0].fl.size());
        assertEquals(page, summary[0].fl.get(0));
        TestSupport.click(TestSupport.find(summary[0], JButton.class, "jButton1"));
        TestSupport.waitFor(() -> !summary[0].isShowing());
    }

    @Test
    public void aPageThatCannotBeReadStillGivesItsText() throws Exception {
        FrmSummaryDet[] det = new FrmSummaryDet[1];
        TestSupport.onEdt(() -> det[0] = new FrmSummaryDet(null, true, new File(tmp.getRoot(), "gone.jpg").getPath(), "ABC-123"));
        java.awt.EventQueue.invokeLater(() -> det[0].setVisible(true));
        TestSupport.waitFor(() -> det[0].isShowing());
        TestSupport.click(TestSupport.find(det[0], JButton.class, "jButton1"));
        TestSupport.waitFor(() -> !det[0].isShowing());
        // The text comes back wrapped in HTML even though the image could not be read.
        assertEquals("<html>ABC-123</html>", det[0].barcode);
    }
}
