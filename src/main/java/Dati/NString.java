package Dati;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * String helpers in the .NET manner used across the program: null-or-empty test, the "{0:000}"
 * zero-padded format, the current time in a pattern and a file copy.
 */
public class NString
{
    public static boolean IsNullOrEmpty(String s)
    {
        return s == null || s.equals("");
    }

    /**
     * Replaces the "{0:000}" placeholder with the value padded to as many digits as there are
     * zeros: Format("{0:000}", "7") gives "007". The value is a number or its text.
     */
    public static String Format(String pattern, Object value)
    {
        int start = pattern.indexOf("{0:");
        int end = pattern.indexOf("}", start);
        DecimalFormat df = new DecimalFormat(pattern.substring(start + 3, end));
        return pattern.substring(0, start) + df.format(Long.parseLong(String.valueOf(value).trim())) + pattern.substring(end + 1);
    }

    public static String Now(String pattern)
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(cal.getTime());
    }

    /**
     * Copies the bytes of from over to. Backslashes count as separators, so the Windows names of
     * the model examples work everywhere. A failure is printed, not thrown.
     */
    public static void copyfile(String from, String to)
    {
        try
        {
            Files.copy(new File(from.replace("\\", "/")).toPath(), new File(to.replace("\\", "/")).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
