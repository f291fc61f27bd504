/*
 * Checks that a JavaScript call from a WebView reaches the infra namespace once
 * InfraJSBridgeRegister is added to JSBridgeManager. It also checks that every call, handled or
 * not, is answered through the page's callback id. The app context holders and MMKV are
 * initialised before the bridge is built. The register is added before register(bridge, page), and
 * each answer is read after the main looper has been idled.
 */
package com.ralvonex.init.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.jsbridge.DravoroJSBridge;
import com.ralvonex.activity.webview.IWebViewPage;
import com.ralvonex.activity.webview.JSBridgeManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfraJSBridgeRegisterTest {

    @Test
    public void jsCallsReachTheInfraNamespaceAndAnswerWithTheirCallbackId() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // An activity hosts the WebView. getContext in the proxy below returns the application
        // instead.
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebView webView = new WebView(host);
        host.setContentView(webView); // attached, so the bridge's webView.post runs
        IWebViewPage page = (IWebViewPage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IWebViewPage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getWebView")) return webView;
                    if (method.getName().equals("getContext")) return app;
                    return null;
                });
        DravoroJSBridge bridge = new DravoroJSBridge(webView);
        // The register is added before register(bridge, page) binds the namespaces to this bridge.
        JSBridgeManager.getInstance().addRegister(new InfraJSBridgeRegister());
        JSBridgeManager.getInstance().register(bridge, page);
        DravoroJSBridge.DravoroJSBridgeInterface js =
                (DravoroJSBridge.DravoroJSBridgeInterface) shadowOf(webView).getJavascriptInterface("_dravoroJSBridge");

        // Here args is a plain JSON string, which is the text the toast shows.
        js.call("{\"method\":\"infra.util.toast\",\"args\":\"Saved\",\"callbackId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        // A successful call answers with the same callback id and a data object that contains
        // "success":true.
        assertTrue(answer, answer.contains("{\"callbackId\":\"7\",\"data\":{") && answer.contains("\"success\":true"));

        // An unknown method in the namespace and an unknown namespace both answer NotImplemented (5001).
        js.call("{\"method\":\"infra.no.such\",\"callbackId\":\"8\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"callbackId\":\"8\",\"data\":{\"result\":{\"code\":5001"));
        js.call("{\"method\":\"other.x\",\"callbackId\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"callbackId\":\"9\",\"data\":{\"result\":{\"code\":5001"));
    }
}
