/*
 * Checks that a "--scan" command line scans the pages of the first scanner device, writes each
 * page's decoded barcode to a file, and shows a summary window before the run is allowed to end.
 * The test builds a one-page device, puts the command line in shared static state, launches the
 * program, then checks the output and closes the summary.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Dati.Statici;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * "--scan" on the command line: scan, process, and only then end.
 */
public class ScanCommandLineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theScannedPagesAreProcessedBeforeTheRunEnds() throws Exception {
        // One device folder, "flatbed", holding p1.png with barcode ABC-123; scanner.dir now
        // points here.
        TestSupport.scanner(tmp.newFolder("scanners"), "ABC-123");
        TestSupport.write("./scanner-setting.conf", "flatbed");
        Statici.commandLine = "--scan";
        TestSupport.launch();
        FrmSummary summary = TestSupport.window(FrmSummary.class);
        assertTrue(Statici.terminate);
        // the run would end the program once the summary closes
        Statici.terminate = false;
        // The decoded text sits beside the saved page, named 001_SCAN.png plus ".ldvdec"; trim
        // drops any line end.
        assertEquals("ABC-123", TestSupport.read(new File(Statici.fromfolder, "001_SCAN.png.ldvdec")).trim());
        assertEquals(1, TestSupport.find(summary, JTable.class, "tblGrid1").getRowCount());
        TestSupport.click(TestSupport.find(summary, JButton.class, "jButton1"));
        // Polls every 100 ms for up to 60 s.
        TestSupport.waitFor(() -> !summary.isShowing());
        new File("./scanner-setting.conf").delete();
    }
}
