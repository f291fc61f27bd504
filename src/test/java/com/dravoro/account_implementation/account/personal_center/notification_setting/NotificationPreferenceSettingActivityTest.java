/*
 * Checks the notification-preference page under Robolectric against an in-process backend whose
 * address reaches the app through a system property. The test turns two of a user's preferences
 * off, signs the app in with that user's session token, and polls the main looper until the page
 * shows the loaded state. It then turns one box on, taps save, and polls the backend's stored map
 * until the change arrives.
 */
package com.dravoro.account_implementation.account.personal_center.notification_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.base_platform.router.KRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** The notification-preference page shows the account's saved channels and saves a change to the backend. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPreferenceSettingActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port passed is 0, and the port actually used is read back from backend.port(), so
        // the URL can only be built after start returns.
        backend = Backend.start(0);
        // Set in @BeforeClass, so the address is in place before any service or page sends a
        // request.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // A system property outlives the class, so it is cleared so that a later class in the same
        // JVM does not reach this closed backend.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Each pass advances the main looper's clock by 100 ms, which runs the tasks due in that
     * window, then sleeps 50 ms of real time so work on other threads can post its results.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void savedChannelsShowAndATurnedOnChannelIsSaved() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("prefs.test@example.com", "password123");
        String token = store.openSession(user);
        // email_remind is not seeded, yet the assertions expect it shown checked and stored as
        // true, so the test relies on it being on by default.
        user.notificationPrefs.put("email_promo", false);
        user.notificationPrefs.put("sms_remind", false);

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-prefs-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        NotificationPreferenceSettingActivity page =
                Robolectric.buildActivity(NotificationPreferenceSettingActivity.class).setup().visible().get();
        CheckBox promoEmail = page.findViewById(R.id.promotionsEmailCb);
        CheckBox remindEmail = page.findViewById(R.id.remindersEmailCb);
        CheckBox remindSms = page.findViewById(R.id.remindersSMSCb);
        // The checked reminders-email box is the sign that the saved preferences have loaded. The
        // wait is at most 300 passes, about 30 s of looper time and 15 s of real sleep.
        for (int i = 0; i < 300 && !remindEmail.isChecked(); i++) idle(1);
        assertFalse(promoEmail.isChecked());
        assertTrue(remindEmail.isChecked());
        assertFalse(remindSms.isChecked());

        promoEmail.setChecked(true);
        assertTrue(page.findViewById(R.id.saveRl).isEnabled());
        page.findViewById(R.id.saveRl).performClick();
        // Polls the backend's map rather than the screen, so the wait ends only once the save
        // request has reached the store.
        for (int i = 0; i < 300 && !user.notificationPrefs.get("email_promo"); i++) idle(1);
        assertEquals(true, user.notificationPrefs.get("email_promo"));
        // The channels that were not touched must keep their values through the save.
        assertEquals(false, user.notificationPrefs.get("sms_remind"));
        assertEquals(true, user.notificationPrefs.get("email_remind"));
    }
}
