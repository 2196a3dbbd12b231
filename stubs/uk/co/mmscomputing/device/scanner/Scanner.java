/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.device.scanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import uk.co.mmscomputing.device.twain.TwainIOMetadata;
import uk.co.mmscomputing.device.twain.TwainSource;

public class Scanner
{
    private List<ScannerListener> listeners = new ArrayList<ScannerListener>();
    private String selected;
    private Thread session;

    public static Scanner getDevice()
    {
        return new Scanner();
    }

    public void addListener(ScannerListener listener)
    {
        listeners.add(listener);
    }

    private static File folder()
    {
        return new File(System.getProperty("scanner.dir", "./scanners"));
    }

    public String[] getDeviceNames() throws ScannerIOException
    {
        File[] devices = folder().listFiles(File::isDirectory);
        if (devices == null) return new String[0];
        String[] names = new String[devices.length];
        for (int i = 0; i < devices.length; i++) names[i] = devices[i].getName();
        Arrays.sort(names);
        return names;
    }

    /**
     * Takes the first device.
     */
    public void select() throws ScannerIOException
    {
        String[] names = getDeviceNames();
        if (names.length == 0) throw new ScannerIOException("No scanner");
        selected = names[0];
    }

    public void select(String name) throws ScannerIOException
    {
        if (!Arrays.asList(getDeviceNames()).contains(name)) throw new ScannerIOException("No scanner " + name);
        selected = name;
    }

    public String getSelectedDeviceName()
    {
        return selected;
    }

    /**
     * Reports, on a thread of its own, NEGOTIATE, then ACQUIRED for each page, then the finished
     * STATECHANGE.
     */
    public void acquire() throws ScannerIOException
    {
        if (selected == null) throw new ScannerIOException("No scanner selected");
        final File[] pages = new File(folder(), selected).listFiles((dir, name) -> name.endsWith(".png") || name.endsWith(".jpg"));
        Arrays.sort(pages);
        final TwainSource source = new TwainSource(selected);
        session = new Thread()
        {
            public void run()
            {
                fire(ScannerIOMetadata.NEGOTIATE, new TwainIOMetadata(source));
                for (File page : pages)
                {
                    TwainIOMetadata metadata = new TwainIOMetadata(source);
                    try
                    {
                        metadata.setImage(ImageIO.read(page));
                        source.setImage(metadata.getImage());
                        fire(ScannerIOMetadata.ACQUIRED, metadata);
                    }
                    catch (Exception e)
                    {
                        metadata.setException(e);
                        fire(ScannerIOMetadata.EXCEPTION, metadata);
                    }
                }
                TwainIOMetadata end = new TwainIOMetadata(source);
                end.setState(ScannerIOMetadata.FINISHED);
                fire(ScannerIOMetadata.STATECHANGE, end);
            }
        };
        session.start();
    }

    private void fire(ScannerIOMetadata.Type type, ScannerIOMetadata metadata)
    {
        for (ScannerListener listener : listeners) listener.update(type, metadata);
    }

    /**
     * Returns when the session that acquire started has ended.
     */
    public void waitToExit()
    {
        try
        {
            if (session != null) session.join();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
