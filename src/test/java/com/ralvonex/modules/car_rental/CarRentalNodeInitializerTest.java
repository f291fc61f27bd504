/*
 * Checks how the car-rental initializer's routes turn web and app links into Flutter or web-view
 * routes and their parameters. The router is cleared and given only this initializer's nodes. A
 * lifecycle listener stores each parsed link's inner route and parameters by link, for the open
 * helper to read back. The cases are the home page, a deep web path, search results, car detail
 * and order details.
 */
package com.ralvonex.modules.car_rental;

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
public class CarRentalNodeInitializerTest {

    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens the link, asserts the inner route it parsed to, and returns the stored parameters.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void carRentalLinksOpenHomeResultsDetailOrOrder() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Clear first, then add this initializer's nodes, then build the tree; the web-view page
        // is registered so the fallback route resolves.
        Cable.get().clearRoutersAndConfig();
        new CarRentalNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        CRouter.registerPage("dravoro-h5://webview", new PageInfo(Activity.class, new IPageInterceptor[0]));
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The link's path goes to entrance_path, and product_type_id is fixed at 90101.
        Map<String, Object> home = open("https://www.travel-app.example/car-rentals/hk", "dravoro-flutter://consolidated/home");
        assertEquals("/car-rentals/hk", home.get("entrance_path"));
        assertEquals("90101", home.get("product_type_id"));
        // A deeper path on the other host falls back to the web view with the whole link as url.
        String deep = "https://www.travel-app-cn.example/car-rentals/a/b/c";
        assertEquals(deep, open(deep, "dravoro-h5://webview").get("url"));
        // Short web keys become the Flutter page's names; age defaults to 30.
        Map<String, Object> result = open("dravoro://car_rentals/results?pDate=2024-05-01&dIata=NRT&pick=Tokyo",
                "dravoro-flutter://car_rental/search_result");
        // pDate becomes pickup_date_time, dIata becomes return_location_code and pick becomes
        // pickup_location_name. age is absent from the link, so it takes 30.
        assertEquals("2024-05-01", result.get("pickup_date_time"));
        assertEquals("NRT", result.get("return_location_code"));
        assertEquals("Tokyo", result.get("pickup_location_name"));
        assertEquals("30", result.get("age"));
        assertEquals(Boolean.TRUE, result.get("is_deeplink"));
        // The query gives entrance_path=x, but the parsed value is "detail"; car_id passes through
        // as "7".
        Map<String, Object> detail = open("https://www.travel-app.example/car-rentals/detail?car_id=7&entrance_path=x",
                "dravoro-flutter://car_rental/package_detail");
        assertEquals("7", detail.get("car_id"));
        assertEquals("detail", detail.get("entrance_path"));
        // booking_ref_no passes through unchanged to the order-details route.
        assertEquals("B9", open("dravoro://car_rentals/order-details?booking_ref_no=B9",
                "dravoro-flutter://car_rental/order_details").get("booking_ref_no"));
    }
}
