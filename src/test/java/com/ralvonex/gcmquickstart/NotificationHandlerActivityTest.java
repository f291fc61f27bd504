package com.ralvonex.gcmquickstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkManager;

import com.ralvonex.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 8: opening a push notification hands its link, marked as from a push, to the splash screen and closes the handler. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerActivityTest {

    @Test
    public void openingAPushStartsTheSplashWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        String link = "dravoro://experience/activity_detail?activity_id=1001";
        Intent push = new Intent(app, NotificationHandlerActivity.class)
                .putExtra("deep_link", link)
                .putExtra("utm_campaign", "spring_sale")
                .putExtra("request_id", "r-1");

        ActivityController<NotificationHandlerActivity> c = Robolectric.buildActivity(NotificationHandlerActivity.class, push).create();

        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(link, splash.getDataString());
        assertTrue(splash.getBooleanExtra(NotificationHandlerActivity.EXTRA_FROM_PUSH, false));
        assertEquals("spring_sale", splash.getStringExtra(NotificationHandlerActivity.EXTRA_PUSH_UTM_CAMPAIGN));
        assertEquals("pushsrv", splash.getStringExtra(NotificationHandlerActivity.EXTRA_PUSH_LINK_FROM));
        assertTrue(c.get().isFinishing());
    }
}
