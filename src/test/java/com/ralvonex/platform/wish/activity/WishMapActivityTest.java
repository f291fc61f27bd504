package com.ralvonex.platform.wish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job 39: the wish map of a favourites list opens on its route and asks the server for the products around the map's
 * camera, for that list (the answer itself is the backend's).
 */
@RunWith(RobolectricTestRunner.class)
public class WishMapActivityTest {

    /** The calls the app makes, as path and query; each is answered with an empty result in the app's envelope. */
    private static final List<Uri> asked = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            asked.add(Uri.parse(ex.getRequestURI().toString()));
            byte[] body = "{\"success\":true,\"error\":null,\"result\":{}}".getBytes(StandardCharsets.UTF_8);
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
    public void wishMapAsksForTheProductsOfItsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("favorites_id", 4711);
        params.put("location", "35.6580,139.7016");
        Cable.get().openInternal(app, "dravoro-native://consume_platform/wish_map_page", params);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the wish map route opened no page", opened);
        assertEquals(WishMapActivity.class.getName(), opened.getComponent().getClassName());

        WishMapActivity page = Robolectric.buildActivity(WishMapActivity.class, opened).setup().visible().get();
        // The map SDK reports that its map has loaded (Google's map needs Play services, which this host has not).
        page.onMapLoaded();
        Uri call = call("/v1/usrcsrv/plan/explore/products");
        assertNotNull("the wish map asked for no products: " + asked, call);
        assertEquals("4711", call.getQueryParameter("favorites_id"));
        assertTrue(call.toString(), call.getQueryParameter("central_location") != null && call.getQueryParameter("top_left") != null);
    }
}
