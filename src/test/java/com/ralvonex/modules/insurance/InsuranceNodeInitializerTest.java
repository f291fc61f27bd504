/*
 * Robolectric test of the routes registered by InsuranceNodeInitializer alone. Cable is given a
 * fresh config and cleared, then fed only this initializer's nodes, and its tree is rebuilt. The
 * webview page that the products link falls back to is registered against a plain Activity. A
 * lifecycle listener records, per URL, the inner route and a copy of the parameters Cable parsed,
 * and open() checks both after each link.
 */
package com.ralvonex.modules.insurance;

import static org.junit.Assert.assertEquals;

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
public class InsuranceNodeInitializerTest {

    /**
     * Both maps are keyed by the exact URL given to openExternal and are filled by the lifecycle
     * listener below.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * If Cable never completed a parse for the URL, the route lookup is null and the assertion
     * fails before the parameters are returned.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void insuranceLinksOpenTheirDetailPagesWithTheQuery() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Clearing comes after the config is set and before the initializer adds its nodes;
        // initTree then builds the routing tree from only those nodes.
        Cable.get().clearRoutersAndConfig();
        new InsuranceNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        for (String page : new String[]{"dravoro-h5://webview"}) {
            // The page is registered with an empty interceptor array, so opening the webview route
            // reaches a plain Activity with nothing in front of it.
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // The parameters are copied at the moment of the callback, and a null map stays
                // null.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        assertEquals("B9", open("https://www.travel.example/insurance/booking-details?booking_no=B9", "dravoro-flutter://insurance/order_detail").get("booking_no"));
        // An empty order_no value is kept as an empty string, not dropped.
        assertEquals("", open("https://www.travel-cn.example/insurance/payment-details?order_no=", "dravoro-flutter://insurance/payment_detail").get("order_no"));
        assertEquals("R1", open("https://www.travel.example/insurance/refund-details?refund_id=R1", "dravoro-flutter://insurance/refund_detail").get("refund_id"));
        String products = "https://www.travel.example/insurance/products?type=2";
        // The products link maps to no Flutter page, so it goes to the webview route with the
        // whole link passed as its url parameter.
        assertEquals(products, open(products, "dravoro-h5://webview").get("url"));
    }
}
