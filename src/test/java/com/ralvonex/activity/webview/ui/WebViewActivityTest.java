package com.ralvonex.activity.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.jsbridge.DravoroJSBridge;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.activity.crosssite_webview.CrossSiteWebViewActivity;
import com.ralvonex.activity.crosssite_webview.CrossSiteWebViewClient;
import com.ralvonex.activity.webview.IWebViewUrlInterceptor;
import com.ralvonex.activity.help_center.HelpCenterActivity;
import com.ralvonex.testing.ScreenCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A page of the app's own site, shown in the in-app web view, calls the JS bridge (here: set the top bar's
 * title) and the app does it; a page of another site gets "Illegal" (4001) and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Opens url in the in-app web view and returns the page. */
    private static WebViewActivity open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Cable.get().openInternal(app, "dravoro-h5://webview", Map.of("url", url));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, ((WebView) page.findViewById(R.id.webview)).getUrl());
        return page;
    }

    /** The page shown calls infra.ui.setTopBarTitle through the JS bridge. */
    private static void callSetTitle(WebViewActivity page, String title) {
        DravoroJSBridge.DravoroJSBridgeInterface js = (DravoroJSBridge.DravoroJSBridgeInterface)
                shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("_dravoroJSBridge");
        js.call("{\"method\":\"infra.ui.setTopBarTitle\",\"callbackId\":\"7\",\"args\":\"" + title + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String answer(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastEvaluatedJavascript();
    }

    private static String title(WebViewActivity page) {
        return ((DravoroTitleView) page.findViewById(R.id.webview_titleview)).getTvName().getText().toString();
    }

    /** The web view's client is told, as the web view tells it, that the page itself failed to load (no such host). */
    private static void failLoad(WebView web) {
        WebResourceRequest page = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(web.getUrl()); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceError noHost = new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, page, noHost);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the user sees of the title bar: one row well under the page's height, the title shown with a size in that
     * row and apart from the other texts.
     */
    private static void titleBarIsOneRow(WebViewActivity page) {
        DravoroTitleView bar = page.findViewById(R.id.webview_titleview);
        int pageHeight = page.getWindow().getDecorView().getHeight();
        assertTrue("title bar " + bar.getHeight() + " px high on a page of " + pageHeight,
                bar.getHeight() > 0 && bar.getHeight() < pageHeight / 4);
        assertNull(ScreenCheck.unusable(bar.getTvName()));
        Rect row = new Rect();
        Rect title = new Rect();
        bar.getGlobalVisibleRect(row);
        bar.getTvName().getGlobalVisibleRect(title);
        assertTrue("title " + title + " in the bar " + row, row.contains(title));
        assertTrue(ScreenCheck.overlappingTexts(bar).toString(), ScreenCheck.overlappingTexts(bar).isEmpty());
    }

    /** Opens link on url, turns the phone (the page is made again) and counts the web pages it then holds. */
    private static <T extends FragmentActivity> long webPagesAfterTurning(Class<T> page, String link, String url) {
        Application app = RuntimeEnvironment.getApplication();
        Cable.get().openInternal(app, link, Map.of("url", url));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), opened.getComponent().getClassName());
        ActivityController<T> shown = Robolectric.buildActivity(page, opened).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        shown.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return shown.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.containerFl).count();
    }

    @Test
    public void ownSitePagesGetTheBridgeAndOtherSitesDoNot() {
        WebViewActivity own = open("https://www.tripsite.example/en-US/conditions/");
        callSetTitle(own, "Terms of use");
        assertTrue(answer(own), answer(own).contains("\"callbackId\":\"7\"") && !answer(own).contains("4001"));
        assertEquals("Terms of use", title(own));
        // what the user sees: the title bar's back arrow, the title apart from the bar's other words
        assertNull(ScreenCheck.unusable(((DravoroTitleView) own.findViewById(R.id.webview_titleview)).getLeftImageBtn()));
        List<String> overlaps = ScreenCheck.overlappingTexts(own.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        titleBarIsOneRow(own);
        // The HTTPS page, which has the bridge and the session's cookies, runs no plain-HTTP script, frame or style
        // sheet (plain-HTTP pictures still show)
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((WebView) own.findViewById(R.id.webview)).getSettings().getMixedContentMode());

        WebViewActivity brand = open("https://www.dravoro.com/conditions");
        callSetTitle(brand, "Conditions");
        assertTrue(answer(brand), !answer(brand).contains("4001"));
        assertEquals("Conditions", title(brand));

        // A link on the page leads to another site, which then calls the bridge.
        ((WebView) brand.findViewById(R.id.webview)).loadUrl("https://www.example.org/offers");
        callSetTitle(brand, "Cheap offers");
        assertTrue(answer(brand), answer(brand).contains("4001") && answer(brand).contains("Illegal"));
        assertNotEquals("Cheap offers", title(brand));

        // Once a page has loaded, no layer lies over it; when the page fails to load, the failure layer shows its
        // words in its place.
        WebViewActivity terms = open("https://www.tripsite.example/en-US/terms/");
        WebView termsWeb = terms.findViewById(R.id.webview);
        shadowOf(termsWeb).getWebViewClient().onPageFinished(termsWeb, termsWeb.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the load layer lies over the loaded page", terms.findViewById(R.id.webview_loading).isShown());
        failLoad(termsWeb);
        assertFalse(termsWeb.isShown());
        assertNull(ScreenCheck.unusable(terms.findViewById(R.id.tv_load_indicator_failed)));
        // A finger on the failure words reloads the page, which then lies over the failure layer (the code never hides
        // the layer); under Robolectric a web view takes no size, so its place among the page's layers is read
        ScreenCheck.tap(terms.findViewById(R.id.tv_load_indicator_failed));
        shadowOf(termsWeb).getWebViewClient().onPageFinished(termsWeb, termsWeb.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layers = (ViewGroup) termsWeb.getParent();
        assertTrue(termsWeb.isShown());
        assertTrue("the failure layer lies over the reloaded page",
                layers.indexOfChild(termsWeb) > layers.indexOfChild(terms.findViewById(R.id.webview_loading)));

        // Turning the phone keeps one page in the web view and in the help centre, not a second one over it
        assertEquals(1, webPagesAfterTurning(WebViewActivity.class, "dravoro-h5://webview", "https://www.tripsite.example/en-US/faq/"));
        assertEquals(1, webPagesAfterTurning(HelpCenterActivity.class, "dravoro-native://common/help_center", "https://www.tripsite.example/en-US/faq/"));

        // On the cross-site web view, a link the page follows goes to the interceptor registered on its client, which
        // takes it
        Application app = RuntimeEnvironment.getApplication();
        Cable.get().openInternal(app, "dravoro-h5://crosssite-webview", Map.of("url", "https://www.tripsite.example/en-US/faq/"));
        CrossSiteWebViewActivity cross = Robolectric.buildActivity(CrossSiteWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView crossWeb = cross.findViewById(R.id.webview);
        CrossSiteWebViewClient client = (CrossSiteWebViewClient) shadowOf(crossWeb).getWebViewClient();
        List<String> taken = new ArrayList<>();
        client.register(new IWebViewUrlInterceptor() {
            @Override public boolean intercept(WebView view, String url) { return taken.add(url); }
            @Override public void destroy() { }
        });
        String link = "https://www.tripsite.example/en-US/orders/";
        assertTrue(client.shouldOverrideUrlLoading(crossWeb, linkTo(link)));
        assertEquals(List.of(link), taken);
    }

    /** The web view's request for a link the page follows. */
    private static WebResourceRequest linkTo(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
