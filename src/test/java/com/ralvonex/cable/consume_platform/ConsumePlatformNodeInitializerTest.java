/*
 * Checks that the routes ConsumePlatformNodeInitializer registers send the external wish-list link
 * to its Flutter page. The test prepares the app context and key-value store, empties Cable's
 * routers, registers only this initializer's nodes, builds the tree, and then installs a listener.
 * For each completed parse, the listener records the inner route and a copy of the parameters,
 * keyed by URL, and open() checks what was recorded for the link it fired.
 */
package com.ralvonex.cable.consume_platform;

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
public class ConsumePlatformNodeInitializerTest {

    /**
     * open() reads this right after openExternal returns, so the listener has to report inside
     * that call, or the lookup gets null.
     */
    private final Map<String, String> routes = new HashMap<>();
    /**
     * Holds a snapshot of each parse's parameters, so later changes to Cable's own map don't reach
     * it; a null map stays null.
     */
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Returns the recorded parameters, or null when the parse reported none.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void wishListLinkOpensTheFlutterWishList() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        // Empties the routes first, so only the nodes registered next are matched.
        Cable.get().clearRoutersAndConfig();
        new ConsumePlatformNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        // Installed after setup and before any link is opened, so every parse open() triggers is
        // recorded.
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // The query "tab=1" does not appear in the expected inner route; only the scheme, host and
        // path are compared here.
        open("dravoro://consume_platform/wish_list_page?tab=1", "dravoro-flutter://consume_platform/wish_list_page");
    }
}
