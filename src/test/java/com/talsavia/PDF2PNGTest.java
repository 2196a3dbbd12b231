/*
 * Checks that PDF2PNG.Decode renders each page of a PDF into a PNG named "<pdf>_page_NNNN.png" in
 * the output folder. It also checks that the Code128 decoder then writes a ".ldvdec" text beside
 * each PNG. A second case gives Decode a file that is not a PDF and expects no output.
 */
package com.talsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.oned.Code128BlackBox2TestCase;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalvetro.TestSupport;

public class PDF2PNGTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachPageBecomesAPngThatIsDecoded() throws Exception {
        File folder = tmp.newFolder("work");
        File pdf = new File(folder, "003_IMPORT.pdf");
        TestSupport.pdf(pdf, null, "XYZ-999");

        // At scale 2 the second page is expected to be 1224 by 1584 pixels, which is 612 by 792
        // units doubled.
        PDF2PNG.Decode(pdf.getPath(), folder.getPath(), 2f);
        BufferedImage second = ImageIO.read(new File(folder, "003_IMPORT.pdf_page_0002.png"));
        assertTrue(new File(folder, "003_IMPORT.pdf_page_0001.png").exists());
        assertEquals(1224, second.getWidth());
        assertEquals(1584, second.getHeight());

        // The decoder runs over the whole work folder. The first page is expected to decode to an
        // empty text and the second, after trimming, to the barcode value.
        new Code128BlackBox2TestCase(folder.getPath(), false).decode();
        assertEquals("", TestSupport.read(new File(folder, "003_IMPORT.pdf_page_0001.png.ldvdec")));
        assertEquals("XYZ-999", TestSupport.read(new File(folder, "003_IMPORT.pdf_page_0002.png.ldvdec")).trim());
    }

    @Test
    public void aFileThatIsNoPdfGivesNoPage() throws Exception {
        File folder = tmp.newFolder("work");
        File notPdf = new File(folder, "001_IMPORT.pdf");
        TestSupport.write(notPdf.getPath(), "not a pdf");
        PDF2PNG.Decode(notPdf.getPath(), folder.getPath(), 3.17f);
        // Only the input file should remain in the folder, so no page image was written.
        assertEquals(1, folder.listFiles().length);
    }
}
