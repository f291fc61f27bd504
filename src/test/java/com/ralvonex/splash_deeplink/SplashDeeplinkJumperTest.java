/*
 * Sets up the app context, the key-value store, WorkManager, a global market region and the Cable
 * router with the app's config, and records every URL that Cable parses. It then checks two paths
 * through SplashDeeplinkJumper. An app-scheme link is parsed into its inner route, which the
 * listener records. A web URL starts an activity whose router start params carry that URL.
 */
package com.ralvonex.splash_deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.market.MarketManager;
import com.dravoro.router.Cable;
import com.dravoro.router.KLCableLifecycleListener;
import com.dravoro.router.crouter.page.PageStartParams;
import com.ralvonex.init.CableConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** An incoming link handed to SplashDeeplinkJumper is opened through the whole link table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashDeeplinkJumperTest {

    /**
     * Each parsed URL mapped to its inner route, filled by the parse listener that setUp installs.
     */
    private final Map<String, String> routes = new HashMap<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ApplicationContainer.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        // WorkManager.initialize throws IllegalStateException when it is already set up, so the
        // exception is ignored and every setUp can run.
        try {
            // As the app's start does through androidx.startup (the affiliate service enqueues work).
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        // The region is put into the app's metadata before the market instance is cleared, so the
        // instance built again reads "global".
        Bundle meta = new Bundle();
        meta.putString("MARKET_REGION", "global");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        resetMarket();
        Cable.get().setCableConfiguration(new CableConfig());
        // Clearing before init leaves only the routes from this test's config.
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
     * Sets the private static singleton field to null through reflection, so the next use builds a
     * new instance.
     */
    private static void resetMarket() throws Exception {
        Field f = MarketManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void appLinkIsParsedAndOpened() {
        String url = "dravoro://fnb?city_id=12";
        SplashDeeplinkJumper.jump(app, url, SplashDeeplinkJumper.LinkType.DEEPLINK, false);
        // The link's host and query must be turned into the flutter route by the app's link table.
        // The parse listener records it under the original URL.
        assertEquals("dravoro-flutter://fnb/vertical", routes.get(url));
    }

    @Test
    public void webUrlOpensTheInAppWebView() {
        String page = "https://www.dravoro.com/blog/42";
        SplashDeeplinkJumper.jump(app, page, SplashDeeplinkJumper.LinkType.WEB_URL, false);
        // The jump was given the application context, so the application's shadow is where the
        // started activity is recorded.
        Intent web = shadowOf(app).getNextStartedActivity();
        // The started page's parameters travel as a parcelable extra, and the page URL is read
        // back from their map.
        PageStartParams started = web.getParcelableExtra("router_start_params");
        assertEquals(page, started.getParamsMap().get("url"));
    }
}
