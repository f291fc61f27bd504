/*
 * Tests two upgrade paths. The first writes past showing times of the recommend dialog into the
 * common key-value store and asks tryToDoRecommendUpdate whether the dialog may show. It then
 * marks a showing and checks what is kept. The second starts a local HTTP server whose reply
 * header asks for a forced or a recommended update, and sends a request through
 * AppUpgradeInterceptor on a separate thread. While the call runs, the test drives the main looper
 * until the answer arrives or fifty rounds pass.
 */
package com.ralvonex.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dravoro.base.business.app_upgrade.AppUpgradeInterceptor;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.app.DravoroBaseApplication;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUpgradeBizTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String KEY = CommonKvCache.Companion.getAPP_RECOMMEND_UPDATE_DIALOG_SHOWING_TIMESTAMPS();

    /**
     * Each argument becomes a timestamp that many days before now, stored as a string under the
     * dialog key. For example, mayShow(kv, 2, 31) stores now minus 2 days and now minus 31 days.
     */
    private static boolean mayShow(CommonKvCache kv, long... daysAgo) {
        Set<String> times = new HashSet<>();
        for (long d : daysAgo) times.add(String.valueOf(System.currentTimeMillis() - d * DAY));
        kv.putStringSet(KEY, times);
        return ask();
    }

    private static boolean ask() {
        // An array lets the lambda hand back the answer. It is read right after the call, so it
        // stays false unless the callback runs before tryToDoRecommendUpdate returns.
        boolean[] answer = new boolean[1];
        AppUpgradeBiz.tryToDoRecommendUpdate(sure -> { answer[0] = sure; return null; });
        return answer[0];
    }

    @Test
    public void recommendDialogAtMostOnceADayAndTwiceInThirtyDays() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        CommonKvCache kv = CommonKvCache.getInstance(app);

        // Expected cases: no history may show. A showing today blocks. One two days ago allows.
        // Two within thirty days (2 and 20) block. With the older one 31 days back only one
        // counts, so it may show.
        assertTrue(mayShow(kv));
        assertFalse(mayShow(kv, 0));
        assertTrue(mayShow(kv, 2));
        assertFalse(mayShow(kv, 2, 20));
        assertTrue(mayShow(kv, 2, 31));

        // Marking keeps only the newest earlier showing plus now.
        mayShow(kv, 5, 40);
        // Starting from 5 and 40 days ago, marking must leave two entries, one of them today's
        // mark, so the next ask must say no.
        AppUpgradeBiz.markRecommendUpdateDialogShown();
        Set<String> kept = kv.getStringSet(KEY, null);
        assertEquals(2, kept.size());
        assertFalse(ask());
    }

    /** The app's Application, here with no page of the app open. */
    public static class NoPageApp extends DravoroBaseApplication {
    }

    /**
     * An answer that asks for a forced or a recommended update while no page of the app is in front (a call
     * made in the background) still reaches the caller; it does not hold the call for good.
     */
    @Test
    @Config(application = NoPageApp.class)
    public void updateAnswersWithNoPageInFrontReachTheCaller() throws Exception {
        // Port 0 on loopback lets the system choose a free port, which is read back below through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The path without its leading slash names the header: /force sets force_update to
            // true and /recommend sets recommend_update to true. The body is the same success JSON
            // each time.
            ex.getResponseHeaders().set(ex.getRequestURI().getPath().substring(1) + "_update", "true");
            byte[] body = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // the app's calls go through AppUpgradeInterceptor (AppNetworkInitializerProvider)
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AppUpgradeInterceptor()).build();
            for (String asks : new String[] {"force", "recommend"}) {
                String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + asks;
                CompletableFuture<String> answer = new CompletableFuture<>();
                // The call runs on its own thread so the test thread stays free to drive the main
                // looper in the loop below.
                Thread call = new Thread(() -> {
                    try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        answer.complete(r.body().string());
                    } catch (Exception e) {
                        answer.completeExceptionally(e);
                    }
                });
                // As a daemon thread, a call that never returns does not keep the JVM alive.
                call.setDaemon(true);
                call.start();
                // Each of up to fifty rounds advances the main looper by 100 ms and sleeps 20 ms
                // of real time to give the network thread room.
                for (int i = 0; i < 50 && !answer.isDone(); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                assertTrue("the " + asks + " update answer never reached the caller", answer.isDone());
                assertEquals("{\"success\":true}", answer.get());
            }
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
