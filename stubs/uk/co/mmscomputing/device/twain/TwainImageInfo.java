/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.device.twain;

/**
 * Size of the page the source has just given.
 */
public class TwainImageInfo
{
    private TwainSource source;
    private int width;
    private int height;

    public TwainImageInfo(TwainSource source)
    {
        this.source = source;
    }

    public void get()
    {
        width = source.getImage().getWidth();
        height = source.getImage().getHeight();
    }

    public String toString()
    {
        return source + " " + width + "x" + height;
    }
}
