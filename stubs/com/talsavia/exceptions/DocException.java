/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.exceptions;

/**
 * A document that can't be opened.
 */
public class DocException extends Exception
{
    public DocException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
