package Dati;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;

public class SimpleImages {
	
	/**
	 * Writes one image from a fixed Windows path into a fixed PDF. Any failure propagates, and
	 * main only prints it.
	 */
	public SimpleImages() throws Exception {
		
    // step 1: creation of a document-object
    Document document = new Document();
    
    // step 2:
    // we create a writer that listens to the document
    // and directs a PDF-stream to a file
    PdfWriter.getInstance(document, new FileOutputStream("c:\\SimpleImages.pdf"));
    
    // step 3: we open the document
    document.open();
    
    // step 4: we add an image to the document
    Image image = Image.getInstance("c:\\auto\\test.jpg");
    // The image goes on a page of the document's default size.
    document.add(image);
    
    // step 5: we close the document
    document.close();
    
	}
	
	public static void main(String[] args) {
    try {
        new SimpleImages();
    } catch (Exception e) {
        System.out.println(e);
    }
}
}
