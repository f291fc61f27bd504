/*
 * Signs in an account by session token, types a second email on the link-email page, and checks
 * the backend's record of the link it sends. The test then checks that the page moves on to the
 * "email sent" page. The static Backend is started once per class and pointed to through a system
 * property that is cleared when the class ends. Success is judged on both sides: the next started
 * activity, and the single entry in store.emailBindLinks.
 */
package com.dravoro.account_implementation.account.account_security.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

/**
 * Linking an email: a signed-in traveller types an email to add as a sign-in way; the backend sends that address a
 * link for this account and the page shows the "email sent" page.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkEmailInputActivityTest {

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

    @Test
    public void theTypedEmailGetsALinkForThisAccount() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("first.address@example.com", "password123");
        String token = store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-link-email-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        // The signed-in session must exist before the page opens, since the link is recorded
        // against this user.
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // A plain host activity launches the page, and its shadow supplies the intent to build it
        // from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkEmailInputActivity.start(host, "");
        LinkEmailInputActivity page = Robolectric.buildActivity(LinkEmailInputActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ((EditText) page.findViewById(R.id.emailEt)).setText("second.address@example.com");
        page.findViewById(R.id.confirmTv).performClick();

        Intent sent = null;
        // Same polling as elsewhere: 100 ms of looper time and 50 ms of real sleep per round, up
        // to 300 rounds, ending at the first started activity.
        for (int i = 0; i < 300 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            sent = shadowOf(page).getNextStartedActivity();
        }
        // The message includes the link count to show whether the backend was reached when no page
        // opened.
        assertNotNull("no 'email sent' page; links: " + store.emailBindLinks.size(), sent);
        assertEquals(EmailSendSuccessActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(1, store.emailBindLinks.size());
        // Each link's value is an array with the account in slot 0 and the target address in slot
        // 1.
        Object[] link = store.emailBindLinks.values().iterator().next();
        assertSame(user, link[0]);
        assertEquals("second.address@example.com", link[1]);
    }
}
