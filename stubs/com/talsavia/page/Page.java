/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.page;

import org.apache.pdfbox.rendering.PDFRenderer;

public class Page
{
    public final PDFRenderer renderer;
    public final int index;

    public Page(PDFRenderer renderer, int index)
    {
        this.renderer = renderer;
        this.index = index;
    }
}
