/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.tiles;

import com.talsavia.page.Page;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.rendering.ImageType;

public class TiledImage
{
    private Page page;
    private float zoom;
    private BufferedImage image;

    TiledImage(Page page, float zoom)
    {
        this.page = page;
        this.zoom = zoom;
    }

    /**
     * Renders the page at zoom times 72 dpi, in RGB.
     */
    public void render() throws IOException
    {
        image = page.renderer.renderImageWithDPI(page.index, 72 * zoom, ImageType.RGB);
    }

    public BufferedImage getImage()
    {
        return image;
    }

    public void dispose()
    {
        image = null;
    }
}
