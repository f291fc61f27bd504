package com.ralvonex.splash_deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.SplashActivity;
import com.ralvonex.modules.ad_activity.AdActivity;
import com.ralvonex.modules.ad_activity.ISplashAdService;
import com.ralvonex.modules.ad_activity.model.SplashVideo;
import com.ralvonex.service.SplashAdWorker;
import com.ralvonex.testing.ScreenCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * On a later start the splash page plays the advert that the start's worker keeps (here one already kept),
 * before it opens the app. The splash page comes up as the launcher opens it; its signature check closes it as on
 * any build not signed with the app's key, and the deeplink chain it has built runs on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashVideoAdvertTest {

    @Test
    public void laterStartShowsTheKeptAdvert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        CommonKvCache.getInstance(app).putBoolean(CommonKvCache.FIRST_INSTALL, false); // not the first start
        ISplashAdService ads = KRouter.get().getService(ISplashAdService.class, ISplashAdService.KEY_DEFAULT_IMPL);
        long now = System.currentTimeMillis() / 1000;
        String image = "https://cdn.example.com/ad/spring.jpg";
        ads.setAdConfig(app, new SplashVideo("s1", null, 0, image, "dravoro://home", "Spring sale",
                String.valueOf(now - 60), String.valueOf(now + 600), 0, 3, null));
        File kept = new File(ads.getFilePath(app, image));
        kept.getParentFile().mkdirs();
        kept.createNewFile();

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toSplash = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), toSplash.intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the start queued the worker that fetches the advert for the next start
        List<WorkInfo> fetch = WorkManager.getInstance(app).getWorkInfosByTag(SplashAdWorker.class.getName()).get();
        assertFalse("the start queued no advert fetch", fetch.isEmpty());

        ShadowActivity.IntentForResult toAd = shadowOf(splash).getNextStartedActivityForResult();
        assertNotNull("the splash page showed no advert", toAd);
        assertEquals(AdActivity.class.getName(), toAd.intent.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(AdActivity.class, toAd.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Spring sale", ((TextView) ad.findViewById(R.id.enterText)).getText().toString());
        assertTrue(ad.findViewById(R.id.skipButton).isShown());
        // what the user sees: the advert's word and countdown apart, a finger can open the advert or skip it
        List<String> overlaps = ScreenCheck.overlappingTexts(ad.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        assertNull(ScreenCheck.unusable(ad.findViewById(R.id.enterButton)));
        assertNull(ScreenCheck.unusable(ad.findViewById(R.id.skipButton)));
    }
}
