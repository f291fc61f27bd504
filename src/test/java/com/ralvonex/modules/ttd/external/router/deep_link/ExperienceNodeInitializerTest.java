/*
 * Checks that activity links parse into the detail redirect, the in-app web view or the native
 * activity map, each with the expected parameters. Cable.init builds the full link table without
 * clearing it first and without any teardown. A listener records each parse by URL.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExperienceNodeInitializerTest {

    /**
     * Filled by the listener for each opened URL and checked right after each openExternal call.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();

    @Test
    public void activityLinkOpensTheDetailRedirectWithTheSlugId() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // The whole link table, as the app's start registers it: every generated node initializer.
        Cable.get().init(app, new CableConfig());
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        String detail = "https://www.travelapp.example/activity/123-tokyo-tower?ref=x";
        Cable.get().openExternal(app, detail);
        assertEquals("dravoro-flutter://experience/activity_detail_redirect", routes.get(detail));
        // From the slug 123-tokyo-tower only 123 is passed as activity_id, and the ref query is
        // not part of it.
        assertEquals("123", params.get(detail).get("activity_id"));

        String inWebView = "https://www.travelapp.example/activity/77?use_dravoro_webview=TRUE";
        // With use_dravoro_webview set to TRUE in capitals, the link goes to the web view route,
        // and the whole URL, query included, is passed as url.
        Cable.get().openExternal(app, inWebView);
        assertEquals("dravoro-h5://webview", routes.get(inWebView));
        assertEquals(inWebView, params.get(inWebView).get("url"));

        // A map address without a comma opens the map (longitude 0) instead of crashing the parse.
        String map = "dravoro://activity_detail_map?address=22.3";
        Cable.get().openExternal(app, map);
        assertEquals("dravoro-native://experience/activity_map", routes.get(map));
        // Compared as the boxed Double 0.0, so the parameter must be a Double; a string 0 or an
        // Integer would fail.
        assertEquals(0.0, params.get(map).get("longitude"));
    }
}
