package Dati;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JOptionPane;

/**
 * Utility class to build PDF files out of images.
 */
public class PDfImages {

	Document document = null;
	private boolean ok = false;
	private String bordero;

	/**
	 * Builds one PDF page per file temp_1.png to temp_nf.png in Statici.basicFolder. When nf is 0
	 * or less, no file is made and bordero stays null.
	 */
	public PDfImages(int nf) throws Exception {
		if (nf > 0) {
			// This local Document is separate from the field, so addPage and DocumentClose never
			// act on it.
			Document document = new Document();
			// No margins, so each image fills the page made to its size.
			document.setMargins(0, 0, 0, 0);
			String v = Statici.now();

			// A cancelled or empty dialog falls back to Statici.now(). The value becomes part of
			// the file name.
			v = JOptionPane.showInputDialog("Conferma data bordereau ?", v);
			if ((v == null) || (v.equals(""))) {
				v = Statici.now();
			}

			PdfWriter.getInstance(document, new FileOutputStream(Statici.basicFolder + "/bordereau_" + v + ".pdf"));
			bordero = Statici.basicFolder + "/bordereau_" + v + ".pdf";
			document.open();
			for (int i = 1; i < nf + 1; i++) {
				String filename = Statici.basicFolder + "/temp_" + String.valueOf(i) + ".png";
				Image image = Image.getInstance(filename);
				// The page size is set before newPage because it only applies once a new page
				// starts. Each page then matches its image's size.
				document.setPageSize(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
				document.newPage();

				document.add(image);
				File ff = new File(filename);
				// The temporary images are removed only when the JVM exits.
				ff.deleteOnExit();

			}
			document.close();
			JOptionPane.showMessageDialog(null,
					"E' stato creato il seguente file pdf :" + Statici.basicFolder + "/bordereau_" + v + ".pdf");

		}
		System.out.println("Finito generazione pdf");
	}

	public PDfImages() {
	}

	/**
	 * Create PDf Document.
	 * 
	 * @param filename
	 */
	public void CreateDocument(String filename) {
		// Any failure leaves ok false, so check isOk before calling addPage.
		try {

			document = new Document();

			PdfWriter.getInstance(document, new FileOutputStream(filename));
			document.open();
			ok = true;

		} catch (Exception e) {
			ok = false;
		}
	}

	/**
	 * Adds the image to the document.
	 * 
	 * @param filename
	 * @throws Exception
	 */
	public void addPage(String filename) throws Exception {

		Image image = Image.getInstance(filename);
		document.add(image);

	}

	/**
	 * Close the pdf, in order to output file.
	 */
	public void DocumentClose() {
		document.close();
	}

	public boolean isOk() {
		return ok;
	}

	public String getBordero() {
		return bordero;
	}

}
