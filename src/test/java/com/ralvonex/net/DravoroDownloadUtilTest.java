/*
 * Checks that a download the server answers with HTTP 404 ends in the caller's failure callback,
 * not in success. A JDK HttpServer on a loopback port answers every path with 404 and no body. The
 * download helper is initialized with the application and sent to it. The test waits for either
 * callback, then stops the server in finally.
 */
package com.ralvonex.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DravoroDownloadUtilTest {

    /** A download the server answers with 404 ends in the caller's failure callback. */
    @Test
    public void notFoundAnswerReachesFailureCallback() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DravoroDownloadUtil.init(app);
            // A one-element array lets the anonymous callback record the outcome, because a local
            // it captures must be effectively final.
            final String[] result = {null};
            File target = new File(app.getCacheDir(), "voucher.pdf");
            DravoroDownloadUtil.download("http://127.0.0.1:" + server.getAddress().getPort() + "/voucher.pdf",
                    target.getAbsolutePath(), false, false, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            result[0] = "success";
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            result[0] = "failure";
                        }
                    });
            // Up to 100 rounds of a 50 ms sleep plus 50 ms of main-looper time, about 5 seconds at
            // most. Idling the looper lets any callback posted there run.
            for (int i = 0; i < 100 && result[0] == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals("failure", result[0]);
        } finally {
            // A delay of 0 stops the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }
}
