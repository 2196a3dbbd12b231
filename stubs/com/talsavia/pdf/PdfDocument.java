/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.pdf;

import com.talsavia.exceptions.DocException;
import com.talsavia.exceptions.DocSecurityException;
import com.talsavia.page.Page;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument
{
    private PDDocument document;
    private PDFRenderer renderer;

    /**
     * Opens the file; the second argument, a cache size of the original library, is not used.
     */
    public PdfDocument(String filename, int cacheSize) throws DocException, DocSecurityException
    {
        try
        {
            document = PDDocument.load(new File(filename));
        }
        catch (InvalidPasswordException e)
        {
            throw new DocSecurityException(filename, e);
        }
        catch (IOException e)
        {
            throw new DocException(filename, e);
        }
        renderer = new PDFRenderer(document);
    }

    public int getPageCount()
    {
        return document.getNumberOfPages();
    }

    /**
     * Pages are numbered from 1; past the end there is none.
     */
    public Page getPage(int number)
    {
        if (number < 1 || number > getPageCount()) return null;
        return new Page(renderer, number - 1);
    }

    public void dispose()
    {
        try
        {
            document.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
