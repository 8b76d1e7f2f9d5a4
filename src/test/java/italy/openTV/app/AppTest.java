/*
 * Robolectric tests of the App class. They check that the manifest makes App the application and
 * its static instance, and that a request queued through App gets its answer from a local HTTP
 * server, sent through OkHttp and delivered on the main looper. They also check that
 * OkHttpDownloader rejects a null client.
 */
package italy.openTV.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import italy.openTV.app.utils.OkHttpDownloader;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void hostCreatesAppFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
    }

    @Test
    public void queuedRequestGetsItsResponseThroughOkHttp() throws Exception {
        // One-element arrays let the lambdas, which may only capture effectively final locals,
        // hand values back to the test.
        String[] userAgent = new String[1];
        // Port 0 lets the system choose a free port, which getAddress() reads back to build the
        // request url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgent[0] = exchange.getRequestHeaders().getFirst("User-Agent");
            byte[] body = "streams".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String[] received = new String[1];
            StringRequest request = new StringRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/",
                    response -> received[0] = response, error -> received[0] = "error: " + error);
            App.getInstance().addToRequestQueue(request, null);
            assertEquals(App.TAG, request.getTag());
            // Polls up to 400 times at 25 ms, about ten seconds, idling the main looper each time
            // so the posted response callback can run.
            for (int i = 0; i < 400 && received[0] == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("streams", received[0]);
            // OkHttp's default User-Agent begins with okhttp/, so this shows the queue sends its
            // requests through OkHttp.
            assertTrue(userAgent[0], userAgent[0].startsWith("okhttp/"));
            assertSame(App.getInstance().getRequestQueue(), App.getInstance().getRequestQueue());
        } finally {
            server.stop(0);
        }
    }

    @Test(expected = NullPointerException.class)
    public void downloaderRefusesANullClient() {
        new OkHttpDownloader(null);
    }
}
