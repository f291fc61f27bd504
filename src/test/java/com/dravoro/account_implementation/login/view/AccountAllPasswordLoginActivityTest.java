/*
 * Runs the email-and-password sign-in page against a local backend, which is reached through the
 * "dravoro.api.host" property and shared by the class. The page is opened through its own starter,
 * and the enabled state and contrast of "Sign in" are checked with the fields typed in both
 * orders. After the click the page must return RESULT_OK, and the account service must hold a
 * token that the store maps back to the registered user.
 */
package com.dravoro.account_implementation.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.Md5Utils;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/** Legacy native sign-in: email and password on the sign-in page sign the traveller in with the backend's session. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountAllPasswordLoginActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // The URL uses the port the backend reports, not the argument passed to start.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend closes, so later test classes do not send
        // requests to this host.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    @Test
    public void emailAndPasswordSignIn() throws Exception {
        // Registered as the app's pages send a password: its MD5 hex.
        Store.User user = backend.store.register("traveller@example.com", Md5Utils.getMD5HexString("secret-pass-1"));
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        // The same service instance is checked before sign-in and after it, and its token is
        // looked up in the store at the end.
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        assertTrue(!account.isLoggedIn());

        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opening the page through its own starter means the intent carries the starter's extras;
        // 100 is only the request code.
        AccountAllPasswordLoginActivity.startLoginWithDefaultForResult(host, false, 100);
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        AccountAllPasswordLoginActivity page = Robolectric.buildActivity(AccountAllPasswordLoginActivity.class, opened).setup().visible().get();
        // Runs posted main-thread work so the button shows the empty-field state before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView signIn = page.findViewById(R.id.confirmTv); // "Sign in" reads while it waits for the fields, and after
        double waiting = ScreenCheck.contrast(signIn);
        boolean waited = !signIn.isEnabled();
        // The password typed before the email; "Sign in" turns on once the email is in too.
        ((EditText) page.findViewById(R.id.passwordEt)).setText("secret-pass-1");
        ((EditText) page.findViewById(R.id.emailEt)).setText("traveller@example.com");
        assertTrue("\"Sign in\" stayed off with the password typed first", signIn.isEnabled());
        ((EditText) page.findViewById(R.id.passwordEt)).setText("");
        ((EditText) page.findViewById(R.id.emailEt)).setText("");
        ((EditText) page.findViewById(R.id.emailEt)).setText("traveller@example.com");
        ((EditText) page.findViewById(R.id.passwordEt)).setText("secret-pass-1");
        double ready = ScreenCheck.contrast(signIn);
        // One assertion covers both states: disabled before typing, enabled after, and a contrast
        // of at least 3:1 each time. On failure the message prints both ratios, e.g. "2.5:1, then
        // 4.6:1".
        assertTrue("\"Sign in\" at " + waiting + ":1, then " + ready + ":1", waited && waiting >= 3 && ready >= 3 && signIn.isEnabled());
        page.findViewById(R.id.confirmTv).performClick();
        // Each of up to 300 rounds moves the main looper 100 ms and sleeps 50 ms, so the request
        // on other threads can finish. The loop stops once the page is finishing, and the asserts
        // below catch a timeout.
        for (int i = 0; i < 300 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(account.isLoggedIn());
        // assertSame: the token must map to the very object registered above.
        assertSame(user, backend.store.user(account.getToken()));
    }
}
