/*
 * Runs email sign-up against a local backend that already holds one account. The email page asks
 * the backend about the typed address: a taken address ends in a dialog with the "account exists"
 * text and no new page, and a new one opens the password page with the address as an extra. There,
 * a password that breaks the rules must leave the store without that user, and a good one must
 * create the account and sign the app in. The helpers poll the main looper while the backend's
 * threads answer, and the dialog helpers read whichever dialog was shown last.
 */
package com.dravoro.account_implementation.register.view.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/**
 * Signing up by email asks the backend whether the address has an account; a new one goes on to set a password, and a
 * password that keeps the rules creates the account (no captcha is asked for) and signs the app in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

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

    /**
     * A fixed wait of 20 rounds, because the condition is never true; it is used where the test
     * checks that nothing happened.
     */
    private static void idle() throws InterruptedException {
        idleUntil(() -> false, 20);
    }

    /** Lets the main looper and the network's threads run until done holds (or the tries run out). */
    private static void idleUntil(java.util.function.BooleanSupplier done, int tries) throws InterruptedException {
        // Each round moves the main looper 100 ms and sleeps 50 ms so replies from other threads
        // can land. The loop stops early once done holds, fails nothing on timeout, and leaves the
        // asserts to the caller.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void newEmailGoesOnToSetAPasswordAndAKnownOneIsStopped() throws Exception {
        // The address registered here is the one the first attempt must be turned away on.
        backend.store.register("taken@example.com", "password123");
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegisterActivity.startRegisterByEmail(host, null, false, 100);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears what the application shadow has recorded as started up to this point.
        shadowOf(app).clearNextStartedActivities();
        EditText email = page.findViewById(R.id.emailEt);

        email.setText("taken@example.com");
        page.findViewById(R.id.nextStepTv).performClick();
        // The null check comes first and short-circuits, because dialogTexts dereferences the
        // latest dialog and would throw before one is shown.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains(page.getString(R.string.account_register_email_account_exists)), 300);
        // The taken address must not open the next page, and only the dialog is expected.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(dialogTexts().contains(page.getString(R.string.account_register_email_account_exists)));

        ShadowDialog.getLatestDialog().dismiss();
        email.setText("new.traveller@example.com");
        page.findViewById(R.id.nextStepTv).performClick();
        // peek does not consume the intent, so the get below still returns it.
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 300);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterNormalSetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password page gets the address only through this extra.
        assertEquals("new.traveller@example.com", next.getStringExtra("key_intent_email"));

        // On the password page a password that breaks the rules is refused there; a good one creates the account and signs the app in.
        RegisterNormalSetPasswordActivity passwordPage = Robolectric.buildActivity(RegisterNormalSetPasswordActivity.class, next).setup().visible().get();
        EditText password = passwordPage.findViewById(R.id.passwordEt);
        password.setText("abc");
        passwordPage.findViewById(R.id.confirmTv).performClick();
        // After a fixed wait, a refused password must not have created the account in the store.
        idle();
        assertNull(backend.store.usersByEmail.get("new.traveller@example.com"));
        password.setText("Trav3l-Far-Away");
        passwordPage.findViewById(R.id.confirmTv).performClick();
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        // Polls until the service reports a session, for up to 300 rounds.
        for (int i = 0; i < 300 && !account.isLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Store.User created = backend.store.usersByEmail.get("new.traveller@example.com");
        assertNotNull("no account was created", created);
        assertTrue("the app did not sign in", account.isLoggedIn());
        // The token the app holds must map in the store to the account just created.
        assertEquals(created, backend.store.sessions.get(account.getToken()));
        assertTrue(passwordPage.isFinishing());
    }

    /**
     * Reads every text view in the latest dialog's window, shown or not, in depth-first order;
     * this requires a dialog to exist.
     */
    private static java.util.List<String> dialogTexts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
