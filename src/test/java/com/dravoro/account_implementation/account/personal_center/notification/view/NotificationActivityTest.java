/*
 * Logs a traveller in with a token issued by the backend store and opens the notification activity
 * directly by intent. After half a second of looper time it checks that the page stayed open, that
 * its tab title begins with the "All" string, and that the notification list is shown. No list
 * contents are checked.
 */
package com.dravoro.account_implementation.account.personal_center.notification.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;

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

/** A signed-in traveller's notification inbox comes up on its "All" tab and asks for its first page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port is read back from the started backend, and the host property routes the app's
        // API calls to it.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so the host setting does not leak into later test classes.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void inboxComesUpOnItsAllTab() {
        Store.User user = backend.store.register("inbox.test@example.com", "password123");
        // The token comes straight from the store, so login needs only it and a global id.
        String token = backend.store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        // Called only for its effect, before the login and the page run.
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-inbox-test");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        NotificationActivity page = Robolectric.buildActivity(NotificationActivity.class, new Intent(app, NotificationActivity.class))
                .setup().visible().get();
        // A single 500 ms advance of the main looper with no real-time sleep, unlike the polling
        // loops in the other tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        String tab = ((TextView) page.findViewById(R.id.title_tv_name)).getText().toString();
        // Uses startsWith, so the tab title may carry more text after the "All" label.
        assertTrue(tab, tab.startsWith(page.getString(R.string.notification_type_all)));
        // isShown needs the list and all its ancestors visible, with the view attached to a
        // window.
        assertTrue(page.findViewById(R.id.rv_notification).isShown());
    }
}
