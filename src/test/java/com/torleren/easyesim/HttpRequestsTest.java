/*
 * Starts a local JDK HttpServer on a free port that records the signature, timestamp and
 * request-id headers and the body of a POST sent by HttpRequests. The test then checks that the
 * signature equals the SHA-256 hex of timestamp, request id and body joined in that order. The
 * post is sent under the Arabic (Egypt) locale, whose number formatting can produce non-ASCII
 * digits, and the headers and the signed text must still agree.
 */
package com.torleren.easyesim;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestsTest {

    @Test
    public void signatureMatchesHeadersUnderArabicLocale() throws Exception {
        final String[] seen = new String[4];
        // Port 0 asks for any free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[1024];
            // Reads until read returns -1, collecting the whole body before it is decoded as
            // UTF-8.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            seen[0] = exchange.getRequestHeaders().getFirst("RT-Signature");
            seen[1] = exchange.getRequestHeaders().getFirst("RT-Timestamp");
            seen[2] = exchange.getRequestHeaders().getFirst("RT-RequestID");
            seen[3] = body.toString("UTF-8");
            byte[] ok = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        // The default locale is restored and the server stopped in finally, even if the post
        // throws.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.forLanguageTag("ar-EG"));
            HttpRequests.post("http://127.0.0.1:" + server.getAddress().getPort() + "/check",
                    new JSONObject().put("ac", "LPA:1$sm.example$AC1"));
        } finally {
            Locale.setDefault(saved);
            server.stop(0);
        }
        // Timestamp, request id and body are concatenated with no separator.
        assertEquals(HttpRequests.sha256Hex(seen[1] + seen[2] + seen[3]), seen[0]);
    }
}
