/*
 * Runs Tesseract OCR on an image and returns the recognised text. Any exception is printed to
 * standard error and an empty string is returned.
 */
package com.recognition.software.jdeskew;

import java.awt.image.BufferedImage;

import net.sourceforge.tess4j.Tesseract;

public class OCRMain {

    public static String Decode(BufferedImage image) {

        Tesseract instance = Tesseract.getInstance();

        try {
            String result = instance.doOCR(image);
            return result;
        } catch (Exception e) {
            System.err.println(e.getMessage());    
        }
        return "";
    }
}
