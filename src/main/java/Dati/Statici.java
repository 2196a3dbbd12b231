/*
 * Static helpers for a document-scanning workflow that share mutable state through public static
 * fields. Folder settings come from files in the user's home directory, and upload settings come
 * from fixed lines of ./proxyset.conf. uploadFile sends a scanned file by FTP into a
 * branch/year/month tree. It retries up to ten times and, after a successful transfer, posts the
 * file's metadata as JSON through SendData. The rest are image tools (scaling, rotation,
 * brightening, JPEG recompression), timestamp builders and an edit-distance function.
 */
package Dati;

import zalvetro.ZalveTroApp;
import zalvetro.Elaborazione;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.LookupOp;
import java.awt.image.LookupTable;
import java.awt.image.ShortLookupTable;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Properties;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

import sun.net.TelnetOutputStream;

public class Statici
{
    public static String frompdf = "";
    /**
     * When false, AutoRotateImage turns portrait images to landscape.
     */
    public static boolean bordero = false;
    /**
     * Save folder, replaced by RichiediFiliale and used by uploadFile as the local base folder
     * when percorso is false.
     */
    public static String basicFolder = "c:\\temp_ldv";

    /**
     * Style values read by scale and passed by ScaleFile.
     */
    public static final int SCALE_TO_FIT = 0;
    public static final int SCALE_TO_FILL = 1;
    public static ArrayList<UpThread> UploadThread = new ArrayList<UpThread>();
    public static PDfImages documentoPdf = new PDfImages();
    public static String numeroFiliale = "";
    /**
     * Log file for writeTXT, chosen on the first call while still empty and kept for every later
     * call.
     */
    public static String FileTXT = "";

    public static int resolution = 300;
    public static int fatt = 1;
    public static boolean ricoh=false;
    public static boolean disabilitarilevamento = false;


    /**
     * Loaded by ReadProperties and saved by writeProperties, both using user.home plus
     * "\\proprieta.ini".
     */
    public static Properties properties = new Properties();
    public static boolean checkbarcode = true;
    public static boolean fromdirectory = false;
    /**
     * Folder in which writeTXT creates its log file.
     */
    public static String tempFolder = "c:/daelaborare";
    public static String fromfolder = "";
    /**
     * Remembered by LoadLdvConf(String) so the no-argument overload can reload the same file.
     */
    public static String configFile = "";
    public static String commandLine = "";
    public static boolean terminate = false;
    public static boolean decodewithocr = false;

    

