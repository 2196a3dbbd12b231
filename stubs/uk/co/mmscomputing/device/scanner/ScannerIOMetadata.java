/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.device.scanner;

import java.awt.image.BufferedImage;

public class ScannerIOMetadata
{
    public static class Type
    {
        private final String name;

        Type(String name)
        {
            this.name = name;
        }

        public String toString()
        {
            return name;
        }
    }

    public static final Type ACQUIRED = new Type("ACQUIRED");
    public static final Type NEGOTIATE = new Type("NEGOTIATE");
    public static final Type STATECHANGE = new Type("STATECHANGE");
    public static final Type EXCEPTION = new Type("EXCEPTION");

    /** The state a finished session reports. */
    public static final int FINISHED = 1;

    private BufferedImage image;
    private int state;
    private Exception exception;

    public BufferedImage getImage()
    {
        return image;
    }

    public void setImage(BufferedImage image)
    {
        this.image = image;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public boolean isFinished()
    {
        return state == FINISHED;
    }

    public Exception getException()
    {
        return exception;
    }

    public void setException(Exception exception)
    {
        this.exception = exception;
    }
}
