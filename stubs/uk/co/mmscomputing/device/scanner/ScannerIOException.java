/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.device.scanner;

import java.io.IOException;

public class ScannerIOException extends IOException
{
    public ScannerIOException(String message)
    {
        super(message);
    }
}
