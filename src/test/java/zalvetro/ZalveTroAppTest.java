/*
 * Checks the activation gate. Without activation, main prints the launch-parameter message and
 * opens no frame. FileDownload.checkUpdate must throw both for a server that answers "0" and for a
 * port with nothing listening.
 */
package zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Dati.FileDownload;

import com.sun.net.httpserver.HttpServer;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class ZalveTroAppTest {

    @Test
    public void startWithoutActivationPrintsTheMessageAndOpensNoWindow() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println straight into the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            ZalveTroApp.main(new String[]{"SERIAL-1"});
        } finally {
            // Restored in finally so later tests print normally even if main throws.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("I parametri di lancio non sono corretti!!"));
        // Gives a window opened late time to show up in getFrames.
        Thread.sleep(1000);
        assertEquals(0, Frame.getFrames().length);
    }

    @Test
    public void activationRefusesAnyOtherAnswerAndAClosedServer() throws Exception {
        // Port 0 takes any free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "0\r\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            FileDownload.checkUpdate("http://127.0.0.1:" + server.getAddress().getPort() + "/gpodattivazione.aspx?windowsserial=S&app=gpod1", "1");
            // fail throws AssertionError, an Error, so the catch below does not swallow it.
            fail("accepted a refusal");
        } catch (Exception expected) {
        } finally {
            server.stop(0);
        }
        int closed;
        // Binds a free port and closes it at once, leaving a port where a connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        try {
            FileDownload.checkUpdate("http://127.0.0.1:" + closed + "/gpodattivazione.aspx", "1");
            fail("accepted without a server");
        } catch (Exception expected) {
        }
    }
}
