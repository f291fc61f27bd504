/*
 * Checks the splash advert page end to end with a cached advert: the page shows its image, button
 * text and skip button, and a skip finishes it with RESULT_OK and opens MainActivity. The test
 * first stores an advert config through the router's splash-ad service and creates an empty file
 * where the service expects the downloaded image. Then a second scenario runs in the same test: a
 * rebuild partway through the countdown. It reuses that config and file and checks that only the
 * rebuilt page goes home, and only once.
 */
package com.ralvonex.modules.ad_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.work.WorkManager;

import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.modules.ad_activity.model.SplashVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** The splash advert shows the cached ad with its button text and the skip button; skipping goes home and tells the opener it ran. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void cachedAdIsShownAndSkipGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        ISplashAdService ads = KRouter.get().getService(ISplashAdService.class, ISplashAdService.KEY_DEFAULT_IMPL);
        // Times are in epoch seconds. The advert's window opens 60 s before now and closes 600 s
        // after, so it is live while the test runs.
        long now = System.currentTimeMillis() / 1000;
        String image = "https://cdn.example.com/ad/winter.jpg";
        ads.setAdConfig(app, new SplashVideo("w1", "https://cdn.example.com/ad/winter.mp4", 0, image, "dravoro://home", "See deals",
                String.valueOf(now - 60), String.valueOf(now + 600), 0, 3, null));
        File cached = new File(ads.getFilePath(app, image)); // the image is downloaded, the video is not
        cached.getParentFile().mkdirs();
        cached.createNewFile();

        // setup() runs the page through create, start and resume. visible() attaches its window,
        // so the visibility checks below see laid-out views.
        ActivityController<AdActivity> c = Robolectric.buildActivity(AdActivity.class, new Intent(app, AdActivity.class)).setup().visible();
        AdActivity page = c.get();
        // Moves the paused main looper 300 ms forward so work the page posted while starting runs
        // before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, page.findViewById(R.id.adImageView).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.skipButton).getVisibility());
        assertEquals("See deals", ((android.widget.TextView) page.findViewById(R.id.enterText)).getText().toString());

        page.findViewById(R.id.skipButton).performClick();
        // Runs whatever the click posted, so the finish and the start of the home page have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // the splash that opened it for its result hears that the advert ran to its end
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A start is recorded on the shadow of whichever context made it, so the application is
        // checked first and the page second.
        Intent home = shadowOf(app).getNextStartedActivity();
        if (home == null) home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Runs after the first scenario so the advert config and the cached file set up above are
        // still in place.
        turnedMidCountdownOpensNothing(app);
    }

    /** Turning the phone while the advert counts down rebuilds the page; the page that went away opens nothing. */
    private static void turnedMidCountdownOpensNothing(Application app) {
        // Drops starts left over from the first scenario so only this one's are seen.
        shadowOf(app).clearNextStartedActivities();
        ActivityController<AdActivity> c = Robolectric.buildActivity(AdActivity.class, new Intent(app, AdActivity.class)).setup().visible();
        AdActivity first = c.get();
        // 1.5 s of looper time puts the first page partway into its countdown when it is rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // recreate() destroys the first page and builds a new one under the same controller, so
        // c.get() now returns the new page.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        if (opened == null) opened = shadowOf(first).getNextStartedActivity();
        assertNull("the turned page opened " + opened, opened);
        assertFalse(c.get().isFinishing());
        // the rebuilt page's countdown, run to its end, goes home once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(c.get().isFinishing());
        opened = shadowOf(app).getNextStartedActivity();
        if (opened == null) opened = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Exactly one start: after the MainActivity start is consumed, none is left queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
