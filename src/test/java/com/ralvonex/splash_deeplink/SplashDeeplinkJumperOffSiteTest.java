/*
 * Sets up the app context, the key-value store, WorkManager, a global market region in the app's
 * metadata and the Cable router with the app's own config. It then records every URL that Cable
 * finishes parsing. The test hands SplashDeeplinkJumper three links it must not route: an off-site
 * link, an off-site link the app itself resolves, and one with no scheme. For each it checks which
 * activity starts and that no route was parsed. The market singleton is cleared before and after
 * each test, so each test reads the region again.
 */
package com.ralvonex.splash_deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.market.MarketManager;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Fault-finding: links SplashDeeplinkJumper must not route. Needs Robolectric's guava (jre) on the class path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashDeeplinkJumperOffSiteTest {

    /**
     * Maps each parsed URL to its inner route. The listener fills it, so an empty map means Cable
     * routed nothing.
     */
    private final Map<String, String> routes = new HashMap<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // WorkManager.initialize throws IllegalStateException when WorkManager is already set up
        // in this process. The exception is ignored so that every setUp can run.
        try {
            // As the app's start does through androidx.startup (the affiliate service enqueues work).
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        // Writes the region into the package info's metadata, so that code reading MARKET_REGION
        // from the app's metadata finds the value "global".
        Bundle meta = new Bundle();
        meta.putString("MARKET_REGION", "global");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // The market instance is cleared before Cable starts, so it is built again from this
        // metadata rather than from an earlier test.
        resetMarket();
        Cable.get().setCableConfiguration(new CableConfig());
        // Clearing before init gives each test a fresh router table built from the app's config.
        Cable.get().clearRoutersAndConfig();
        Cable.get().init(app, new CableConfig());
        Cable.get().setLifecycleListener(new KLCableLifecycleListener() {
            @Override
            public void onCableDidCompleteParse(String url, String innerRoute, Map<String, ?> p) {
                routes.put(url, innerRoute);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        Cable.get().clearRoutersAndConfig();
        resetMarket();
    }

    /**
     * Uses reflection to set the private static instance field to null, since the test has no
     * other way to drop the singleton.
     */
    private static void resetMarket() throws Exception {
        Field f = MarketManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void linksTheAppDoesNotServeAreNotRouted() {
        // A plain Activity is enough here; its shadow records every activity it starts, which the
        // checks then read one at a time.
        Activity splash = Robolectric.buildActivity(Activity.class).get();
        ShadowActivity shadow = shadowOf(splash);
        // Outside the app's domains: handed to the browser, not parsed.
        String offSite = "https://www.example.org/page";
        SplashDeeplinkJumper.jump(splash, offSite, SplashDeeplinkJumper.LinkType.DEEPLINK, false);
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(offSite), browser.getData());
        assertTrue(routes.isEmpty());
        // An off-site link this app itself resolves is not sent (it would come straight back).
        ResolveInfo self = new ResolveInfo();
        self.activityInfo = new ActivityInfo();
        self.activityInfo.packageName = splash.getPackageName();
        self.activityInfo.name = "Self";
        String looping = "https://www.example.org/loop";
        // The package manager now reports that this app's own activity handles the loop link, so
        // sending the link out would open the app again.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(looping)), self);
        SplashDeeplinkJumper.jump(splash, looping, SplashDeeplinkJumper.LinkType.DEEPLINK, false);
        // Null means no activity was started for the self-resolving link.
        assertNull(shadow.getNextStartedActivity());
        // No scheme: nothing is opened.
        SplashDeeplinkJumper.jump(splash, "fnb?city_id=12", SplashDeeplinkJumper.LinkType.DEEPLINK, false);
        assertNull(shadow.getNextStartedActivity());
        // The map must still be empty after all three links, so none of them reached Cable's
        // parser.
        assertTrue(routes.isEmpty());
    }

}
