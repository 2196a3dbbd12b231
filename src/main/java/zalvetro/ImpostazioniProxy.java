/*
 * Reads the proxy settings file and sets or clears the JVM-wide http.proxyHost, http.proxyPort and
 * default Authenticator from it. A new instance applies them at once, so callers create one after
 * the file changes.
 */
package zalvetro;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Applies the proxy of ./proxyset.conf (lines 1-5: flag "1", host, port, user, password) to the
 * JVM's HTTP connections; any other flag, or no file, clears it.
 */
public class ImpostazioniProxy {

    public ImpostazioniProxy() {
        reinit();
    }

    public void reinit() {
        String[] proxy = new String[5];
        try {
            BufferedReader fr = new BufferedReader(new FileReader("./proxyset.conf"));
            // Lines past the end of the file read as null, so a short file fails the flag test or
            // leaves the user and password null.
            for (int i = 0; i < 5; i++) {
                proxy[i] = fr.readLine();
            }
            fr.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        if (!"1".equals(proxy[0])) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Authenticator.setDefault(null);
            return;
        }
        System.setProperty("http.proxyHost", proxy[1]);
        System.setProperty("http.proxyPort", proxy[2]);
        final String user = proxy[3];
        final String password = proxy[4] == null ? "" : proxy[4];
        // An empty or missing user installs no authenticator, so the proxy is used without
        // credentials.
        if (user == null || user.equals("")) {
            Authenticator.setDefault(null);
        } else {
            Authenticator.setDefault(new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(user, password.toCharArray());
                }
            });
        }
    }
}
