/*
 * Checks the two FTP uploads of Statici against a local FTP server, and records what the courier
 * upload posts through a local HTTP server set as the proxy. Each test writes proxyset.conf with
 * settings(), which also applies the proxy part at once. The teardown removes the file and clears
 * the proxy again, so each test starts without one.
 */
package Dati;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalvetro.ImpostazioniProxy;
import zalvetro.TestSupport;

/**
 * Uploads to an FTP server on 127.0.0.1:21, and the courier's data posted through a proxy on this
 * machine.
 */
public class UploadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private FtpServer ftp;
    private HttpServer proxy;
    private File home;
    /**
     * The list is synchronized because the HTTP server's handler adds to it from its own thread
     * while the test reads it.
     */
    private final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void servers() throws Exception {
        home = tmp.newFolder("ftp");
        new File(home, "other").mkdir();
        new File(home, "letterevettura").mkdir();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 21 is fixed, so the test needs it free on the loopback address and needs the right
        // to bind it.
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("ftpuser");
        user.setPassword("secret");
        user.setHomeDirectory(home.getAbsolutePath());
        // WritePermission lets the user store files and create the courier's folders under home.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        ftp = factory.createServer();
        ftp.start();

        // Port 0 lets the system pick a free port, which settings() reads back from getAddress.
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            // read returns -1 at the end of the body, and the loop copies everything before it.
            for (int n; (n = in.read(b)) > 0; ) {
                body.write(b, 0, n);
            }
            // A request sent through a proxy carries the full target address as its URI, so each
            // record holds the target as well as the method and the body.
            posted.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // The length 2 matches the two bytes of OK written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("OK".getBytes());
            exchange.close();
        });
        proxy.start();
    }

    @After
    public void stop() {
        ftp.stop();
        proxy.stop(0);
        // The file goes first, so the new ImpostazioniProxy then finds none and clears the proxy
        // properties and the authenticator for later tests.
        new File("./proxyset.conf").delete();
        new ImpostazioniProxy();
    }

    /** proxyset.conf as the settings dialog writes it, with the courier flag given. */
    private void settings(String courierFlag) throws Exception {
        TestSupport.write("./proxyset.conf", "1", "127.0.0.1", String.valueOf(proxy.getAddress().getPort()), "", "",
                "127.0.0.1", "ftpuser", "secret", "/other", "",
                "127.0.0.1", "ftpuser", "secret", "/letterevettura", courierFlag, "1");
        new ImpostazioniProxy();
    }

    private File document(String name) throws Exception {
        File f = new File(tmp.newFolder(), name);
        // The bytes follow i*7 cut to a byte: i=37 gives 259, stored as 3, so a shifted or cut
        // copy fails the byte-for-byte compare.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void theOtherServerGetsTheFileByteForByte() throws Exception {
        File doc = document("0001.pdf");
        // With no settings written by this test, the upload reports false.
        assertFalse(Statici.uploadFileOtherServer(doc.getPath()));
        settings("1");
        assertTrue(Statici.uploadFileOtherServer(doc.getPath()));
        assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(new File(home, "other/0001.pdf").toPath()));

        // a Windows path: only the base name goes to the server
        File windows = new File(doc.getParentFile(), "docs\\0002.pdf");
        // Outside Windows the backslash is part of the file's name, yet the server must still
        // receive it as 0002.pdf.
        Files.copy(doc.toPath(), windows.toPath());
        assertTrue(Statici.uploadFileOtherServer(windows.getPath()));
        assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(new File(home, "other/0002.pdf").toPath()));
    }

    @Test
    public void theCourierGetsTheFileInItsMonthAndTheDataThroughTheProxy() throws Exception {
        File doc = document("ABC-123_1.pdf");
        settings("0");
        // With courier flag 0 the upload still reports true, yet nothing is posted and the courier
        // folder stays empty.
        assertTrue(Statici.uploadFile(doc.getPath(), true));
        assertEquals(0, posted.size());
        assertEquals(0, new File(home, "letterevettura").list().length);

        settings("1");
        assertTrue(Statici.uploadFile(doc.getPath(), true));
        // The name ABC-123_1.pdf puts the file under ABC, its part before the dash, then the
        // current year and month.
        File month = new File(home, "letterevettura/ABC/" + Statici.now("yyyy") + "/" + Statici.now("MM"));
        assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(new File(month, "ABC-123_1.pdf").toPath()));
        assertEquals(1, posted.size());
        String post = posted.get(0);
        assertTrue(post, post.startsWith("POST http://www.courier.example/letterevettura "));
        // The shipment number is the file name up to the underscore.
        assertTrue(post, post.contains("\"fullShipmentNumber\":\"ABC-123\""));
        assertTrue(post, post.contains("\"documentType\":3"));
        assertTrue(post, post.contains("\"fileAbsolutePath\":\"ABC/" + Statici.now("yyyy/MM/") + "ABC-123_1.pdf\""));

        // a Windows path: the posted path has the base name too
        assertTrue(Statici.uploadFile(doc.getParent() + "\\" + doc.getName(), true));
        assertTrue(posted.get(1), posted.get(1).contains("\"fileAbsolutePath\":\"ABC/" + Statici.now("yyyy/MM/") + "ABC-123_1.pdf\""));
    }
}
