/*
 * Tests the proxy and FTP settings dialog against proxyset.conf in the working directory. Saving
 * writes the file, and a new dialog reads every field back. A password that differs from its
 * confirmation writes nothing. After ImpostazioniProxy.reinit, the saved proxy, with its user and
 * password, must carry HTTP requests made through URL connections.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class ProxySettingTest {

    /**
     * Relative to the working directory: the same file the dialog reads and writes.
     */
    private final File conf = new File("./proxyset.conf");

    @After
    public void clean() {
        conf.delete();
        // The file is deleted before ImpostazioniProxy is constructed again, so that construction
        // finds no saved settings.
        new ImpostazioniProxy();
    }

    private void type(ProxySetting ps, String field, String text) {
        TestSupport.find(ps, JTextField.class, field).setText(text);
    }

    private String text(ProxySetting ps, String field) {
        return TestSupport.find(ps, JTextField.class, field).getText();
    }

    private ProxySetting fill(String proxyPort, String confirm) throws Exception {
        // Builds a dialog with the proxy and first checkbox selected and every field filled. The
        // proxy port and password confirmation come from the caller so tests can vary them. All
        // values are set on the event thread.
        ProxySetting ps = new ProxySetting();
        TestSupport.onEdt(() -> {
            TestSupport.find(ps, JCheckBox.class, "chkUso").setSelected(true);
            TestSupport.find(ps, JCheckBox.class, "jCheckBox1").setSelected(true);
            type(ps, "proxyHost", "127.0.0.1");
            type(ps, "proxyPort", proxyPort);
            type(ps, "proxyUser", "user");
            type(ps, "proxyPasw", "pw");
            type(ps, "proxyPaswc", confirm);
            type(ps, "txtFtp1", "ftp1.example");
            type(ps, "txtFtpUser1", "u1");
            type(ps, "txtFtpPassword1", "p1");
            type(ps, "txtFtpFolder1", "/f1");
            type(ps, "txtVIA1ws", "ws");
            type(ps, "txtFtp", "ftp.example");
            type(ps, "txtFtpUser", "u");
            type(ps, "txtFtpPassword", "p");
            type(ps, "txtFtpFolder", "/f");
        });
        return ps;
    }

    @Test
    public void savingWritesWhatTheDialogReadsBack() throws Exception {
        ProxySetting ps = fill("3128", "pw");
        TestSupport.onEdt(() -> TestSupport.find(ps, JButton.class, "jButton1").doClick());
        // The saved file is pinned at 16 lines.
        assertEquals(16, Files.readAllLines(conf.toPath()).size());
        ProxySetting again = new ProxySetting();
        assertTrue(TestSupport.find(again, JCheckBox.class, "chkUso").isSelected());
        assertTrue(TestSupport.find(again, JCheckBox.class, "jCheckBox1").isSelected());
        // jCheckBox2 was never selected and must read back unselected.
        assertFalse(TestSupport.find(again, JCheckBox.class, "jCheckBox2").isSelected());
        String[] fields = {"proxyHost", "proxyPort", "proxyUser", "proxyPasw", "txtFtp1", "txtFtpUser1", "txtFtpPassword1",
            "txtFtpFolder1", "txtVIA1ws", "txtFtp", "txtFtpUser", "txtFtpPassword", "txtFtpFolder"};
        // Each field is compared between the dialog that saved and a fresh one; the confirmation
        // field proxyPaswc is not among them.
        for (String f : fields) {
            assertEquals(f, text(ps, f), text(again, f));
        }
    }

    @Test
    public void differentPasswordsWriteNothing() throws Exception {
        ProxySetting ps = fill("3128", "other");
        TestSupport.click(TestSupport.find(ps, JButton.class, "jButton1"));
        // The mismatch is expected to show this message and leave no file behind.
        assertEquals("Password non corrisponde", TestSupport.answer());
        assertFalse(conf.exists());
    }

    @Test
    public void theSavedProxyCarriesTheRequests() throws Exception {
        final List<String> seen = new ArrayList<String>();
        // Port 0 lets the system choose a free port, which is read back and typed in as the proxy
        // port.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
            // Without credentials the proxy answers 407 with a Basic challenge, so a request is
            // recorded only once it carries Proxy-Authorization. A length of -1 sends no body.
            if (auth == null) {
                exchange.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"proxy\"");
                exchange.sendResponseHeaders(407, -1);
            } else {
                // Through a proxy the request line holds the absolute URL, so the recorded URI
                // starts with the full address. The target host need not exist, since the proxy
                // answers itself.
                seen.add(exchange.getRequestURI() + " " + auth);
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        proxy.start();
        try {
            ProxySetting ps = fill(String.valueOf(proxy.getAddress().getPort()), "pw");
            TestSupport.onEdt(() -> TestSupport.find(ps, JButton.class, "jButton1").doClick());
            // reinit applies the saved settings to the process, so the request below must go
            // through the local proxy.
            new ImpostazioniProxy().reinit();
            HttpURLConnection c = (HttpURLConnection) new URL("http://www.courier.example/letterevettura").openConnection();
            assertEquals(200, c.getResponseCode());
            // Exactly one request is recorded: the retry that carries credentials after the 407.
            assertEquals(1, seen.size());
            assertTrue(seen.get(0), seen.get(0).startsWith("http://www.courier.example/letterevettura Basic "));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            proxy.stop(0);
        }
    }
}
