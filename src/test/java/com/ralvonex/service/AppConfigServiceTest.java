package com.ralvonex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.base.business.common.bean.UpgradeType;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.router.Cable;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.SplashActivity;
import com.ralvonex.biz.AppUpgradeBiz;
import com.ralvonex.dialog_controller.DialogController;
import com.ralvonex.dialog_controller.DialogControllerManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.AccountSupportApi;
import backend.Backend;

/**
 * The start fetches the remote settings; a release newer than the app that older versions must install makes the
 * main page show the forced update prompt with that release's title and message. The rest of the settings is applied too: the
 * currency rates reach the currency service, and a page of the app's site still opens in the app. A release older versions may
 * skip makes it show the recommended update prompt, which its close icon closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigServiceTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aForcedReleaseMakesTheMainPageAskForTheUpdateAndARecommendedOneMayBeClosed() throws Exception {
        backend.store.support.releases.add(new AccountSupportApi.Release(75800, "7.58.0", false, "A new version", "Faster search", null));
        backend.store.support.releases.add(new AccountSupportApi.Release(75900, "7.59.0", true, "Please update the app",
                "This version can no longer book", null));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The start opens the splash page (which runs the start-up work and closes); its result brings the main page back.
        ShadowActivity.IntentForResult splash = shadowOf(main.get()).getNextStartedActivityForResult();
        Activity splashPage = Robolectric.buildActivity(SplashActivity.class, splash.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.get()).receiveResult(splash.intent, shadowOf(splashPage).getResultCode(), shadowOf(splashPage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The start asked for the remote settings service; run it as the system does.
        Intent service = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null && service == null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AppConfigService.class.getName())) service = i;
        }
        assertNotNull("the start did not ask for the remote settings", service);
        Robolectric.buildService(AppConfigService.class, service).create().get().onHandleIntent(service);
        for (int i = 0; i < 300 && AppUpgradeBiz.getUpgradeType() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(AppUpgradeBiz.getUpgradeType()), AppUpgradeBiz.getUpgradeType() instanceof UpgradeType.Force);
        Map<String, Double> rates = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyRateBaseHKD();
        assertEquals(String.valueOf(rates), 7.80 / 150, rates == null || rates.get("JPYHKD") == null ? 0 : rates.get("JPYHKD"), 1e-6);
        shadowOf(app).clearNextStartedActivities();
        Cable.get().openExternal(app, "https://www.dravoro.com/blog/tips");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(web), web != null && web.getComponent() != null && web.getComponent().getPackageName().equals(app.getPackageName()));

        // Back on the main page, the prompt comes up when the Flutter home (a stand-in here) hands out the update dialog's turn.
        main.pause().stop().restart().start().resume();
        DialogControllerManager.controllerOf(DialogControllerManager.FORCE_UPDATE).assign(done -> kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull("no update prompt", prompt);
        List<String> shown = new ArrayList<>();
        texts(prompt.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Please update the app") && shown.contains("This version can no longer book"));

        // With only a release that older versions may skip, the next start of the main page shows the recommended prompt.
        backend.store.support.releases.clear();
        backend.store.support.releases.add(new AccountSupportApi.Release(76000, "7.60.0", false, "A new version", "Faster search", null));
        AppUpgradeBiz.setUpgradeType(null);
        // This time the settings leave out the in-app link host list: the settings after it are still stored.
        List<String> deeplinkHosts = backend.store.support.webviewDeeplinkWhiteList;
        backend.store.support.webviewDeeplinkWhiteList = null;
        ConfigKvCache.getInstance(app).removeValueForKey(ConfigKvCache.EXTERNAL_URLS_WHITELIST);
        try {
            Robolectric.buildService(AppConfigService.class, service).create().get().onHandleIntent(service);
            for (int i = 0; i < 300 && AppUpgradeBiz.getUpgradeType() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
        } finally {
            backend.store.support.webviewDeeplinkWhiteList = deeplinkHosts;
        }
        assertTrue(String.valueOf(AppUpgradeBiz.getUpgradeType()), AppUpgradeBiz.getUpgradeType() instanceof UpgradeType.Recommend);
        Set<String> external = ConfigKvCache.getInstance(app).getStringSet(ConfigKvCache.EXTERNAL_URLS_WHITELIST, null);
        assertTrue(String.valueOf(external), external != null && external.contains("m.dravoro.com"));
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        DialogControllerManager.controllerOf(DialogControllerManager.RECOMMEND_UPDATE).assign(done -> kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog recommended = ShadowDialog.getLatestDialog();
        assertTrue("no recommended update prompt", recommended != prompt && recommended.isShowing());
        shown.clear();
        texts(recommended.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.app_upgrade_title))
                && shown.contains(app.getString(R.string.app_upgrade_recommend_update_desc))
                && shown.contains(app.getString(R.string.app_upgrade_update_now)));
        View close = recommended.findViewById(R.id.kbn_close_update);
        assertTrue("the close icon is not shown", close.isShown() && close.getHeight() > 0);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recommended.isShowing());

        // A dialog whose turn is handed out before its page asks to show it still shows.
        boolean[] showing = {false};
        DialogController early = DialogControllerManager.controllerOf("EarlyAssignedDialog");
        early.assign(done -> kotlin.Unit.INSTANCE);
        early.tryToShow(() -> { showing[0] = true; return kotlin.Unit.INSTANCE; });
        assertTrue("the dialog was never shown", showing[0]);
    }
}
