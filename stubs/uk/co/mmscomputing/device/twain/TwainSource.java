/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.device.twain;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import uk.co.mmscomputing.device.scanner.ScannerIOException;

/**
 * The selected device, keeping the capability values the program sets; the pages are files, so
 * the values change nothing of them.
 */
public class TwainSource
{
    public class Capability
    {
        private int id;

        Capability(int id)
        {
            this.id = id;
        }

        public void setCurrentValue(int value)
        {
            current.put(id, value);
        }

        public void setDefaultValue(int value)
        {
            defaults.put(id, value);
        }
    }

    private String name;
    private Map<Integer, Integer> current = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> defaults = new HashMap<Integer, Integer>();
    private boolean showProgressBar;
    private boolean showUserInterface;
    private BufferedImage image;

    public TwainSource(String name)
    {
        this.name = name;
    }

    public Capability getCapability(int id) throws ScannerIOException
    {
        return new Capability(id);
    }

    public void setShowProgressBar(boolean show)
    {
        showProgressBar = show;
    }

    public void setShowUserInterface(boolean show)
    {
        showUserInterface = show;
    }

    public void setImage(BufferedImage image)
    {
        this.image = image;
    }

    BufferedImage getImage()
    {
        return image;
    }

    public String toString()
    {
        return name + " " + current;
    }
}
