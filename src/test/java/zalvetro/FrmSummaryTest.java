/*
 * Checks how the summary lists a folder's pages. A decoded text is shown, wrapped in HTML, only
 * when it matches one of the wildcard patterns in model-barcode-accept.conf; otherwise the cell is
 * empty. The toggle button hides rows that have text by shrinking them. The fl list, the fl_bcode
 * list and the table rows must stay aligned, also for a page converted by an earlier opening and
 * for a folder that does not exist.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrmSummaryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clean() {
        // Removes the patterns these tests write into the working directory.
        new File("./model-barcode-accept.conf").delete();
    }

    @Test
    public void acceptedTextShowsAndTheToggleHidesDecodedRows() throws Exception {
        File folder = tmp.newFolder("work");
        String[][] pages = {{"p1", "X-Y"}, {"p2", "ABCD"}, {"p3", "Z123"}, {"p4", "QQQ"}, {"p5", ""}};
        for (String[] p : pages) {
            ImageIO.write(TestSupport.page(null, p[0]), "png", new File(folder, p[0] + ".png"));
            TestSupport.write(folder + "/" + p[0] + ".png.ldvdec", p[1]);
        }
        // X-Y matches "*-*", ABCD matches "ABC*" and Z123 matches "*123". QQQ matches none and p5
        // has no text, so both show empty.
        TestSupport.write("./model-barcode-accept.conf", "*-*", "ABC*", "*123");
        FrmSummary[] summary = new FrmSummary[1];
        TestSupport.onEdt(() -> summary[0] = new FrmSummary(null, true, folder.getPath()));
        JTable table = TestSupport.find(summary[0], JTable.class, "tblGrid1");
        JButton toggle = TestSupport.find(summary[0], JButton.class, "jButton3");
        String[] shown = {"<html>X-Y</html>", "<html>ABCD</html>", "<html>Z123</html>", "", ""};
        for (int i = 0; i < table.getRowCount(); i++) {
            // Rows need not follow file order, so the page index comes from the digit in the name:
            // "p3.png" gives "3", which is index 2.
            int page = Integer.parseInt(new File(summary[0].fl.get(i)).getName().substring(1, 2)) - 1;
            assertEquals(pages[page][0], shown[page], table.getValueAt(i, 0));
        }

        assertEquals("Without data decode", toggle.getText());
        // After one click the button reads "All" and rows with text drop to height 1, while empty
        // rows keep 350. A second click restores 350 for every row.
        TestSupport.onEdt(() -> toggle.doClick());
        assertEquals("All", toggle.getText());
        for (int i = 0; i < table.getRowCount(); i++) {
            assertEquals(String.valueOf(table.getValueAt(i, 0)), table.getValueAt(i, 0).equals("") ? 350 : 1, table.getRowHeight(i));
        }
        TestSupport.onEdt(() -> toggle.doClick());
        assertEquals("Without data decode", toggle.getText());
        for (int i = 0; i < table.getRowCount(); i++) {
            assertEquals(350, table.getRowHeight(i));
        }
    }

    @Test
    public void rowsStayInLineWithTheirPagesAndTexts() throws Exception {
        File folder = tmp.newFolder("again");
        // a page converted by an earlier opening, one with its decode, one without
        ImageIO.write(TestSupport.page(null, "old"), "jpg", new File(folder, "p0.png.jpg"));
        TestSupport.write(folder + "/p0.png.ldvdec", "OLD-1");
        ImageIO.write(TestSupport.page(null, "p1"), "png", new File(folder, "p1.png"));
        TestSupport.write(folder + "/p1.png.ldvdec", "AB12345");
        ImageIO.write(TestSupport.page(null, "p2"), "png", new File(folder, "p2.png"));
        // a value shorter than the first pattern is still checked against the others
        TestSupport.write("./model-barcode-accept.conf", "*123456789", "AB*");
        FrmSummary[] summary = new FrmSummary[1];
        TestSupport.onEdt(() -> summary[0] = new FrmSummary(null, true, folder.getPath()));
        JTable table = TestSupport.find(summary[0], JTable.class, "tblGrid1");
        // Two rows are expected, and the fl and fl_bcode lists must have the same length as the
        // table.
        assertEquals(2, table.getRowCount());
        assertEquals(2, summary[0].fl.size());
        assertEquals(2, summary[0].fl_bcode.size());
        for (int i = 0; i < 2; i++) {
            // Opening the summary turns p1.png into p1.png.jpg, so its row is found by that
            // ending, and only that row has accepted text.
            boolean p1 = summary[0].fl.get(i).endsWith("p1.png.jpg");
            assertEquals(p1 ? "<html>AB12345</html>" : "", table.getValueAt(i, 0));
            assertEquals(p1 ? "AB12345" : "", summary[0].fl_bcode.get(i));
        }

        // A folder that does not exist gives an empty table rather than an error.
        TestSupport.onEdt(() -> summary[0] = new FrmSummary(null, true, new File(folder, "none").getPath()));
        assertEquals(0, TestSupport.find(summary[0], JTable.class, "tblGrid1").getRowCount());
    }
}
