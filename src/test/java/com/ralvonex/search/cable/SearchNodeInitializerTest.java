/*
 * Registers only SearchNodeInitializer's nodes on a cleared Cable, builds the tree and opens four
 * external links. A lifecycle listener records, for each opened URL, the inner route chosen and a
 * copy of the parsed params, and the asserts read those records. The city_ttd page is registered
 * with a plain Activity so that route has a page to open.
 */
package com.ralvonex.search.cable;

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
public class SearchNodeInitializerTest {

    /**
     * Keyed by the opened URL, so each link's result is read on its own.
     */
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();

    @Test
    public void searchLinksParseToResultHomeOrCityTtd() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new SearchNodeInitializer().nodeInitialize();
        // The tree is built only after the initializer has added its nodes.
        Cable.get().initTree();
        // A plain Activity with no interceptors is enough for the city link to reach a page.
        CRouter.registerPage("dravoro-native://consume_platform/city_ttd", new PageInfo(Activity.class, new IPageInterceptor[0]));
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // A copy is stored so that later changes to the listener's map cannot alter the
                // record; null params stay null.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        String keyword = "https://www.travel-site.example/search?query=tokyo&L1ID=12&L2ID=34";
        Cable.get().openExternal(app, keyword);
        assertEquals("dravoro-flutter://search/search_result", routes.get(keyword));
        // L1ID=12 and L2ID=34 are joined with a comma, giving "12,34".
        assertEquals("12,34", params.get(keyword).get("front_tree_ids"));

        String city = "https://www.travel-site-cn.example/search?type=city&city_id=5&tag_ids=7&L2ID=9";
        Cable.get().openExternal(app, city);
        assertEquals("dravoro-native://consume_platform/city_ttd", routes.get(city));
        assertEquals("5", params.get(city).get("city_id"));
        assertEquals("7", params.get(city).get("tag_ids"));
        assertEquals("9", params.get(city).get("l2id"));
        // The keys come out lowercased, and the missing L1ID gives an empty string rather than no
        // entry.
        assertEquals("", params.get(city).get("l1id"));

        String bare = "https://www.travel-site.example/search";
        Cable.get().openExternal(app, bare);
        // A search link with no query goes to the search home rather than the result page.
        assertEquals("dravoro-flutter://search/search_home", routes.get(bare));

        String home = "dravoro://home_search?city_id=2&city_name=Kyoto&x=1";
        Cable.get().openExternal(app, home);
        assertEquals("dravoro-flutter://search/search_home", routes.get(home));
        assertEquals("2", params.get(home).get("city_id"));
        // The extra x=1 is not checked; only the city values are.
        assertEquals("Kyoto", params.get(home).get("city_name"));
    }
}
