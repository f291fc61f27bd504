/*
 * Checks how the airport-transfer initializer's routes turn outside links into inner routes and
 * parameters. The router is cleared and given only this initializer's nodes, with the web-view
 * page registered as a plain Activity. A lifecycle listener stores each parsed link's inner route
 * and parameters, keyed by the link. The open helper fires a link and reads back both.
 */
package com.ralvonex.modules.airport_transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.dravoro.router.crouter.CRouter;
import com.dravoro.router.crouter.page.IPageInterceptor;
import com.dravoro.router.crouter.page.internal.PageInfo;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AirportTransferNodeInitializerTest {

    /**
     * Filled by the listener: link to inner route, and link to a copy of its parameters.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens the link through the router and asserts the inner route it parsed to. It returns the
     * parameters, or null if the parse had none.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void airportTransferLinksOpenHomeResultsOrOrderDetail() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Order matters: clear the old routes, add this initializer's nodes, then build the tree
        // from them.
        Cable.get().clearRoutersAndConfig();
        new AirportTransferNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        // The web-view route needs a registered page for a link to resolve to it; a bare Activity
        // is enough, as only the parse is checked.
        for (String page : new String[]{"dravoro-h5://webview"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // Copies the parameters so the stored map does not depend on the router's own map
                // afterwards.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The path goes to entrance_path and the product type is fixed at 90201. lang=en passes
        // through, while empty=, which has no value, is dropped.
        Map<String, Object> home = open("https://www.travel-site.example/airport-transfers/nrt?lang=en&empty=", "dravoro-flutter://consolidated/home");
        assertEquals("/airport-transfers/nrt", home.get("entrance_path"));
        assertEquals("90201", home.get("product_type_id"));
        assertEquals("en", home.get("lang"));
        assertFalse(home.containsKey("empty"));
        String deep = "dravoro://airport-transfers/a/b";
        // A deeper path under airport-transfers falls back to the web view and carries the whole
        // link as url.
        assertEquals(deep, open(deep, "dravoro-h5://webview").get("url"));
        // The order-detail link keeps both query values under their own names.
        Map<String, Object> detail = open("dravoro://airport-transfers/order-details?orderGuid=G1&bookingNo=B2", "dravoro-flutter://airport/airport_transfer_order_detail");
        assertEquals("G1", detail.get("orderGuid"));
        assertEquals("B2", detail.get("bookingNo"));
    }
}
