package Dati;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import sun.net.TelnetOutputStream;

/**
 * Exposes FtpClient's issueCommand so that raw commands such as PASV and MKD can be sent.
 * The client is Commons Net's, with the calls that Statici makes on it.
 */
public class UploadFile extends FTPClient
{
    public int command(String cmd) throws Exception
    {
        return issueCommand(cmd);
    }

    protected int issueCommand(String cmd) throws IOException
    {
        return sendCommand(cmd);
    }

    public void openServer(String host) throws IOException
    {
        connect(host, 21);
        enterLocalPassiveMode();
    }

    public String getResponseString()
    {
        return getReplyString();
    }

    public void cd(String dir) throws IOException
    {
        if (!changeWorkingDirectory(dir)) throw new IOException(getReplyString());
    }

    public void binary() throws IOException
    {
        setFileType(FTP.BINARY_FILE_TYPE);
    }

    public TelnetOutputStream put(String name) throws IOException
    {
        OutputStream os = storeFileStream(name);
        if (os == null) throw new IOException(getReplyString());
        return new TelnetOutputStream(os, true);
    }

    /**
     * Ends the transfer that put started, then disconnects.
     */
    public void closeServer() throws IOException
    {
        completePendingCommand();
        disconnect();
    }
}
