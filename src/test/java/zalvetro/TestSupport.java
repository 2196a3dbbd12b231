package zalvetro;

import Dati.Statici;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.jdesktop.application.Application;

/**
 * Pages to decode, and the windows of the program found and driven as a user would.
 */
public class TestSupport {

    /** A letter page with the text below and, unless code is null, a Code 128 barcode in the middle. */
    public static BufferedImage page(String code, String text) throws Exception {
        BufferedImage img = new BufferedImage(850, 1100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 850, 1100);
        g.setColor(Color.BLACK);
        g.setFont(new Font("SansSerif", Font.PLAIN, 48));
        g.drawString(text, 100, 900);
        if (code != null) {
            g.drawImage(MatrixToImageWriter.toBufferedImage(new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 500, 120)), 100, 480, null);
        }
        g.dispose();
        return img;
    }

    /** A PDF of such pages, one for each barcode (none where null). */
    public static void pdf(File file, String... codes) throws Exception {
        PDDocument doc = new PDDocument();
        for (String code : codes) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDPageContentStream cs = new PDPageContentStream(doc, page);
            cs.drawImage(LosslessFactory.createFromImage(doc, page(code, "PDF")), 0, 0, 612, 792);
            cs.close();
        }
        doc.save(file);
        doc.close();
    }

    /** The scanner stand-in's device "flatbed" in folder, with a page for each barcode. */
    public static void scanner(File folder, String... codes) throws Exception {
        File device = new File(folder, "flatbed");
        device.mkdirs();
        for (int i = 0; i < codes.length; i++) {
            ImageIO.write(page(codes[i], "PAGE " + (i + 1)), "png", new File(device, "p" + (i + 1) + ".png"));
        }
        System.setProperty("scanner.dir", folder.getPath());
    }

    public static void write(String file, String... lines) throws Exception {
        Files.write(new File(file).toPath(), Arrays.asList(lines));
    }

    public static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** Starts the program the way main goes on after the activation check; returns its main window. */
    public static WizardLVettura launch() throws Exception {
        Statici.ReadProperties();
        Application.launch(ZalveTroApp.class, new String[0]);
        return window(WizardLVettura.class);
    }

    public static <T> T waitFor(Callable<T> found) throws Exception {
        for (int i = 0; i < 600; i++) {
            try {
                T t = found.call();
                if (t != null && !Boolean.FALSE.equals(t)) {
                    return t;
                }
            } catch (Exception notYet) {
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    public static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    public static <T extends Window> T window(final Class<T> type) throws Exception {
        return waitFor(() -> showing(type));
    }

    /** The message box on show, or null. */
    public static JOptionPane message() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0 && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /** Answers the message box that comes up with its first button, and gives its text. */
    public static String answer() throws Exception {
        JOptionPane pane = waitFor(TestSupport::message);
        String text = String.valueOf(pane.getMessage());
        click(find(pane, JButton.class, null));
        waitFor(() -> !pane.isShowing());
        return text;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container c, Class<T> type, String name) {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x) && (name == null || name.equals(x.getName()))) {
                return (T) x;
            }
            if (x instanceof Container) {
                T t = find((Container) x, type, name);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not hold the test. */
    public static void click(final JButton b) {
        EventQueue.invokeLater(() -> b.doClick());
    }

    public static void mouse(final Component c, final int id, final int x, final int y, final int clicks) {
        EventQueue.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks, false, MouseEvent.BUTTON1)));
    }

    public static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }
}
