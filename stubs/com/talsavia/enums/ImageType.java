/*
 * Stand-in for the PDF rendering library that PDF2PNG was written against, which no registry
 * serves: only the members PDF2PNG calls, with the rendering handed on to Apache PDFBox.
 */
package com.talsavia.enums;

public enum ImageType
{
    IMAGE_TYPE_RGB
}
