package Dati;

import sun.net.ftp.FtpClient;

/**
 * Exposes FtpClient's issueCommand so that raw commands such as PASV and MKD can be sent.
 */
public class UploadFile extends FtpClient
{
    public int command(String cmd) throws Exception
    {
        return issueCommand(cmd);
    }
}
