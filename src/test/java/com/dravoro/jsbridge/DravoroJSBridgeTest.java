/*
 * Checks that a handler passed to DravoroJSBridge.call is still invoked after garbage collection,
 * when nothing but the bridge refers to it. The test answers the page's bridge check and reads the
 * callbackId from the script the bridge evaluated. It then forces collections and sends the page's
 * reply through the _dravoroJSBridge JavaScript interface, expecting the handler to get the
 * result.
 */
package com.dravoro.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DravoroJSBridgeTest {

    @Test
    public void theReplyOfTheWebPageReachesAHandlerTheCallerDoesNotKeep() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(host);
        host.setContentView(webView); // attached, so the bridge's webView.post runs
        DravoroJSBridge bridge = new DravoroJSBridge(webView);
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());

        // As the web pages' back press does: the handler is a lambda that only the bridge holds.
        bridge.call("platform.handleAppBackPressed", answers::add);
        // Replying {} to the last evaluated script lets the bridge go on and evaluate the call
        // itself, whose text carries the callbackId.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("{}"); // the page has its bridge
        // The pattern allows a backslash before each quote, so the id is found whether the JSON is
        // plain or escaped inside a script string.
        Matcher id = Pattern.compile("callbackId\\\\?\":\\\\?\"(\\d+)").matcher(shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(true, id.find());

        // The page takes its time to answer; memory is collected meanwhile.
        WeakReference<Object> collected = new WeakReference<>(new Object());
        // The weak reference clears only after a collection, so looping up to 50 times makes a
        // collection likely before the reply; a handler that was held only weakly would be lost
        // here.
        for (int i = 0; i < 50 && collected.get() != null; i++) {
            System.gc();
        }
        DravoroJSBridge.DravoroJSBridgeInterface js =
                (DravoroJSBridge.DravoroJSBridgeInterface) shadowOf(webView).getJavascriptInterface("_dravoroJSBridge");
        // The reply names the same callbackId; the handler is expected to receive the result
        // field, true, rather than the whole data object.
        js.setResultToNative("{\"callbackId\":\"" + id.group(1) + "\",\"data\":{\"success\":true,\"result\":true}}");
        // Any delivery posted to the main thread runs here before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), answers);
    }
}
