/*
 * Turns each page image of the folder into a ".ldvdec" text file beside it, by Code 128 barcode
 * reading in decode or by OCR in decodeOCR. Both walk pages(), crop each image with area() to the
 * model's decode area, and hand the text to write(). The crop is worked out again for each page
 * from the two conf files in the working directory, so changing them between runs changes what the
 * next run reads.
 */
package com.google.zxing.oned;

import com.recognition.software.jdeskew.OCRMain;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Decodes every page (.png and .jpg) of a work folder and writes what it read into
 * "page.ldvdec" beside it, empty when nothing was read. Unless the model is NOMODEL, only the
 * decode area of ./model-barcode.conf is read, given on the 250x350 model preview.
 */
public class Code128BlackBox2TestCase
{
    private File folder;
    /**
     * When set, decode adds the TRY_HARDER hint, which makes the reader spend more time searching
     * each page.
     */
    private boolean tryHarder;

    public Code128BlackBox2TestCase(String folder, boolean tryHarder)
    {
        this.folder = new File(folder);
        this.tryHarder = tryHarder;
    }

    /**
     * Every Code 128 barcode of each page, one text per line.
     */
    public void decode() throws Exception
    {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        if (tryHarder)
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // The multiple reader searches the image again in the parts beside each barcode it finds,
        // so a page with two Code 128 labels yields two lines.
        GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
        for (File page : pages())
        {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(area(page))));
            String text = "";
            try
            {
                // No barcode raises NotFoundException, caught below, so the page still gets its
                // file, empty; any other exception ends the run for the pages left.
                for (Result r : reader.decodeMultiple(bitmap, hints))
                    text += r.getText() + "\n";
            }
            catch (NotFoundException e)
            {
            }
            write(page, text);
        }
    }

    /**
     * The OCR text of each page, trimmed.
     */
    public void decodeOCR() throws Exception
    {
        for (File page : pages())
            write(page, OCRMain.Decode(area(page)).trim());
    }

    private File[] pages()
    {
        File[] pages = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The test is on the end of the name and is case-sensitive: .PNG is skipped, and
                // the .ldvdec files written here never match, so a second run does not read its
                // own output.
                return name.endsWith("png") || name.endsWith("jpg");
            }
        });
        // listFiles gives null when the folder is missing or unreadable; the empty array then
        // makes both decode methods write nothing.
        return pages == null ? new File[0] : pages;
    }

    private BufferedImage area(File page) throws Exception
    {
        BufferedImage image = ImageIO.read(page);
        String model = "NOMODEL";
        String pos = "";
        try
        {
            BufferedReader br = new BufferedReader(new FileReader("./model-name.conf"));
            model = br.readLine();
            br.close();
            br = new BufferedReader(new FileReader("./model-barcode.conf"));
            pos = br.readLine();
            br.close();
        }
        catch (Exception e)
        {
        }
        // Missing or short settings fall back to the whole page: no model-name.conf leaves
        // NOMODEL, and no model-barcode.conf leaves an empty pos, which splits into one part.
        if ("NOMODEL".equals(model) || pos == null || pos.split(",").length < 4)
            return image;
        String[] p = pos.split(",");
        // The four numbers are two opposite corners on the 250x350 preview, in any order, scaled
        // to the page: a 1000x1400 page gives 4 on each axis, so 10,140,200,200 becomes x 40, y
        // 560, width 760, height 240.
        double sx = image.getWidth() / 250.0, sy = image.getHeight() / 350.0;
        int x1 = Integer.parseInt(p[0].trim()), y1 = Integer.parseInt(p[1].trim());
        int x2 = Integer.parseInt(p[2].trim()), y2 = Integer.parseInt(p[3].trim());
        Rectangle r = new Rectangle((int) (Math.min(x1, x2) * sx), (int) (Math.min(y1, y2) * sy),
                (int) (Math.abs(x2 - x1) * sx), (int) (Math.abs(y2 - y1) * sy));
        // Clipping to the image keeps a corner past the preview edge from sending getSubimage
        // outside the page.
        r = r.intersection(new Rectangle(image.getWidth(), image.getHeight()));
        return image.getSubimage(r.x, r.y, r.width, r.height);
    }

    private void write(File page, String text) throws Exception
    {
        // Passing false truncates, so a rerun replaces the text; the name keeps the page's own
        // extension, as in 001_IMPORT.png.ldvdec.
        FileWriter fw = new FileWriter(page.getAbsolutePath() + ".ldvdec", false);
        fw.write(text);
        fw.close();
    }
}
