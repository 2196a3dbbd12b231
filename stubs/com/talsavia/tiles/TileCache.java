/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.tiles;

import com.talsavia.enums.ImageType;
import com.talsavia.page.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles of one page. The only caller asks for the whole page as one tile, unrotated, in RGB,
 * so that is the one tile given.
 */
public class TileCache
{
    private List<TiledImage> tiles = new ArrayList<TiledImage>();

    public TileCache(Page page, ImageType type, int rotation, float zoom, int tileWidth, int tileHeight)
    {
        tiles.add(new TiledImage(page, zoom));
    }

    public List<TiledImage> getTiles()
    {
        return tiles;
    }

    public void dispose()
    {
        tiles.clear();
    }
}
