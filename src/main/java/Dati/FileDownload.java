package Dati;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Activation check of the program.
 */
public class FileDownload
{
    /**
     * Asks the activation page and reads the first line of its answer. Anything but the expected
     * line, or no answer at all, throws, and the program is not started.
     */
    public static void checkUpdate(String url, String expected) throws Exception
    {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line = br.readLine();
        br.close();
        if (!expected.equals(line))
        {
            throw new Exception("Activation refused");
        }
    }
}
