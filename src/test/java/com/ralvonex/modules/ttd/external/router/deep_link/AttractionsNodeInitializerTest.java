/*
 * Checks that attractions and things-to-do web links map to their Flutter routes when Cable.init
 * builds the whole link table. setUp rebuilds the table and installs the recording listener before
 * each test, and tearDown clears the table after it.
 */
package com.ralvonex.modules.ttd.external.router.deep_link;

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

/** Attractions and things-to-do links, through the whole link table as Cable.init builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttractionsNodeInitializerTest {

    /**
     * Route and copied parameters for each opened URL, written by the listener installed in setUp.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // The whole link table, as the app's start builds it (the router's tables are static: start empty).
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        // Runs after the clear, so the table holds exactly what this init registers.
        Cable.get().init(app, new CableConfig());
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });
    }

    @After
    public void tearDown() {
        // Empties the router's tables again so the next test starts from nothing instead of
        // inheriting this table.
        Cable.get().clearRoutersAndConfig();
    }

    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        // The URL is the failure message, so a failing case names the link that routed wrongly.
        assertEquals(url, expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void attractionsLinksOpenTheVerticalOrTheActivityList() {
        open("https://www.travelapp.example/attractions", "dravoro-flutter://attractions/vertical_page");
        // A slug path after attractions leads to the activity list instead of the vertical page;
        // the cn host is accepted as well.
        open("https://cn.travelapp.example/attractions/123-tokyo", "dravoro-flutter://attractions/activity_list_page");
        open("https://www.travelapp.example/things-to-do/x", "dravoro-flutter://experience/play");
    }
}
