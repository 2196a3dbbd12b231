/*
 * Drives the main wizard window through its tiles, which are labels x1 to x6, and through the
 * status label jLabel1. One wizard is launched for the whole class against a test scanner folder
 * holding a scanner with two pages and a second device. The tests therefore share the wizard and
 * its files in the working directory, and each resets the scanner setting it relies on. Opening a
 * tile shows a dialog that the test finds, fills and closes, then checks the files written under
 * Statici's folders.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Dati.Statici;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainWindowTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static WizardLVettura wiz;

    @BeforeClass
    public static void start() throws Exception {
        File scanners = tmp.newFolder("scanners");
        TestSupport.scanner(scanners, "ABC-123", "ABC-124");
        // An empty extra device folder, so that the scanner dialog lists two devices.
        new File(scanners, "sheetfeeder").mkdir();
        // The wizard starts with no scanner chosen.
        new File("./scanner-setting.conf").delete();
        wiz = TestSupport.launch();
    }

    private static JLabel label(String name) {
        return TestSupport.find(wiz.getContentPane(), JLabel.class, name);
    }

    private static String status() {
        return label("jLabel1").getText();
    }

    private static int grey(Icon icon) {
        // Paints the icon into an RGB image and returns the low byte of the pixel at (1,1), its
        // blue channel. This serves as a brightness sample for comparing the hover and normal
        // icons.
        BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        icon.paintIcon(null, img.getGraphics(), 0, 0);
        return img.getRGB(1, 1) & 0xFF;
    }

    @Test
    public void tilesShowTheirIconsAndHints() throws Exception {
        assertTrue(status(), status().contains("Select files or Insert documents into the scanner"));
        for (String tile : new String[]{"x1", "x2", "x3", "x4", "x6"}) {
            assertTrue(tile, label(tile).isVisible());
            assertNotNull(tile, label(tile).getIcon());
        }
        int off = grey(label("x4").getIcon());
        TestSupport.mouse(label("x4"), MouseEvent.MOUSE_ENTERED, 5, 5, 0);
        TestSupport.mouse(label("x4"), MouseEvent.MOUSE_MOVED, 5, 5, 0);
        TestSupport.waitFor(() -> status().contains("Select files</font>"));
        // Hovering over x4 must darken its icon, giving a lower sample, and on exit the sample
        // must return to its earlier value.
        TestSupport.waitFor(() -> grey(label("x4").getIcon()) < off);
        TestSupport.mouse(label("x4"), MouseEvent.MOUSE_EXITED, 5, 5, 0);
        TestSupport.waitFor(() -> grey(label("x4").getIcon()) == off);
        // A move over x1 alone is expected to switch the hint to the proxy and FTP settings.
        TestSupport.mouse(label("x1"), MouseEvent.MOUSE_MOVED, 5, 5, 0);
        TestSupport.waitFor(() -> status().contains("Proxy / FTP Settings"));
    }

    @Test
    public void aboutBoxShowsTheApplication() throws Exception {
        TestSupport.mouse(label("jLabel5"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        ZalveTroAboutBox about = TestSupport.window(ZalveTroAboutBox.class);
        assertEquals("ZalveTro", TestSupport.find(about, JLabel.class, "appTitleLabel").getText());
        assertEquals("1.0", TestSupport.find(about, JLabel.class, "versionLabel").getText());
        TestSupport.click(TestSupport.find(about, JButton.class, "closeButton"));
        TestSupport.waitFor(() -> !about.isShowing());
    }

    @Test
    public void guideLinkGoesToTheBrowser() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The guide link's address is caught by replacing System.out. The original stream is
        // restored in finally so that a failing wait does not leave output redirected.
        System.setOut(new PrintStream(printed, true));
        try {
            TestSupport.mouse(label("jLabel6"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
            TestSupport.waitFor(() -> printed.toString().contains("http://www.vendor.example/html/guide.html"));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void scannerSettingsKeepTheChosenDevice() throws Exception {
        // Removed so that the device picked here is the one saved.
        new File("./scanner-setting.conf").delete();
        TestSupport.mouse(label("x2"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        SelezioneScanner sel = TestSupport.window(SelezioneScanner.class);
        JList list = TestSupport.find(sel, JList.class, "lstScanner");
        // Two devices are listed, one of them the added sheetfeeder folder.
        assertEquals(2, list.getModel().getSize());
        TestSupport.onEdt(() -> list.setSelectedValue("sheetfeeder", false));
        TestSupport.click(TestSupport.find(sel, JButton.class, "btnOk"));
        TestSupport.waitFor(() -> !sel.isShowing());
        // The choice is stored as the first line of scanner-setting.conf, after which the status
        // stops reporting that no scanner is set.
        assertEquals("sheetfeeder", Files.readAllLines(new File("./scanner-setting.conf").toPath()).get(0));
        TestSupport.waitFor(() -> !status().contains("Scanner not set"));
    }

    @Test
    public void startScanSavesAndDecodesThePages() throws Exception {
        // Picks the flatbed device, since an earlier test may have stored another.
        TestSupport.write("./scanner-setting.conf", "flatbed");
        TestSupport.mouse(label("x6"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        FrmSummary summary = TestSupport.window(FrmSummary.class);
        File folder = new File(Statici.basicFolder);
        // Scans land in the base folder, which also becomes fromfolder, numbered 001_SCAN and
        // 002_SCAN in page order. Each page's decode holds the text handed to the test scanner.
        assertEquals(new File(Statici.fromfolder), folder);
        // the summary has turned each page into "<page>.jpg"
        assertTrue(new File(folder, "001_SCAN.png.jpg").exists());
        assertTrue(new File(folder, "002_SCAN.png.jpg").exists());
        assertEquals("ABC-123", TestSupport.read(new File(folder, "001_SCAN.png.ldvdec")).trim());
        assertEquals("ABC-124", TestSupport.read(new File(folder, "002_SCAN.png.ldvdec")).trim());
        assertEquals(2, TestSupport.find(summary, JTable.class, "tblGrid1").getRowCount());
        TestSupport.click(TestSupport.find(summary, JButton.class, "jButton1"));
        TestSupport.waitFor(() -> label("x6").isEnabled());
    }

    @Test
    public void selectFilesCopiesDecodesAndSummarisesThem() throws Exception {
        File pdf = new File(tmp.getRoot(), "a.pdf");
        File png = new File(tmp.getRoot(), "b.png");
        // With this call the PDF is expected to have a single page carrying XYZ-999.
        TestSupport.pdf(pdf, "XYZ-999");
        ImageIO.write(TestSupport.page("ABC-123", "PNG"), "png", png);
        TestSupport.mouse(label("x4"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        // The chooser sits inside a showing JDialog, so the wait searches that dialog for it.
        FileDialog chooser = TestSupport.waitFor(() -> TestSupport.find(TestSupport.showing(JDialog.class), FileDialog.class, null));
        TestSupport.onEdt(() -> {
            // Selection order gives the numbers: the PDF is copied as 001_IMPORT.pdf and the PNG
            // as 002_IMPORT.png.
            chooser.setSelectedFiles(new File[]{pdf, png});
            chooser.approveSelection();
        });
        FrmSummary summary = TestSupport.window(FrmSummary.class);
        File folder = new File(Statici.fromfolder);
        assertEquals(new File("c:/temp_ldv").getAbsoluteFile(), folder.getAbsoluteFile().getParentFile());
        assertTrue(new File(folder, "001_IMPORT.pdf").exists());
        // the summary has turned each page into "<page>.jpg"
        assertTrue(new File(folder, "002_IMPORT.png.jpg").exists());
        assertEquals("XYZ-999", TestSupport.read(new File(folder, "001_IMPORT.pdf_page_0001.png.ldvdec")).trim());
        // Two rows are expected, one for the PDF's page and one for the PNG.
        assertEquals(2, TestSupport.find(summary, JTable.class, "tblGrid1").getRowCount());
        TestSupport.click(TestSupport.find(summary, JButton.class, "jButton1"));
        TestSupport.waitFor(() -> label("x4").isEnabled());
    }

    @Test
    public void onlyTheAdminPasswordOpensTheProxySettings() throws Exception {
        // The admin password is placed in Statici.properties, which FrmAdmin is expected to
        // compare against.
        Statici.properties.setProperty("password", "s3cret");
        TestSupport.mouse(label("x1"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        FrmAdmin admin = TestSupport.window(FrmAdmin.class);
        JPasswordField password = TestSupport.find(admin, JPasswordField.class, "txtPassword");
        TestSupport.onEdt(() -> password.setText("wrong"));
        TestSupport.click(TestSupport.find(admin, JButton.class, "btnOk"));
        assertEquals("Password errata", TestSupport.answer());
        // A wrong password shows this message and leaves check false. After cancelling, the
        // half-second pause gives a ProxySetting time to appear before the test checks that none
        // did.
        assertFalse(admin.check);
        TestSupport.click(TestSupport.find(admin, JButton.class, "btnAnnulla"));
        TestSupport.waitFor(() -> !admin.isShowing());
        Thread.sleep(500);
        assertNull(TestSupport.showing(ProxySetting.class));

        TestSupport.mouse(label("x1"), MouseEvent.MOUSE_CLICKED, 5, 5, 1);
        // The second click opens a new FrmAdmin, and the wait returns it once it differs from the
        // first.
        FrmAdmin again = TestSupport.waitFor(() -> admin != TestSupport.showing(FrmAdmin.class) ? TestSupport.showing(FrmAdmin.class) : null);
        TestSupport.onEdt(() -> TestSupport.find(again, JPasswordField.class, "txtPassword").setText("s3cret"));
        TestSupport.click(TestSupport.find(again, JButton.class, "btnOk"));
        // The right password opens ProxySetting, which jButton2 closes.
        ProxySetting settings = TestSupport.window(ProxySetting.class);
        TestSupport.click(TestSupport.find(settings, JButton.class, "jButton2"));
        TestSupport.waitFor(() -> !settings.isShowing());
    }
}
