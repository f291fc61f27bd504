/*
 * Checks how the common module's nodes route ask, FAQ, blog and webview links. The test loads only
 * CommonNodeInitializer's nodes into the Cable router and registers the webview page and two
 * native pages. Its lifecycle listener records each link's inner route and a copy of its params. A
 * helper opens a link, asserts its route and returns its params for further checks.
 */
package com.ralvonex.modules.common;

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
public class CommonNodeInitializerTest {

    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * If the listener never fired for the url, routes.get gives null and the route assertion fails
     * before params are used.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void helpLinksOpenAskUsHelpCentreOrWebview() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only this initializer's nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new CommonNodeInitializer().nodeInitialize();
        Cable.get().initTree();
        // The webview page and the ask and help-centre pages are registered as plain Activities
        // with no interceptors.
        for (String page : new String[]{"dravoro-h5://webview", "dravoro-native://common/ask_dravoro", "dravoro-native://common/help_center"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // order_no from the app link passes through unchanged, "A1" in, "A1" out.
        assertEquals("A1", open("dravoro://ask_dravoro?order_no=A1", "dravoro-native://common/ask_dravoro").get("order_no"));
        // The web redirect path, with no query at all, still opens the native ask page.
        open("https://www.travel-site.example/web3/ask_dravoro_redirect", "dravoro-native://common/ask_dravoro");
        // faq: a first query key "ask_dravoro/..." opens the help centre (other faq links go on to the old deep-link service).
        open("https://www.travel-site.example/faq?ask_dravoro/", "dravoro-native://common/help_center");
        // A blog link opens in the webview, with the whole original link as its url param.
        String blog = "https://www.travel-site-cn.example/blog/tips";
        assertEquals(blog, open(blog, "dravoro-h5://webview").get("url"));
        // The url query value is decoded, so %3A becomes ":" and %2F becomes "/".
        assertEquals("https://help.example/a", open("dravoro://webview?url=https%3A%2F%2Fhelp.example%2Fa", "dravoro-h5://webview").get("url"));
    }
}
