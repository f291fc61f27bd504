/*
 * Drives the app's JavaScript bridge the way a web page would, inside a Robolectric activity
 * holding a WebView. A proxy IWebViewPage hands the bridge that WebView and host, the bridge is
 * registered through JSBridgeManager, and calls go in through the interface the bridge adds. The
 * test checks what each call starts: a share sheet, a system chooser whose link the backend
 * shortened, and an Instagram stories intent. It also reads each callback answer from the last
 * evaluated JavaScript. A local Backend serves the endpoints, and its address is set as the API
 * host property for the class.
 */
package com.ralvonex.init.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dravoro.jsbridge.DravoroJSBridge;
import com.ralvonex.R;
import com.ralvonex.activity.webview.IWebViewPage;
import com.ralvonex.activity.webview.JSBridgeManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.Supplier;

import backend.Backend;

/** A web page's platform.openShare opens the share sheet; "More" hands title, text and link to the system share. Its
 *  platform.openShareStory shares a video story to Instagram as a video. */
@RunWith(RobolectricTestRunner.class)
public class AllBusinessJSBridgeRegisterTest {

    /**
     * Started once for the class and closed after it, together with the API host property.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Polls up to 300 times, each round advancing the main looper 100 ms and sleeping 50 ms of
     * real time. It returns the last value, which is still null on timeout.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return value.get();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void openShareShowsTheSheetAndMoreSendsTitleTextAndLink() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        WebView webView = new WebView(host);
        host.setContentView(webView);
        // The proxy answers getWebView and getContext. Every other method returns null, so the
        // handlers under test may rely only on these two.
        IWebViewPage page = (IWebViewPage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IWebViewPage.class}, (proxy, method, args) ->
                        method.getName().equals("getWebView") ? webView : method.getName().equals("getContext") ? host : null);
        DravoroJSBridge bridge = new DravoroJSBridge(webView);
        JSBridgeManager.getInstance().register(bridge, page); // the application registered the "platform" namespace at start
        DravoroJSBridge.DravoroJSBridgeInterface js =
                (DravoroJSBridge.DravoroJSBridgeInterface) shadowOf(webView).getJavascriptInterface("_dravoroJSBridge");

        String link = backend.baseUrl() + "activity/1001-tokyo-disneyland?spm=share";
        js.call("{\"method\":\"platform.openShare\",\"callbackId\":\"3\",\"args\":{\"title\":\"Tokyo Disneyland Ticket\","
                + "\"content\":\"One-day admission\",\"url\":\"" + link + "\"}}");
        DialogFragment sheet = await(() -> (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));
        assertNotNull(sheet);
        // The sheet's view exists only after its fragment is created, so the lookup waits for it
        // before searching for the localised "More" label.
        View more = await(() -> sheet.getView() == null ? null : find(sheet.getView(), host.getString(R.string.share_more)));
        ((View) more.getParent()).performClick();

        // The backend shortens the page's link with the share's tracking parameters; the short link goes out.
        Intent chooser = await(() -> shadowOf(host).peekNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Tokyo Disneyland Ticket\nOne-day admission\nhttps://s.dravoro.com/c/"));
        // The code after the last '/' of the shared text is the key into the backend's stored
        // short links.
        String target = backend.store.support.shortLinks.get(text.substring(text.lastIndexOf('/') + 1));
        assertTrue(target, target.startsWith(link + "&") && target.contains("utm_source=more"));
        // The page's callback 3 answers success and names the channel used.
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"callbackId\":\"3\"") && answer.contains("success") && answer.contains("More"));

        // A video story (backgroundMaterialType 1) reaches Instagram's stories as a video.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.StoriesActivity");
        IntentFilter stories = new IntentFilter("com.instagram.share.ADD_TO_STORY");
        stories.addDataType("image/*");
        stories.addDataType("video/*");
        // The package manager gets an activity that accepts the stories action for image and video
        // types, so the share can resolve a target.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(instagram, stories);
        while (shadowOf(host).getNextStartedActivity() != null) ;
        // The backend serves this path, and the test uses it as the story's background file.
        String material = backend.baseUrl() + "v1/webbffapi/public/map/staticMap?width=9&height=16"; // a file the page names
        js.call("{\"method\":\"platform.openShareStory\",\"callbackId\":\"4\",\"args\":{\"shareType\":\"InstagramStories\","
                + "\"backgroundMaterialType\":1,\"backgroundMaterialUrl\":\"" + material + "\"}}");
        Intent story = await(() -> shadowOf(host).peekNextStartedActivity());
        // The intent read is the first one started after the earlier share intents were drained by
        // the loop above.
        assertEquals("com.instagram.share.ADD_TO_STORY", story == null ? null : story.getAction());
        assertEquals("video/mp4", story.getType());
        assertTrue(story.getData().toString(), story.getData().toString().endsWith(".mp4"));

        // valuePack.refund answers the page, which otherwise waits on its callback for good
        js.call("{\"method\":\"valuePack.refund\",\"callbackId\":\"5\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"callbackId\":\"5\""));
    }
}
