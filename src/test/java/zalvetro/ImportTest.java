package zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Dati.Statici;

import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line import: the same processing as Select files, from a folder.
 */
public class ImportTest {

    /**
     * Sets Statici.commandLine to an input folder holding a PNG with a barcode, a JPEG without
     * one, a two-page PDF and a text file. It then launches the wizard and expects a summary over
     * a new work folder. Every name there must be "NNN_IMPORT.<ext>", the PDF pages must be
     * rendered and decoded, and the summary must show one row per image page.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aFolderIsImportedRenderedDecodedAndSummarised() throws Exception {
        File in = tmp.newFolder("in");
        ImageIO.write(TestSupport.page("ABC-123", "BARCODE"), "png", new File(in, "a.png"));
        ImageIO.write(TestSupport.page(null, "NOTHING"), "jpg", new File(in, "b.jpg"));
        TestSupport.pdf(new File(in, "c.pdf"), null, "XYZ-999");
        TestSupport.write(new File(in, "notes.txt").getPath(), "skipped");

        // Statici is shared static state, so the input folder has to be in place before the wizard
        // is launched.
        Statici.commandLine = in.getPath();
        WizardLVettura wiz = TestSupport.launch();
        FrmSummary summary = TestSupport.window(FrmSummary.class);
        assertTrue(Statici.terminate);
        // the run would end the program once the summary closes
        Statici.terminate = false;

        File work = new File(Statici.fromfolder);
        // The work folder is expected to be a new subfolder of c:/temp_ldv.
        assertEquals(new File("c:/temp_ldv").getAbsolutePath(), work.getParentFile().getAbsolutePath());
        String[] names = work.list();
        Arrays.sort(names);
        String all = String.join(" ", names);
        String png = null, pdf = null;
        // Numbers are handed out at copy time, so the prefixes of the PNG and the PDF are read
        // back from the names instead of assumed.
        for (String n : names) {
            assertTrue(n, n.matches("\\d\\d\\d_IMPORT\\..*"));
            if (n.endsWith("_IMPORT.png.ldvdec")) {
                png = n.substring(0, 3);
            }
            if (n.endsWith("_IMPORT.pdf")) {
                pdf = n.substring(0, 3);
            }
        }
        assertTrue(all, all.contains(pdf + "_IMPORT.pdf_page_0001.png.ldvdec"));
        assertEquals("XYZ-999", TestSupport.read(new File(work, pdf + "_IMPORT.pdf_page_0002.png.ldvdec")).trim());

        JTable table = TestSupport.find(summary, JTable.class, "tblGrid1");
        // Four rows are expected: a.png, b.jpg and the PDF's two pages, with the text file not
        // imported. Only the barcode PNG and the second PDF page have text.
        assertEquals(4, table.getRowCount());
        for (int i = 0; i < 4; i++) {
            String page = new File(summary.fl.get(i)).getName();
            String text = page.startsWith(png + "_IMPORT.png") ? "<html>ABC-123</html>"
                    : page.startsWith(pdf + "_IMPORT.pdf_page_0002") ? "<html>XYZ-999</html>" : "";
            assertEquals(page, text, table.getValueAt(i, 0));
        }
        TestSupport.click(TestSupport.find(summary, JButton.class, "jButton1"));
        JLabel x4 = TestSupport.find(wiz.getContentPane(), JLabel.class, "x4");
        // Closing the summary re-enables the Select files tile x4, which shows the run has ended.
        TestSupport.waitFor(() -> x4.isEnabled());
    }
}
