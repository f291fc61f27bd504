/*
 * Checks how the deals module's nodes route city and country deals links. Only
 * DealsPageNodeInitializer's nodes are loaded into the Cable router, and only the native deals
 * page is registered. The lifecycle listener records each link's inner route and a copy of its
 * params. Checks cover a city link, a country link that goes to the flutter page, and a city link
 * without an id.
 */
package com.ralvonex.modules.deals_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class DealsPageNodeInitializerTest {

    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens the link, asserts the route the listener recorded for it, and returns that link's
     * params.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void dealsLinksOpenTheDealsTabOrTheFlutterDealsPage() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new DealsPageNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        // Only the native deals page needs a registered Activity; the flutter route in the country
        // case is not registered.
        for (String page : new String[]{"dravoro-native://consume_platform/deals_page"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The "2-tokyo" segment gives cityId "2", and section_name is passed on as is.
        Map<String, Object> city = open("https://www.dravoro.com/deals/city/2-tokyo?section_name=flash", "dravoro-native://consume_platform/deals_page");
        assertEquals("2", city.get("cityId"));
        assertEquals("flash", city.get("section_name"));
        // A country path goes to the flutter deals page instead, with 15 from "15-japan" as
        // countryId; from_type is not checked.
        Map<String, Object> country = open("https://www.dravoro.cn/travel-deals/coureg/15-japan?from_type=search_result", "dravoro-flutter://consume_platform/deals_page/page");
        assertEquals("15", country.get("countryId"));
        // A city link without the city's id still opens the deals page, with no city
        Map<String, Object> noCity = open("https://www.dravoro.com/deals/city", "dravoro-native://consume_platform/deals_page");
        // The params map itself is not null here; only its cityId entry is missing.
        assertNull(noCity.get("cityId"));
    }
}
