/*
 * Checks that incoming food-and-dining links resolve to the expected inner route and parameters,
 * using the whole link table that Cable builds at start-up. setUp resets the router's static
 * tables and rebuilds them with a CableConfig. It then registers a listener that records, for each
 * URL, the inner route and a copy of the parsed parameters. open() fires a URL through
 * openExternal and reads those records back. tearDown clears the tables again so no routes carry
 * over into other tests.
 */
package com.ralvonex.modules.fnb_module.cable;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** Food and dining links, through the whole link table as Cable.init builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbNodeInitializerTest {

    /**
     * Inner route recorded for each opened URL by the parse listener. A URL that never finishes
     * parsing stays absent, so get returns null for it.
     */
    private final Map<String, String> routes = new HashMap<>();
    /**
     * Parsed parameters for each URL, copied when they are recorded. A null parameter map is
     * stored as null.
     */
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        // MMKV keeps its data under kv_cache in the application's files directory.
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // The whole link table, as the app's start builds it (the router's tables are static: start empty).
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        Cable.get().init(app, new CableConfig());
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // The copy holds the parameters as they were at parse time, so later changes to
                // the router's map do not reach the assertions.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });
    }

    @After
    public void tearDown() {
        // Empties the static router tables so the next test starts from nothing.
        Cable.get().clearRoutersAndConfig();
    }

    /**
     * Opens the URL as an external link and asserts the recorded route, using the URL as the
     * failure message. It returns that URL's parameters, or null if none were recorded.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(url, expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void fnbLinksOpenTheCityVerticalOrARestaurant() {
        // The city_id query value passes through unchanged as the string "12".
        assertEquals("12", open("dravoro://fnb?city_id=12", "dravoro-flutter://fnb/vertical").get("city_id"));
        // In the path form, the leading number of "12-tokyo" becomes city_id, the next segment
        // becomes page_type, and the query parameter becomes search_key.
        Map<String, Object> typed = open("https://www.travel-site.example/fnb/12-tokyo/best_sellers?query=ramen",
                "dravoro-flutter://fnb/vertical");
        assertEquals("12", typed.get("city_id"));
        assertEquals("best_sellers", typed.get("page_type"));
        assertEquals("ramen", typed.get("search_key"));
        // The number before the first hyphen of "45-noodle-bar" is expected as restaurant_id.
        assertEquals("45", open("https://www.travel-site.example/fnb/restaurant/45-noodle-bar",
                "dravoro-flutter://fnb/restaurant").get("restaurant_id"));
    }

    @Test
    public void foodAndDiningPathsPickTheirPageFromTheirIds() {
        // A country id wins over the city id; without either the vertical opens as the entrance.
        assertEquals("57", open("https://www.travel-site-cn.example/food-and-dining/entrance?country_id=9&city_id=3",
                "dravoro-native://consume_platform/country_ttd").get("l0id"));
        Map<String, Object> entrance = open("https://www.travel-site.example/food-and-dining/entrance",
                "dravoro-flutter://fnb/vertical");
        // With no id the vertical still opens: city_id is the empty string and is_request_entrance
        // is Boolean TRUE.
        assertEquals("", entrance.get("city_id"));
        assertEquals(Boolean.TRUE, entrance.get("is_request_entrance"));
        // The segment "88-901" splits at its hyphen into activity_id 88 and package_id 901, even
        // with the trailing slash.
        Map<String, Object> pack = open("https://www.travel-site.example/food-and-dining/package/88-901/",
                "dravoro-flutter://fnb/package_detail");
        assertEquals("88", pack.get("activity_id"));
        assertEquals("901", pack.get("package_id"));
        // Here city_id is expected as the integer 7, not a string, so the parameter's type matters
        // for equality.
        assertEquals(7, open("https://www.travel-site.example/food-and-dining/discount/7-tokyo",
                "dravoro-native://fnb/deals").get("city_id"));
        // menuId is read only when city_id is absent.
        assertEquals("5", open("dravoro://fnb?menuId=5", "dravoro-flutter://fnb/vertical").get("city_id"));
    }
}
