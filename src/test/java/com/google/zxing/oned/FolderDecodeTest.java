/*
 * Runs the folder decoding the way the main window does and checks the .ldvdec text of each page,
 * with and without a model area, by barcode and by OCR, plus the .padre file that ReadDecode
 * writes. The conf files live in the working directory and decodewithocr is static, so the
 * teardown removes and resets them for the next test.
 */
package com.google.zxing.oned;

import static org.junit.Assert.assertEquals;

import Dati.ReadDecode;
import Dati.Statici;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalvetro.TestSupport;

public class FolderDecodeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File folder;

    @Before
    public void pages() throws Exception {
        folder = tmp.newFolder("work");
        ImageIO.write(TestSupport.page("ABC-123", "DELIVERY NOTE 4711"), "png", new File(folder, "001_IMPORT.png"));
        // The second page is made without a barcode, so it checks the empty output.
        ImageIO.write(TestSupport.page(null, "DELIVERY NOTE 4711"), "jpg", new File(folder, "002_IMPORT.jpg"));
    }

    @After
    public void noModel() {
        new File("./model-name.conf").delete();
        new File("./model-barcode.conf").delete();
        // Without both conf files, area() falls back to the whole page.
        Statici.decodewithocr = false;
    }

    /** The folder job as the main window runs it: barcode, or OCR when chosen. */
    private String decode(String page) throws Exception {
        // Each call decodes the whole folder, and only the requested page's file is read back.
        Code128BlackBox2TestCase p = new Code128BlackBox2TestCase(folder.getPath(), false);
        if (Statici.decodewithocr) {
            p.decodeOCR();
        } else {
            p.decode();
        }
        return TestSupport.read(new File(folder, page + ".ldvdec"));
    }

    @Test
    public void eachPageGetsItsBarcodeOrNothing() throws Exception {
        TestSupport.write("./model-name.conf", "NOMODEL");
        assertEquals("ABC-123", decode("001_IMPORT.png").trim());
        assertEquals("", decode("002_IMPORT.jpg"));
    }

    @Test
    public void onlyTheModelAreaIsRead() throws Exception {
        // Any name but NOMODEL turns the model area on; this file's content is only compared,
        // never opened as an image.
        TestSupport.write("./model-name.conf", "./model.png");
        // the barcode lies from y 153 to 191 of the 350 high preview
        TestSupport.write("./model-barcode.conf", "0,0,250,140");
        assertEquals("", decode("001_IMPORT.png"));
        TestSupport.write("./model-barcode.conf", "10,140,200,200");
        assertEquals("ABC-123", decode("001_IMPORT.png").trim());
    }

    @Test
    public void theFirstLineGoesToThePadreFileWhateverTheCaseOfTheExtension() throws Exception {
        TestSupport.write(folder + "/001_IMPORT.png.LDVDEC", "ABC-123", "second");
        // The upper-case .LDVDEC file must be found; only its first line goes to the .padre file,
        // and the decode file is kept as it was.
        new ReadDecode(folder.getPath(), null).RenameAll();
        assertEquals("ABC-123", TestSupport.read(new File(folder, "001_IMPORT.png.padre")));
        assertEquals("ABC-123\nsecond\n", TestSupport.read(new File(folder, "001_IMPORT.png.LDVDEC")));
    }

    @Test
    public void ocrReadsThePrintedText() throws Exception {
        TestSupport.write("./model-name.conf", "./model.png");
        // The area from y 260 to 320 of the preview leaves out the barcode at y 153 to 191 and
        // holds the printed line.
        TestSupport.write("./model-barcode.conf", "0,260,250,320");
        Statici.decodewithocr = true;
        assertEquals("DELIVERY NOTE 4711", decode("002_IMPORT.jpg"));
    }
}
