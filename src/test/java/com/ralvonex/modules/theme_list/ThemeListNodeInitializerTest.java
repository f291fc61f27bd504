/*
 * Checks that theme links, both web URLs and app-scheme links, are parsed by the Cable router into
 * the native home-theme or city-theme route with the expected parameters. The router is rebuilt
 * from this module's node initializer alone, and the two target pages are registered. A listener
 * then records each parse by URL, and the links are opened through the open helper. The listener
 * must be set before any link is opened, since open only reads what it recorded.
 */
package com.ralvonex.modules.theme_list;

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
public class ThemeListNodeInitializerTest {

    /**
     * Route and parameters recorded for each opened URL by the listener; a URL that was never
     * parsed has no entry, so lookups for it return null.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens the link as an external one and asserts the route recorded for that exact URL, then
     * returns its copied parameters for further checks.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void themeLinksOpenTheHomeOrCityThemeList() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Cleared before registering, so the tree built next holds only the nodes added after this
        // call.
        Cable.get().clearRoutersAndConfig();
        new ThemeListNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        for (String page : new String[]{"dravoro-native://consume_platform/home_theme", "dravoro-native://consume_platform/city_theme"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // Copied into a new map, so the stored parameters are independent of the map the
                // router passed; a null map stays null.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        Map<String, Object> web = open("https://www.travelapp-cn.example/theme/31-night-views", "dravoro-native://consume_platform/home_theme");
        assertEquals("31", web.get("theme_id"));
        assertEquals("page_type_home_theme", web.get("page_type"));
        Map<String, Object> city = open("dravoro://theme?id=31&city=2", "dravoro-native://consume_platform/city_theme");
        assertEquals("2", city.get("city_id"));
        assertEquals("page_type_city_theme", city.get("page_type"));
        // An empty city value falls back to the home-theme route instead of the city one, and
        // intent_data_type comes out as 5.
        assertEquals("5", open("dravoro://theme?id=31&city=", "dravoro-native://consume_platform/home_theme").get("intent_data_type"));
    }
}
