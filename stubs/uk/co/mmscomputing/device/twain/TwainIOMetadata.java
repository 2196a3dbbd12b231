/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.device.twain;

import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;

public class TwainIOMetadata extends ScannerIOMetadata
{
    private TwainSource source;

    public TwainIOMetadata(TwainSource source)
    {
        this.source = source;
    }

    public TwainSource getSource()
    {
        return source;
    }
}
