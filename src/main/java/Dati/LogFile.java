/*
 * A PrintStream that puts the current local time and " - " in front of each line written through
 * println(String). Every call builds a new SimpleDateFormat. Only println(String) is overridden,
 * so other print and println overloads write their text unchanged.
 */
package Dati;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogFile extends PrintStream {

    static OutputStream logfile;
    static PrintStream oldStdout;
    static PrintStream oldStderr;

    private static String now(String dateFormat) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(cal.getTime());
    }

    public LogFile(PrintStream ps) {
        super(ps);
    }

    public LogFile(File fname) throws FileNotFoundException {
        super(fname);
    }

    public LogFile(OutputStream out) {
        super(out);
    }

    @Override
    public void println(String s) {
        // The timestamp is printed first and the separator and message are appended by println, so
        // both end up on one line.
        super.print(now("dd/MM/yyyy hh:mm:ss"));
        super.println(" - " + s);
    }

}