    /**
     * Resource key: "elaborazione." plus the message with dots, question marks, spaces, slashes
     * and colons removed, so "Save to: C/D?" looks up "elaborazione.SavetoCD".
     */
    public static String translateMessage(String Message)
    {
        ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).getContext().getResourceMap(
                Elaborazione.class);
        return resourceMap.getString("elaborazione." + Message.replace(".", "").replace("?", "").replace(" ", "").replace(
                        "/", "").replace(":", ""));
    }

    /**
     * Matches names containing ".PDF_", ".PNG" or ".LDVDEC" in any case. It only schedules their
     * deletion for when the JVM exits, so they stay on disk while the program runs.
     */
    public static void delAll(String path)
    {
        File fx = new File(path + "/");
        if (fx.exists() == false) return;
        File[] lst;
        lst = fx.listFiles();
        // listFiles returns null when path is a plain file rather than a folder.
        for (File x : lst)
        {
            if (x.getName().toUpperCase().indexOf(".PDF_") > -1 || x.getName().toUpperCase().indexOf(".PNG") > -1  || x.getName().toUpperCase().indexOf(".LDVDEC")> -1)
            {
                x.deleteOnExit();
            }
        }
    }

    /**
     * POSTs ioreq as Gson JSON to urlS and appends the trimmed reply to c:/result.txt. Any failure
     * is printed and swallowed, so callers cannot tell whether the post succeeded.
     */
    public static void SendData(String urlS, UploadDocumentTo ioreq)
    {
       
        

        URL url = null;
        HttpURLConnection connection = null;
        try
        {
      

            url = new URL(urlS);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");

            Gson js = new Gson();
            String content = js.toJson(ioreq);
            System.out.println(content);

            // The length counts the same default-charset bytes written below, so header and body
            // agree.
            connection.setRequestProperty("Content-Length", ""
                    + Integer.toString(content.getBytes().length));
            connection.setRequestProperty("Content-Language", "en-US");

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Send request
            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
            wr.write(content.getBytes());
            wr.flush();
            wr.close();

            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null)
            {
                response.append(line);
                // Reply lines are joined with carriage returns; trim removes the last one before
                // writing.
                response.append('\r');
            }
            rd.close();
            // The second argument true opens the file in append mode, so replies from successive
            // calls pile up.
            FileWriter fw = new FileWriter("c:/result.txt", true);
            System.out.println(response.toString().trim());
            fw.write(response.toString().trim());
            fw.flush();
            fw.close();
        }
        catch (Exception e)
        {

            e.printStackTrace();

            return;

        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }

    public static void writeProperties()
    {
        try (FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "\\proprieta.ini"))
        {
            properties.store(out, null);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * A missing file only prints a stack trace and leaves properties as it was.
     */
    public static void ReadProperties()
    {
        try (FileInputStream in = new FileInputStream(System.getProperty("user.home") + "\\proprieta.ini"))
        {
            properties.load(in);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Appends ss plus CRLF. The file name is built from tempFolder and nonoEnglish on the first
     * call, and all errors, such as a missing tempFolder, are silently ignored.
     */
    public static void writeTXT(String ss)
    {
        try
        {
            if (FileTXT.equals(""))
                FileTXT = tempFolder + "/" + nonoEnglish() + ".tmp";
            File ff = new File(FileTXT);
            FileWriter fx = new FileWriter(ff, true);
            BufferedWriter bw = new BufferedWriter(fx);
            bw.write(ss + "\r\n");
            bw.close();
            fx.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Sets basicFolder and numeroFiliale, both to the same path. It asks the user when
     * percorso.ini is absent or update is true; otherwise it takes the first line of that file.
     */
    public static void RichiediFiliale(boolean update)
    {
        try
        {
            String old_basic = "";
            String nomefile = "percorso.ini";
            File f = new File(System.getProperty("user.home") + "/" + nomefile);
            if (f.exists() == false || update == true)
            {
                numeroFiliale = "";
                // Cancel or an empty answer restores the previous folder, which ends the loop
                // unless that previous value was itself empty.
                while (numeroFiliale.equals(""))
                {
                    old_basic = basicFolder;
                    basicFolder = JOptionPane.showInputDialog("Percorso salvataggio", basicFolder);
                    if (basicFolder == null || basicFolder.equals(""))
                    {
                        basicFolder = old_basic;
                        numeroFiliale = basicFolder;
                        continue;
                    }
                    numeroFiliale = basicFolder;
                }
                // The chosen folder is created and saved so later runs read it back without
                // asking.
                new File(basicFolder).mkdirs();
                BufferedWriter bf = new BufferedWriter(new FileWriter(f));
                bf.write(basicFolder);
                bf.close();

            }
            else
            {
                BufferedReader br = new BufferedReader(new FileReader(f));
                basicFolder = br.readLine();
                br.close();
                numeroFiliale = basicFolder;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static String now()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        return sdf.format(cal.getTime());
    }

    public static String now(String format)
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * 17 digits, from year down to milliseconds, with no separators, so the strings sort in time
     * order.
     */
    public static String nowEnglish()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdf.format(cal.getTime());
    }

    /**
     * The nanoTime suffix tells apart names produced within the same millisecond.
     */
    public static String nonoEnglish()
    {
        return nowEnglish() + "_" + String.valueOf(System.nanoTime());
    }

    public static boolean uploadFileOtherServer(String filename) {
        String server = "";
        String userid = "";
        String passwd = "";
        String folder = "";
        String[] proxy = new String[5];

        File f = new File("./proxyset.conf");
        if (f.exists()==false) return false;
        int tentativi = 0;
        server = "ftp.courier.example";
        userid = "ftpuser";
        passwd = "PASSWORD_PLACEHOLDER";
        folder = "/letterevettura";

        try {
            BufferedReader bf = new BufferedReader(new FileReader("./proxyset.conf"));
            proxy[0] = bf.readLine();
            proxy[1] = bf.readLine();
            proxy[2] = bf.readLine();
            proxy[3] = bf.readLine();
            proxy[4] = bf.readLine();

            server = bf.readLine();
            userid = bf.readLine();
            passwd = bf.readLine();
            folder = bf.readLine();

            bf.close();
              if (NString.IsNullOrEmpty(server)) return false;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }




        String folderx = "";
        folderx = filename;
        // For example, "c:\dir\a.txt" becomes "a.txt".
        folderx = folderx.replace('\\', '/');
        folderx = folderx.substring(folderx.lastIndexOf("/") + 1);

        // Each attempt waits 3 s first and opens a fresh connection, so ten failures take at least
        // 30 s before false is returned.
        while (tentativi < 10) {
            try {
                Thread.sleep(3000);
                System.out.print("SONO PARTITO");
                UploadFile ftpClientx = new UploadFile();
                ftpClientx.openServer(server);
                ftpClientx.login(userid, passwd);
                ftpClientx.command("PASV");
                System.out.println(ftpClientx.getResponseString());
                ftpClientx.cd(folder);
                ftpClientx.binary();
                TelnetOutputStream os = null;
                File file_in = null;
                // The remote name is the base name, after the last forward slash or backslash.
                os = ftpClientx.put(folderx);
                file_in = new File(filename);
                FileInputStream is = new FileInputStream(file_in);
                int c;
                // The file is copied in 256-byte chunks; read returns -1 at end of file.
                byte[] bytes = new byte[256];
                while ((c = is.read(bytes)) != -1) {
                    os.write(bytes, 0, c);
                }
                is.close();
                os.flush();
                os.close();
                // closeServer completes the pending STOR before disconnecting, so the server has
                // accepted the whole file by this point.
                ftpClientx.closeServer();
                System.out.println("Upload :" + filename + " .... done");
                is.close();
                return true;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("Upload Error:" + ex.getMessage());
                tentativi++;
            }
        }
        return false;
    }
    /**
     * Same as uploadFile with percorso false: the name is taken relative to basicFolder.
     */
    public static boolean uploadFile(String filename)
    {
        return uploadFile(filename, false);
    }

    public static String[] LoadLdvConf()
    {

	// Reads the file named at the last LoadLdvConf(String) call, or an empty name before any.
	return LoadLdvConf(configFile);
    }

    /**
     * Returns the first six lines of fname, with null entries for lines past the end of the file.
     * It returns null when the file is missing or unreadable. configFile is updated even when the
     * file is missing.
     */
    public static String[] LoadLdvConf(String fname)
    {
        configFile=fname;
	File f = new File(fname);
	ArrayList<String> ls = null;
	
	try
	{
	    if (f.exists()== false) return null;
	    BufferedReader bf = new BufferedReader(new FileReader(f));
	    ls = new ArrayList<String>();
	    ls.add(bf.readLine());
	    ls.add(bf.readLine());
	    ls.add(bf.readLine());
	    ls.add(bf.readLine());
	    
	    ls.add(bf.readLine());
	    ls.add(bf.readLine());
	    bf.close();
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	    return null;
	}
	return ls.toArray(new String[ls.size()]);
    }

    /**
     * Uploads into folder/branch/year/month on the server named in ./proxyset.conf, then posts the
     * document metadata. It returns true when the transfer succeeds, and also when uploads are
     * switched off. It returns false when no branch can be found in the name, when the local file
     * is missing (percorso true) or after ten failed attempts.
     */
    public static boolean uploadFile(String filename, boolean percorso)
    {


        // Year and month come from the current date and name the remote subfolders.
        String anno = now("yyyy");
        String mese = now("MM");
        String server = "";
        String userid = "";
        String passwd = "";
        String folder = "";
        String prefix ="";
	String fname = filename;
        int tentativi = 0;
        boolean inviaDatiVia1 = false;
        server = "ftp.courier.example";
        userid = "ftpuser";
        passwd = "PASSWORD_PLACEHOLDER";
        folder = "/letterevettura";
        prefix = "http://www.courier.example/letterevettura";

        try (BufferedReader bf = new BufferedReader(new FileReader("./proxyset.conf"))) {
            // skip the leading settings lines
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();
            bf.readLine();

            server = bf.readLine();
            userid = bf.readLine();
            passwd = bf.readLine();
            folder = bf.readLine();


	    // A missing file, or a missing fifteenth line, throws here and leaves the flag false.
	    inviaDatiVia1 = bf.readLine().equals("1");
        }
        catch (Exception ex)
        {

        }
        // With uploads off the method reports success without touching the network.
        if (inviaDatiVia1==false) return true;


        String folderx = "";
        String spedizione = "";
        String filiale = "";
        folderx = fname;
        folderx = folderx.replace('\\', '/');
        folderx = folderx.substring(folderx.lastIndexOf("/") + 1);
        // The shipment number is the upper-case base name without ".PDF", up to the first
        // underscore, so "12-3456_a.pdf" gives "12-3456". The base name must contain an
        // underscore.
        spedizione = folderx.toUpperCase().replace(".PDF", "");
        spedizione = spedizione.substring(0, spedizione.indexOf("_"));

        
        // The branch is the first three characters when the first dot sits at index 3, so
        // "MIL.123_1.pdf" gives "MIL". Otherwise it is the text before the first hyphen:
        // "12-3456_a.pdf" gives "12".
        if (folderx.indexOf(".") == 3)
            filiale = folderx.substring(0, folderx.indexOf("."));
	else if(folderx.indexOf("-")>-1) filiale = folderx.substring(0, folderx.indexOf("-"));
        else {
            System.out.println("Il barcode non è nel formato via1 Filiale-numerospedizione ");
            return false;
        }

        while (tentativi < 10) {
            try {
                Thread.sleep(3000);
                System.out.print("SONO PARTITO");
                String folder2 = filiale + "/" + anno + "/" + mese;
                UploadFile ftpClientx = new UploadFile();
                ftpClientx.openServer(server);
                ftpClientx.login(userid, passwd);
                ftpClientx.command("PASV");
                System.out.println(ftpClientx.getResponseString());
                ftpClientx.cd(folder);
                // MKD is tried at each level and any error is only printed, since the folder may
                // already exist. The following cd throws if the folder is still absent, and that
                // counts as a failed attempt.
                try {
                    ftpClientx.command("mkd " + filiale + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ftpClientx.cd(filiale);
                try {
                    ftpClientx.command("mkd " + anno + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ftpClientx.cd(anno);
                try {
                    ftpClientx.command("mkd " + mese + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ftpClientx.cd(mese);
                ftpClientx.binary();
                TelnetOutputStream os = null;
                String fname2 = "";
                File file_in = null;
                // Without percorso the remote name is fname as given and the local file is read
                // from basicFolder.
                if (percorso == false)
                {
                    os = ftpClientx.put(fname);
                    file_in = new File(basicFolder + "/" + fname);
                    System.out.println(basicFolder + "/" +fname.toUpperCase().replace(".JPG", ".PNG"));


        
                }
                else
                {
                    // With percorso, fname is a full local path and only its base name is used on
                    // the server.
                    fname2 = fname;
                    fname2 = fname2.replace('\\', '/');
                    fname2 = fname2.substring(fname2.lastIndexOf("/") + 1);
                    file_in = new File(fname.replace('\\', '/'));
                    // A missing local file returns false without retrying, before anything is
                    // put on the server.
                    if (file_in.exists()== false)
                    {
                        ftpClientx.disconnect();
                        System.out.println("File not exist!");
                        return false;
                    }
                    os = ftpClientx.put(fname2);
                }
                FileInputStream is = new FileInputStream(file_in);
                int c;
                byte[] bytes = new byte[256];
                while ((c = is.read(bytes)) != -1) {
                    os.write(bytes, 0, c);
                }
                is.close();
                os.flush();
                os.close();
                ftpClientx.closeServer();
                System.out.println("Upload :" + filename + " .... done");
                is.close();
                // The metadata describes where the file now sits on the server. Type 3 is sent as
                // is, and the file type is the text after the last dot of fname. Whatever SendData
                // reports does not change the true result.
                UploadDocumentTo updoc = new UploadDocumentTo();
                updoc.setDocumentType(3);
                updoc.setFileAbsolutePath(filiale + "/" + now("yyyy/MM/") + folderx);
                updoc.setFileType(fname.substring(fname.lastIndexOf(".")+1));
                updoc.setFullShipmentNumber(spedizione);
                SendData(prefix, updoc);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("Upload Error:" + ex.getMessage());
                tentativi++;
            }
        }
        return false;
    }

    /**
     * Returns null on any failure, including files ImageIO cannot decode.
     */
    public static BufferedImage ScaleFile(String filename, int x, int y) {
        BufferedImage p;
        try {
            p = ImageIO.read(new File(filename));
            return scale(p, SCALE_TO_FIT, x, y);
        } catch (Exception ioe) {
            return null;
        }
    }

    /**
     * Rewrites fromFile as JPEG at quality 0.0, the smallest size, using the first JPEG writer
     * ImageIO offers.
     */
    public static void minimalQualityJpg(String fromFile, String toFile) throws Exception {
        // Obtain a ImageWriter for JPG format
        Iterator iter = ImageIO.getImageWritersByFormatName("jpeg");
        ImageWriter writer = (ImageWriter)iter.next();

        // compress to a given quality
        ImageWriteParam iwp = writer.getDefaultWriteParam();
        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        iwp.setCompressionQuality(0.0f);

        // Prepare output file
        File file = new File(toFile);
        FileImageOutputStream output = new FileImageOutputStream(file);
        writer.setOutput(output);

        // Read the image to be compressed
        IIOImage image = new IIOImage(ImageIO.read(new File(fromFile)), null, null);

        // Compress and save in the output file
        writer.write(null, image, iwp);

        // Dispose writer and close the file
        writer.dispose();
        output.close();
    }
    
    /**
     * Same as minimalQualityJpg but at quality 0.5.
     */
    public static void midiumQualityJpg(String fromFile, String toFile) throws Exception {
        // Obtain a ImageWriter for JPG format
        Iterator iter = ImageIO.getImageWritersByFormatName("jpeg");
        ImageWriter writer = (ImageWriter)iter.next();

        // compress to a given quality
        ImageWriteParam iwp = writer.getDefaultWriteParam();
        iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        iwp.setCompressionQuality(0.5f);

        // Prepare output file
        File file = new File(toFile);
        FileImageOutputStream output = new FileImageOutputStream(file);
        writer.setOutput(output);

        // Read the image to be compressed
        IIOImage image = new IIOImage(ImageIO.read(new File(fromFile)), null, null);

        // Compress and save in the output file
        writer.write(null, image, iwp);

        // Dispose writer and close the file
        writer.dispose();
        output.close();
    }

    /**
     * Levenshtein distance: the fewest single-character inserts, deletes and substitutions turning
     * s into t. For example, "kitten" to "sitting" is 3. Null arguments throw.
     */
    public static int LD(String s, String t) {
        int d[][]; // matrix
        int n; // length of s
        int m; // length of t
        int i; // iterates through s
        int j; // iterates through t
        char s_i; // ith character of s
        char t_j; // jth character of t
        int cost; // cost

        // Step 1
        n = s.length();
        m = t.length();
        if (n == 0) {
            return m;
        }
        if (m == 0) {
            return n;
        }
        // d[i][j] holds the distance between the first i characters of s and the first j of t.
        d = new int[n + 1][m + 1];

        // Step 2
        for (i = 0; i <= n; i++) {
            d[i][0] = i;
        }
        for (j = 0; j <= m; j++) {
            d[0][j] = j;
        }

        // Step 3
        for (i = 1; i <= n; i++) {
            s_i = s.charAt(i - 1);

            // Step 4
            for (j = 1; j <= m; j++) {
                t_j = t.charAt(j - 1);

                // Step 5
                if (t_j == s_i) {
                    cost = 0;
                } else {
                    cost = 1;
                }

                // Step 6
                d[i][j] = Minimum(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + cost);
            }
        }

        // Step 7
        return d[n][m];
    }

    /**
     * Rotates 90° counter-clockwise: source pixel (i, j) goes to (j, width-1-i). In a 4×2 image
     * the top-left pixel ends at (0, 3), the bottom-left of the 2×4 result. The source image type
     * is kept.
     */
    public static BufferedImage rotate90SX(BufferedImage bi) {

        int width = bi.getWidth();
        int height = bi.getHeight();

        BufferedImage biFlip = new BufferedImage(height, width, bi.getType());

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                biFlip.setRGB(j, width - 1 - i, bi.getRGB(i, j));
            }
        }

        return biFlip;
    }

    /**
     * Rotates 90° clockwise: source pixel (i, j) goes to (height-1-j, i), so the top-left pixel
     * ends at the top-right. The result is always TYPE_INT_RGB, so any alpha channel is dropped.
     */
    public static BufferedImage rotate90DX(BufferedImage bi) {

        int width = bi.getWidth();
        int height = bi.getHeight();

        BufferedImage biFlip = new BufferedImage(height, width, BufferedImage.TYPE_INT_RGB);

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                biFlip.setRGB(height - 1 - j, i, bi.getRGB(i, j));
            }
        }

        return biFlip;
    }

    /**
     * Ties keep the earlier argument; only the value matters to LD.
     */
    private static int Minimum(int a, int b, int c) {
        int mi;
        mi = a;
        if (b < mi) {
            mi = b;
        }
        if (c < mi) {
            mi = c;
        }
        return mi;
    }

    /**
     * Draws src into a new w×h RGB image. The transform applies the horizontal and vertical
     * factors separately, so a 2000×1000 source drawn into 500×500 uses 0.25 and 0.5 and covers
     * the whole target.
     */
    public static BufferedImage scale(BufferedImage src, int style, int w, int h)
    {
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = scaled.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        double xScale = (double) w / src.getWidth();
        double yScale = (double) h / src.getHeight();
        double scale;
        if (style == SCALE_TO_FIT)
        {
            scale = Math.min(xScale, yScale);
        }
        else
        {
            scale = Math.max(xScale, yScale);
        }
        double x = (w - scale * src.getWidth()) / 2;
        double y = (h - scale * src.getHeight()) / 2;
        AffineTransform at = AffineTransform.getTranslateInstance(0, 0);
        at.scale(xScale, yScale);
        g2.drawRenderedImage(src, at);
        g2.dispose();
        return scaled;
    }

    /**
     * Multiplies every sample by 1.2 through a lookup table, capped at 255: 100 becomes 120, and
     * 213 or above becomes 255. It filters im in place and returns the same object.
     */
    public static BufferedImage contrast(BufferedImage im)
    {
        short[] brighten = new short[256];
        for(int i=0; i<256; i++)
        {
            short pixelValue = (short) (i*1.2);
            if(pixelValue > 255)
                    {
                pixelValue = 255;
            }
            else if(pixelValue < 0)
                    {
                pixelValue = 0;
            }
            brighten[i] = pixelValue;
        }

        LookupTable lookupTable = new ShortLookupTable(0, brighten);
        LookupOp lop = new LookupOp(lookupTable, null);
        lop.filter(im, im);
        return im;
    }

    /**
     * Turns a portrait image clockwise into landscape unless bordero is set. It then binarizes the
     * image with ZXing and counts black pixels in two quadrants. A binarization failure is only
     * printed, and the image is still returned.
     */
    public static BufferedImage AutoRotateImage(BufferedImage image) throws IOException
    {
        int i = 0, j = 0;
        long kk = 0, k2 = 0;
        if (bordero == false && image.getHeight() > image.getWidth()) image = rotate90DX(image);

        BitMatrix matrix = null;

        LuminanceSource source = new BufferedImageLuminanceSource(image);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        try
        {

            matrix = bitmap.getBlackMatrix();

            // count black pixels in the top-right and bottom-left quadrants
            for (j = 0; j < image.getHeight() / 2; j++)
            {
                for (i = image.getWidth() / 2; i < image.getWidth(); i++)
                {
                    if (matrix.get(i, j) == true) kk++;
                    // For each top-right pixel, the pixel offset by half the width to the left and
                    // half the height down lies in the bottom-left quadrant.
                    if (matrix.get(i - image.getWidth() / 2, image.getHeight() / 2 + j) == true) k2++;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return image;
    }

}
