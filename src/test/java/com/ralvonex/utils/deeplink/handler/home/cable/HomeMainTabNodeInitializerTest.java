/*
 * Checks how home tab links are parsed. The test builds a routing tree holding only
 * HomeMainTabNodeInitializer's nodes, registers the native tab pages and records every completed
 * parse through a lifecycle listener. It then asserts the inner route and the kept parameters for
 * each opened link. Routes and parameters are stored per original URL, so each assertion reads its
 * own link's result.
 */
package com.ralvonex.utils.deeplink.handler.home.cable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class HomeMainTabNodeInitializerTest {

    /**
     * Original link to the inner route it parsed to.
     */
    private final Map<String, String> routes = new HashMap<>();
    /**
     * Original link to a copy of the parameters passed on with it.
     */
    private final Map<String, Map<String, Object>> params = new HashMap<>();

    private void open(Application app, String url) {
        // The link is opened as an external one, the same way an incoming deep link is.
        Cable.get().openExternal(app, url);
    }

    @Test
    public void tabLinksParseToTheNativeTabsAndKeepOnlyTheHomeParameters() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node (see report).
        Cable.get().setCableConfiguration(new CableConfig());
        // Clearing after setting the configuration leaves no earlier routes in the tree before
        // this initializer adds its nodes.
        Cable.get().clearRoutersAndConfig();
        new HomeMainTabNodeInitializer().nodeInitialize();
        // The tree is built only after the nodes are registered; links opened earlier would find
        // no route.
        Cable.get().initTree();
        for (String tab : new String[]{"home", "bookings", "mine", "deals_page"}) {
            // Each native tab route gets a page, so a parse to it can complete and reach the
            // listener.
            CRouter.registerPage("dravoro-native://consume_platform/" + tab, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // The map is copied at parse time, and a null map stays null, so a missing map and
                // an empty one can be told apart.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        String home = "dravoro://home?show_vertical_entrance_dailog=true&utm=x";
        open(app, home);
        assertEquals("dravoro-native://consume_platform/home", routes.get(home));
        assertEquals("true", params.get(home).get("show_vertical_entrance_dailog"));
        // The home route keeps show_vertical_entrance_dailog and drops other keys such as utm.
        assertNull(params.get(home).get("utm"));

        String webHome = "https://www.travel-site.example/index?show_vertical_entrance_dailog=false&__internal_launching_from=app_start";
        open(app, webHome);
        // A web index URL maps to the same native home route.
        assertEquals("dravoro-native://consume_platform/home", routes.get(webHome));
        // The internal launching parameter is kept with it.
        assertEquals("app_start", params.get(webHome).get("__internal_launching_from"));

        String bookings = "dravoro://bookings";
        open(app, bookings);
        assertEquals("dravoro-native://consume_platform/bookings", routes.get(bookings));
        String elevy = "dravoro://bookings/elevy_submit?order_no=A123";
        open(app, elevy);
        // The elevy_submit subpath under bookings goes to a Flutter route, not the bookings tab,
        // and keeps order_no.
        assertEquals("dravoro-flutter://experience/issue_stamp_duty", routes.get(elevy));
        assertEquals("A123", params.get(elevy).get("order_no"));
        String mine = "dravoro://mine/x?tab=2";
        open(app, mine);
        assertEquals("dravoro-native://consume_platform/mine", routes.get(mine));
        // An unknown subpath under mine still opens the mine tab. Its tab=2 is dropped, leaving no
        // parameters.
        assertTrue(params.get(mine).isEmpty());
    }
}
