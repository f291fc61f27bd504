/*
 * Checks how the event module's nodes route event home, country, search and detail links. Only
 * EventNodeInitializer's nodes are loaded into the Cable router, and the webview page is
 * registered. The lifecycle listener records each link's inner route and a copy of its params. A
 * helper opens a link, asserts its route and returns its params.
 */
package com.ralvonex.modules.events;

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
public class EventNodeInitializerTest {

    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens the link, asserts the route recorded for it and returns its params.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void eventLinksOpenEventHomeSearchOrDetail() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new EventNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        for (String page : new String[]{"dravoro-h5://webview"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // A web event path "2-tokyo" opens the event home page, with city_id "2".
        assertEquals("2", open("https://www.travel-site.example/event/2-tokyo", "dravoro-flutter://event/home").get("city_id"));
        // An app event link with a name but no leading number goes to the global event page; its
        // params are not checked.
        open("dravoro://event/tokyo", "dravoro-flutter://event/global_page");
        // In a country path, "15-japan" still arrives under the key city_id.
        assertEquals("15", open("dravoro://event/coureg/15-japan", "dravoro-flutter://event/coureg").get("city_id"));
        // For a search path, the segment after search is ignored here, and the keyword query value
        // is what is passed.
        assertEquals("jazz", open("dravoro://event/search/x?keyword=jazz", "dravoro-flutter://event/search").get("keyword"));
        // The detail id, 901 from "901-concert", becomes event_id, and the password query is
        // passed through; city_id is not checked.
        Map<String, Object> detail = open("https://www.travel-site-cn.example/event-detail/901-concert?city_id=2&password=pw", "dravoro-flutter://event/detail");
        assertEquals("901", detail.get("event_id"));
        assertEquals("pw", detail.get("password"));
    }
}
