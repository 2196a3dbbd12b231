/*
 * Stand-in for the TWAIN scanner library (a Windows device API that no registry serves): only the
 * members the program calls. Its devices are the sub-folders of the folder named by the system
 * property scanner.dir (default ./scanners); a device scans its .png and .jpg files in name order.
 */
package uk.co.mmscomputing.concurrent;

import java.util.concurrent.TimeUnit;

public class Semaphore extends java.util.concurrent.Semaphore
{
    public Semaphore(int permits, boolean fair)
    {
        super(permits, fair);
    }

    /**
     * A null unit means milliseconds.
     */
    public boolean tryAcquire(long timeout, TimeUnit unit) throws InterruptedException
    {
        return super.tryAcquire(timeout, unit == null ? TimeUnit.MILLISECONDS : unit);
    }
}
