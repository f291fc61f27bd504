package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dravoro.router.Cable;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job 34: a city theme link opens the city's theme list, which asks the server for the themes of that city (the
 * answer itself is the backend's).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeListActivityTest {

    /** The calls the app makes, as path and query; each is answered "no such call" in the app's envelope. */
    private static final List<Uri> asked = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            asked.add(Uri.parse(ex.getRequestURI().toString()));
            byte[] body = "{\"success\":false,\"error\":{\"code\":\"404\",\"message\":\"No such call\"},\"result\":null}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("dravoro.api.host");
        server.stop(0);
    }

    private static Uri call(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (asked) {
                for (Uri u : asked) if (path.equals(u.getPath())) return u;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void cityThemeLinkAsksForTheThemesOfItsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Cable.get().openExternal(app, "dravoro://theme?id=37&city=2");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the theme link opened no page", opened);
        assertEquals(ThemeListActivity.class.getName(), opened.getComponent().getClassName());

        Robolectric.buildActivity(ThemeListActivity.class, opened).setup().visible();
        Uri call = call("/v1/usrcsrv/generic/types/121");
        assertNotNull("the theme list asked for no themes: " + asked, call);
        assertEquals("2", call.getQueryParameter("type_id"));
    }
}
