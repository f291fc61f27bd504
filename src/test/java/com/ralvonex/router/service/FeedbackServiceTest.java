/*
 * Calls the feedback/open function route through Cable and inspects the WebViewActivity intent it
 * starts. One helper reads the page's "url" start param as a Uri, and another finds the WebView in
 * a view tree. The test checks the query values for a given scene and score, then builds the
 * activity to see that it loads that exact URL, then checks the defaults when no params are given.
 */
package com.ralvonex.router.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dravoro.router.Cable;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.activity.webview.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** dravoro-func://feedback/open opens the app's feedback web page in the in-app web view, with the scene and score given. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackServiceTest {

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static Intent open(Application app, Map<String, Object> params) {
        Cable.get().call("dravoro-func://feedback/open", params, null);
        // Each call takes the next started intent off the queue, so every open() reads the intent
        // its own call started. A call that starts nothing fails on a null intent.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    private static Uri url(Intent page) {
        // The target address travels as the "url" entry of the page start params, not as the
        // intent's data.
        return Uri.parse((String) ParamsUtilsKt.getPageStartParams(page).get("url"));
    }

    @Test
    public void feedbackPageGetsItsSceneAndScore() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("feedbackScene", "order_detail");
        params.put("feedbackScore", "4");
        Intent page = open(app, params);
        Uri uri = url(page);
        String url = uri.toString();
        assertTrue(url, uri.getPath().endsWith("/submit-feedback/"));
        assertEquals("order_detail", uri.getQueryParameter("feedback_scene"));
        assertEquals("4", uri.getQueryParameter("feedback_score"));
        assertEquals("true", uri.getQueryParameter("nav_bar_hidden"));
        assertNull(uri.getQueryParameter("user_id")); // nobody signed in

        // The web page loads it.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Lets the work queued on the main looper during setup run before the last loaded URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());

        // Without a scene the page is told "undefined", and no score is sent.
        Uri bare = url(open(app, new HashMap<>()));
        assertEquals("undefined", bare.getQueryParameter("feedback_scene"));
        assertNull(bare.getQueryParameter("feedback_score"));
    }
}
