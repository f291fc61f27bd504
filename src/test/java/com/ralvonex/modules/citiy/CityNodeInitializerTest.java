/*
 * Checks how the city module's route nodes turn external links into inner routes and params. The
 * test sets up the app context holders and MMKV, then loads into the Cable router only the nodes
 * that CityNodeInitializer adds. It registers the native target pages and installs a lifecycle
 * listener that records, per opened link, the inner route and a copy of its params. Web city,
 * category and theme links, and app-scheme links, are then opened and their recorded results
 * checked.
 */
package com.ralvonex.modules.citiy;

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
public class CityNodeInitializerTest {

    /**
     * Inner route recorded for each opened link, keyed by the exact link string, so each assertion
     * looks up the link it opened.
     */
    private final Map<String, String> routes = new HashMap<>();
    /**
     * Params per link, copied so that later changes to the router's map cannot alter what was
     * recorded; a null map stays null.
     */
    private final Map<String, Map<String, Object>> params = new HashMap<>();

    @Test
    public void cityLinksOpenTheCityPageOrItsThingsToDoAndThemes() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Runs after the configuration is set and before nodeInitialize adds this module's nodes
        // and initTree builds the tree from them.
        Cable.get().clearRoutersAndConfig();
        new CityNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        // Only the two native city pages are registered, each as a plain Activity with no
        // interceptors; the flutter city route gets no registration here.
        for (String page : new String[]{"city_ttd", "city_theme"}) {
            CRouter.registerPage("dravoro-native://consume_platform/" + page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The leading number of the path segment, 2 in "2-tokyo-things-to-do", becomes city_id,
        // and utm_campaign is passed on as campaign.
        String city = "https://www.dravoro.com/city/2-tokyo-things-to-do/?utm_campaign=spring";
        Cable.get().openExternal(app, city);
        assertEquals("dravoro-flutter://consume_platform/city", routes.get(city));
        assertEquals("2", params.get(city).get("city_id"));
        assertEquals("spring", params.get(city).get("campaign"));

        // City 13 comes from the first segment and template 5 from "5-tours-cate"; the L1ID query
        // key arrives lower-cased as l1id.
        String category = "https://www.dravoro.cn/city/13-osaka/5-tours-cate/?L1ID=4";
        Cable.get().openExternal(app, category);
        assertEquals("dravoro-native://consume_platform/city_ttd", routes.get(category));
        assertEquals("13", params.get(category).get("city_id"));
        assertEquals("5", params.get(category).get("template_ids"));
        assertEquals("4", params.get(category).get("l1id"));

        // A bare number after the city segment, 42, is read as theme_id, and 7 from "7-seoul" as
        // city_id.
        String theme = "https://www.dravoro.com/city/7-seoul/42/food";
        Cable.get().openExternal(app, theme);
        assertEquals("dravoro-native://consume_platform/city_theme", routes.get(theme));
        assertEquals("42", params.get(theme).get("theme_id"));
        assertEquals("7", params.get(theme).get("city_id"));

        // In app-scheme links, id on a city link maps to city_id. A template_ids key switches the
        // route to the things-to-do page, and so does a category link, whose id becomes
        // template_ids.
        String app1 = "dravoro://city?id=9";
        Cable.get().openExternal(app, app1);
        assertEquals("dravoro-flutter://consume_platform/city", routes.get(app1));
        assertEquals("9", params.get(app1).get("city_id"));
        String ttd = "dravoro://city?city=9&template_ids=3";
        Cable.get().openExternal(app, ttd);
        assertEquals("dravoro-native://consume_platform/city_ttd", routes.get(ttd));
        assertEquals("3", params.get(ttd).get("template_ids"));
        String appCategory = "dravoro://category?id=5&city=9";
        Cable.get().openExternal(app, appCategory);
        assertEquals("dravoro-native://consume_platform/city_ttd", routes.get(appCategory));
        assertEquals("5", params.get(appCategory).get("template_ids"));
    }
}
