/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.exceptions;

/**
 * A document that is protected by a password.
 */
public class DocSecurityException extends Exception
{
    public DocSecurityException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
