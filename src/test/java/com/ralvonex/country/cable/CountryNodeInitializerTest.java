/*
 * Checks how CountryNodeInitializer's routes map country links and in-app country links to inner
 * routes and parameters. Setup runs in this order: empty Cable, register only this module's nodes,
 * build the tree, register a placeholder native page, then install a listener. That listener
 * records each URL's inner route and a copy of its parameters. open() fires a link through
 * openExternal and compares the route the listener stored for it.
 */
package com.ralvonex.country.cable;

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
public class CountryNodeInitializerTest {

    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        // Returns null when no parameters were recorded, so calling get() on the result then
        // throws.
        return params.get(url);
    }

    @Test
    public void countryLinksOpenTheCountryPageOrItsThingsToDo() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new CountryNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        // Gives the native things-to-do route a page backed by a plain Activity, so opening it has
        // a registered target.
        for (String page : new String[]{"dravoro-native://consume_platform/country_ttd"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The slug "15-japan" yields the country_id "15".
        assertEquals("15", open("https://www.dravoro.com/coureg/15-japan/", "dravoro-flutter://consume_platform/country").get("country_id"));
        // "8-rail-tag" supplies tag_ids "8", and the query key "L0ID" comes back lowercased as
        // "l0id" with the value "2".
        Map<String, Object> ttd = open("https://www.dravoro.cn/country/15-japan/8-rail-tag/?L0ID=2", "dravoro-native://consume_platform/country_ttd");
        assertEquals("15", ttd.get("country_id"));
        assertEquals("8", ttd.get("tag_ids"));
        assertEquals("2", ttd.get("l0id"));
        // A country path ending in "hotels" goes to the hotels vertical page instead of the
        // country page.
        open("https://www.dravoro.com/country/15-japan/hotels", "dravoro-flutter://hotels/vertical_page");
        // Without a country, the country page still opens, and country_id is the empty string.
        assertEquals("", open("dravoro://country", "dravoro-flutter://consume_platform/country").get("country_id"));
        // The in-app category link passes its template_ids query value "3" unchanged to the native
        // things-to-do page.
        assertEquals("3", open("dravoro://country-category?country=15&template_ids=3", "dravoro-native://consume_platform/country_ttd").get("template_ids"));
    }
}
