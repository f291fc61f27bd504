/*
 * Checks how the router resolves chat links when only the chat and kconnect node initializers are
 * registered. A lifecycle listener records, for each opened URL, the inner route and a copy of the
 * parsed parameters; the helper opens a URL and asserts its route. Setup runs in order: context
 * holders and MMKV, router configuration, clearing routes, the two initializers, building the
 * tree, then registering placeholder pages for the webview and chat-login targets. The cases cover
 * a kconnect link, a new-chat link with JSON biz_info, any other link, a missing link and a direct
 * kconnect URL.
 */
package com.ralvonex.modules.chat.cable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class ChatPageNodeInitializerTest {

    /**
     * Route by opened URL, filled by the listener; a URL missing from it was never parsed to a
     * route.
     */
    private final Map<String, String> routes = new HashMap<>();
    /**
     * Parameters by opened URL, held as copies so the test reads them as they were when the parse
     * completed.
     */
    private final Map<String, Map<String, Object>> params = new HashMap<>();
    private Application app;

    /**
     * Opens the URL through the router, asserts the route recorded for it and returns its
     * parameters, which are null if the listener got none.
     */
    private Map<String, Object> open(String url, String expectedRoute) {
        Cable.get().openExternal(app, url);
        assertEquals(expectedRoute, routes.get(url));
        return params.get(url);
    }

    @Test
    public void chatLinksOpenFlutterChatChatLoginOrWebview() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // Only the chat initializers' nodes: the full Cable.init stops on another module's node.
        Cable.get().setCableConfiguration(new CableConfig());
        Cable.get().clearRoutersAndConfig();
        new ChatPageNodeInitializer().nodeInitialize();
        new KConnectNodeInitializer().nodeInitialize();
        // The tree is built after the initializers so it holds only the nodes they registered.
        Cable.get().initTree();
        // Both target pages are registered with a plain Activity and no interceptors, so the
        // routes that lead to them resolve to a registered page.
        for (String page : new String[]{"dravoro-h5://webview", "dravoro-native://chat_login_page"}) {
            CRouter.registerPage(page, new PageInfo(Activity.class, new IPageInterceptor[0]));
        }
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
                // A null parameter map is stored as null; any other map is copied into a new
                // HashMap.
                params.put(url, p == null ? null : new HashMap<>(p));
            }
        });

        // chat_page: a kconnect link goes to the Flutter chat with every query value.
        Map<String, Object> im = open("dravoro://chat_page?link=https://www.dravoro.com/kconnect-chat&channel=c1", "dravoro-flutter://im/chat_page");
        // channel=c1 from the query arrives unchanged as a parameter of the Flutter route.
        assertEquals("c1", im.get("channel"));
        // A new-chat link goes to the native chat login, biz_info's entries flattened in.
        Map<String, Object> login = open("dravoro://chat_page?link=https://x.example/new-chat&page_name=order&biz_info=%7B%22order_no%22%3A%22A1%22%7D",
                "dravoro-native://chat_login_page");
        // The biz_info value is URL-encoded JSON holding order_no A1; that entry comes back as a
        // top-level parameter next to page_name.
        assertEquals("A1", login.get("order_no"));
        assertEquals("order", login.get("page_name"));
        // Any other link opens in the webview with biz_info and page_name appended.
        String web = (String) open("dravoro://chat_page?link=https://help.example/chat&page_name=p", "dravoro-h5://webview").get("url");
        // The expected URL keeps the link and appends biz_info, empty here because none was sent,
        // followed by page_name.
        assertEquals("https://help.example/chat?biz_info=&page_name=p", web);
        // No link: nothing opens.
        Cable.get().openExternal(app, "dravoro://chat_page?page_name=p");
        // No route for this URL means the listener's parse callback never fired for it.
        assertFalse(routes.containsKey("dravoro://chat_page?page_name=p"));

        // A kconnect URL opened directly, without the chat_page wrapper, also reaches the Flutter
        // chat and keeps its token parameter.
        assertEquals("k", open("https://www.dravoro.com/kconnect-chat?token=k", "dravoro-flutter://im/chat_page").get("token"));
    }
}
