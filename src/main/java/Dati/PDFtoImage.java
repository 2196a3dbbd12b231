package Dati;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;

/**
 * Builds one PDF out of a list of images, one page per image.
 */
public class PDFtoImage
{
    /**
     * Writes pdfFile with the images in order, each on a page of its own size and with no margin.
     */
    public static void encode(String pdfFile, String[] images) throws Exception
    {
        Document document = new Document();
        document.setMargins(0, 0, 0, 0);
        PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
        document.open();
        for (String filename : images)
        {
            Image image = Image.getInstance(filename);
            // The page size applies from the next page, so it is set before newPage.
            document.setPageSize(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
            document.newPage();
            document.add(image);
        }
        document.close();
    }
}
