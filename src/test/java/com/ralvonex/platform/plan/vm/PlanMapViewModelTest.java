package com.ralvonex.platform.plan.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.dravoro.router.Cable;
import com.ralvonex.platform.plan.activity.PlanMapActivity;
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
 * The plan-explore map of a place opens on its route and loads what it shows around the place: the products
 * in the map's bounds, then the area they are in (the answers themselves are the backend's).
 */
@RunWith(RobolectricTestRunner.class)
public class PlanMapViewModelTest {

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
        for (int i = 0; i < 300; i++) {
            synchronized (asked) {
                for (Uri u : asked) if (path.equals(u.getPath())) return u;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void planMapAsksForTheProductsAndTheAreaAroundThePlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("location", "35.6580,139.7016");
        params.put("type", "trip");
        Cable.get().openInternal(app, "dravoro-native://consume_platform/plan_explore_map_page", params);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the plan map route opened no page", opened);
        assertEquals(PlanMapActivity.class.getName(), opened.getComponent().getClassName());

        PlanMapActivity page = Robolectric.buildActivity(PlanMapActivity.class, opened).setup().visible().get();
        // The page loads when the map's camera stops (Google's map needs Play services, which this host has not):
        // the load it then makes, for a trip map at the place.
        Map<String, Object> products = new HashMap<>();
        products.put("central_location", "35.658,139.7016");
        products.put("top_left", "35.7,139.65");
        products.put("bottom_right", "35.6,139.75");
        products.put("leaf_category_ids", "");
        products.put("type", "trip");
        Map<String, Object> area = new HashMap<>();
        area.put("location", "35.6580,139.7016");
        new ViewModelProvider(page).get(PlanMapViewModel.class).fetchData(true, page, products, area);

        Uri call = call("/v1/usrcsrv/plan/explore/products");
        assertNotNull("the plan map asked for no products: " + asked, call);
        assertEquals("trip", call.getQueryParameter("type"));
        assertEquals("35.658,139.7016", call.getQueryParameter("central_location"));
        Uri areaCall = call("/v2/usrcsrv/trip/explore/area");
        assertNotNull("the plan map asked for no area: " + asked, areaCall);
        assertEquals("35.6580,139.7016", areaCall.getQueryParameter("location"));

        // A new products load whose parameters differ from the last ones but hash alike
        // ("Aa" and "BB") is still asked for
        PlanMapViewModel viewModel = new ViewModelProvider(page).get(PlanMapViewModel.class);
        Map<String, Object> aa = new HashMap<>(products);
        aa.put("leaf_category_ids", "Aa");
        viewModel.fetchData(false, page, aa, area);
        Map<String, Object> bb = new HashMap<>(products);
        bb.put("leaf_category_ids", "BB");
        viewModel.fetchData(false, page, bb, area);
        Uri bbCall = null;
        for (int i = 0; i < 300 && bbCall == null; i++) {
            synchronized (asked) {
                for (Uri u : asked) {
                    if ("/v1/usrcsrv/plan/explore/products".equals(u.getPath())
                            && "BB".equals(u.getQueryParameter("leaf_category_ids"))) bbCall = u;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("the products for the other categories were not asked for: " + asked, bbCall);
    }
}
