package com.talsavia;

import Dati.NString;

import com.talsavia.enums.ImageType;
import com.talsavia.exceptions.DocException;
import com.talsavia.exceptions.DocSecurityException;
import com.talsavia.page.Page;
import com.talsavia.pdf.PdfDocument;
import com.talsavia.tiles.TileCache;
import com.talsavia.tiles.TiledImage;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class PDF2PNG {

	/**
	 * Renders every page of the PDF to PNG files in the given folder, scaled by zoom.
	 */
	public static void Decode(String filename, String folder, float zoom) {
		
		PdfDocument doc = null;
		Page page = null;
		TileCache cache = null;

		// Try to create document and render every page
		try {
			doc = new PdfDocument(filename, 10);
			
			// Pages are numbered 1 to getPageCount() inclusive.
			for (int i = 1; i < doc.getPageCount() + 1; i++) {
				
				// Get page information
				
				page = doc.getPage(i); // IMPORTANT: start at 1
				// Returning here skips the remaining pages, but the finally block still runs.
				if (page == null) return;
				
				// Strips the path so output files use the base name only; repeating it on later
				// pages leaves it unchanged.
				filename = filename.replace("\\", "/");
				filename = filename.substring(filename.lastIndexOf("/") + 1);

				int tilew = Integer.MAX_VALUE; // Default full page width
				int tileh = Integer.MAX_VALUE; // Default full page height
								
				ImageType color;
				color = ImageType.IMAGE_TYPE_RGB; // Prepare RGB image
				
				// Create tiles cache with no rotation, after releasing the previous page's
				if (cache != null) cache.dispose();
				cache = new TileCache(page, color, 0, zoom, tilew, tileh);

				for (TiledImage t : cache.getTiles()) {
					t.render();
					// The file name is the base name, "_page_", the formatted page number and
					// ".png".
					ImageIO.write(t.getImage(), "PNG", new File(folder + "/"
							+ filename + "_page_" + NString.Format("{0:0000}",String.valueOf(i)) + ".png"));
					// Dispose
					t.dispose(); // IMPORTANT: tile must be disposed
				}
				
				PDF2PNG.log("done!");
			}
		} catch (DocException e) {
			e.printStackTrace();
		} catch (DocSecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Disposed in finally so this also happens after an exception or an early return.
			if (cache != null) cache.dispose();
			if (doc != null) doc.dispose();
		}		
	}

	protected static void log(String text) {
		// Just logging to console
		System.out.println(text);
	}

}
