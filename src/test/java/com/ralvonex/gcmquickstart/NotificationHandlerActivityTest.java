package com.ralvonex.gcmquickstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.activity.SplashActivity;
import com.ralvonex.service.NotificationReadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Opening a push notification hands its link, marked as from a push, to the splash screen and closes the handler. A signed-in
 * traveller's push token and the receipt of the opened push reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHandlerActivityTest {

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

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void openingAPushStartsTheSplashWithItsLink() throws Exception {
        Store.User user = backend.store.register("push@example.com", "password123");
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", backend.store.openSession(user));
        login.put("global_id", "g-push");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);
        // The messaging SDK's new token, as RegistrationIntentService hands it on (there is no Firebase project here).
        PushUtils.sendRegistrationToServer(app, QuickstartPreferences.EXTRA_FCM_TOKEN, "fcm-token-1");
        await(() -> backend.store.support.pushTokens.get(user) != null);
        assertEquals("fcm-token-1|1", backend.store.support.pushTokens.get(user));
        shadowOf(app).clearNextStartedActivities();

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

        // The handler queues the push's receipt (a job, NotificationReadService); run it as the system does.
        assertNotNull(shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(10111));
        Robolectric.buildService(NotificationReadService.class).create().get().onHandleWork(push);
        // The replacement fills the list under its lock: read it under the same lock, never half-filled.
        await(() -> pushOpens(user) != null);
        assertEquals(List.of("dravoro|r-1|"), pushOpens(user));

        // An IM push without a link, while the app is in front, becomes an in-app event (it threw on the main thread)
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(PushUtils.sendIMEvent(app, PushUtils.DATA_IM_ACTION, "Chat", "Hello", null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> pushOpens(Store.User user) {
        synchronized (backend.store.support) {
            return backend.store.support.pushOpens.get(user) == null ? null : List.copyOf(backend.store.support.pushOpens.get(user));
        }
    }
}
