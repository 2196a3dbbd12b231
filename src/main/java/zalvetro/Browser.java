package zalvetro;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens web pages in the desktop's browser.
 */
public class Browser {

    /**
     * Where there is no desktop browser, or no address, it prints why and returns.
     */
    public static void GoToUrl(String url) {
        if (url == null || url.equals("")) {
            System.out.println("No address to open");
            return;
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            System.out.println("No browser to open " + url);
            return;
        }
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            System.out.println("Cannot open " + url + ": " + e.getMessage());
        }
    }
}
