package com.ralvonex.flutter.bridgeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.cs_flutter.ShareParams;
import com.dravoro.cs_share.bean.SharePageModel;
import com.dravoro.cs_share.ui.ShareDialogFragment;
import com.dravoro.router.crouter.page.PageStartParams;
import com.ralvonex.MainActivity;
import com.ralvonex.activity.SplashActivity;
import com.ralvonex.splash_deeplink.DeeplinkAction;
import com.ralvonex.splash_deeplink.DeeplinkDispatcher;
import com.ralvonex.splash_deeplink.interceptor.DirectlyLaunchingDeeplinkInterceptor;
import com.ralvonex.splash_deeplink.interceptor.ShortLinkInterceptor;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * A share asked for by a Flutter page opens the share sheet over the current page; "Copy" puts the backend's short link
 * to the page's link on the clipboard. That short link, opened as the splash page's link chain does, opens the page's link;
 * one the backend does not know, opened from outside, opens once in the in-app web page.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareHandlerImplTest {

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

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void copyInTheShareSheetCopiesThePageLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        String link = "https://www.dravoro.com/en-US/activity/1001-tokyo-disneyland-ticket/";
        ShareParams params = new ShareParams("Tokyo Disneyland Ticket", "One-day admission", link, "", "Share this activity",
                "activity_detail", Collections.emptyList());

        assertTrue(new ShareHandlerImpl(app).share(params));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        RecyclerView others = sheet.getView().findViewById(com.dravoro.base.business.R.id.recyclerOtherShareItems);
        // The sheet under its title, channels and Cancel has its fill; the page does not show through it.
        assertEquals(0, ScreenCheck.seeThrough((View) others.getParent()), 0);
        RecyclerView.Adapter adapter = others.getAdapter();
        // each row's word says what it does ("Copy link", not "Label")
        View copy = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(others, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            assertFalse("a share row reads Label", find(row.itemView, "Label") != null || find(row.itemView, "Text") != null);
            if (copy == null && find(row.itemView, "Copy link") != null) copy = row.itemView;
        }
        copy.findViewById(com.dravoro.base.business.R.id.llItem).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 300 && !clipboard.hasPrimaryClip(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The backend shortens the page link (tagged as a copied link); the short link is what is copied.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("https://s.dravoro.com/c/"));
        String target = backend.store.support.shortLinks.get(copied.substring(copied.lastIndexOf('/') + 1));
        assertTrue(target, target.startsWith(link + "?") && target.contains("utm_medium=link-copy"));
        // Opened from a browser or a chat, the short link is the app's: the package manager names the splash page for it.
        ResolveInfo handler = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(copied))
                .addCategory(Intent.CATEGORY_BROWSABLE), PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SplashActivity.class.getName(), handler == null ? null : handler.activityInfo.name);
        // A sheet whose model has no share entity yet (the top row allows that) opens with its channel row,
        // without a crash while its view is made.
        new ShareDialogFragment(new SharePageModel(), null, null).show(page.getSupportFragmentManager(), "noEntity");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment noEntity = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("noEntity");
        assertTrue("the sheet without an entity has no view", noEntity != null && noEntity.getView() != null);
        noEntity.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened from outside, the short link goes through the splash page's short-link step, which asks the backend what it stands for.
        List<String> opened = new ArrayList<>(), inWebView = new ArrayList<>();
        DeeplinkAction splash = new DeeplinkAction() {
            @Override public void finish() { }
            @Override public void launch(String deeplink) { opened.add(deeplink); }
            @Override public void cancel() { }
        };
        DeeplinkDispatcher chain = new DeeplinkDispatcher.Builder(splash)
                .addDeeplinkInterceptor(new ShortLinkInterceptor(web -> { inWebView.add(web); return kotlin.Unit.INSTANCE; }))
                .addDeeplinkInterceptor(new DirectlyLaunchingDeeplinkInterceptor()).build();
        chain.run(copied);
        for (int i = 0; i < 300 && inWebView.isEmpty() && opened.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(List.of(target), inWebView);
        // A short link the backend does not know, opened from outside on a later start, comes to the splash page, which hands it to
        // the main page to open as it is: once, in the in-app web page (handed out, it came straight back to the splash page).
        String unknown = "https://s.dravoro.io/c/unknown";
        CommonKvCache.getInstance(app).putBoolean(CommonKvCache.FIRST_INSTALL, false);
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(unknown))).setup();
        awaitStarted(app);
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        awaitStarted(app);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), web.getComponent() == null ? String.valueOf(web) : web.getComponent().getPackageName());
        assertEquals(unknown, ((PageStartParams) web.getParcelableExtra("router_start_params")).getParamsMap().get("url"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void awaitStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
