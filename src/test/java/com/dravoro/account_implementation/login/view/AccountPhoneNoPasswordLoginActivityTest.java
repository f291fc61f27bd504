/*
 * Walks phone sign-in through two pages against a local backend shared by the class. The sign-in
 * page, opened with a prefilled number, gets the backend to send a code and opens the code-entry
 * page. That page asks for a resend by voice call and signs in with the new code. Its result is
 * then handed back to the sign-in page, which must sign the app in. The store's smsCodes map,
 * keyed as "countrycode-number", is the only place the test reads each code, so it is cleared
 * before the resend.
 */
package com.dravoro.account_implementation.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.public_login.LoginSignupVerifyPhoneCodeActivity;
import com.dravoro.base_platform.router.KRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/**
 * Phone sign-in: the traveller types the phone number bound to the account and taps Next; the backend texts a code
 * to that number ("code-number"); on the code-entry page the traveller types it, the backend checks it and signs the account
 * in, and the sign-in page signs the app in with that session. A traveller who asks the code page for the code again picks one of
 * the ways the backend offers for that number (a voice call here) and signs in with the new code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPhoneNoPasswordLoginActivityTest {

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
    public void theTextedCodeSignsInTheAccountOfThatPhone() throws Exception {
        // The account starts with no phone; the number is bound to it further down, once the page
        // shows the country code.
        Store.User user = backend.store.register("phone.owner@example.com", "password123");
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        assertFalse(account.isLoggedIn());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The number passed here must come back in the phone field, as checked below; 7 is the
        // request code.
        AccountPhoneNoPasswordLoginActivity.startLoginWithPhoneForResult(host, "98765432", true, 7);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull("no sign-in page opened", opened);

        AccountPhoneNoPasswordLoginActivity page = Robolectric.buildActivity(AccountPhoneNoPasswordLoginActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = page.findViewById(R.id.phoneEt);
        assertNotNull("the phone tab is not shown", phone);
        assertEquals("98765432", phone.getText().toString());
        // The country code is read as the page shows it, e.g. "+852", because the number key and
        // the extra checked below are both built from it.
        String countryCode = ((TextView) page.findViewById(R.id.phoneCountryCodeTv)).getText().toString();
        page.findViewById(R.id.confirmTv).performClick();

        // With "+852" this gives "852-98765432", the form used both as the account's phone and as
        // the key into smsCodes.
        String number = countryCode.replace("+", "") + "-98765432";
        user.phone = number;
        ShadowActivity.IntentForResult next = null;
        // The loop polls until the sign-in page starts an activity for result, with each round
        // moving the looper 100 ms and sleeping 50 ms for the backend's threads, up to 300 rounds.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(page).getNextStartedActivityForResult();
        }
        assertNotNull("the code-entry page never opened; codes sent: " + backend.store.smsCodes, next);
        // Exactly one code went out, and it is under the built number, so the send used the page's
        // country code and the typed digits.
        assertEquals(1, backend.store.smsCodes.size());
        assertNotNull("no code went to " + number + ": " + backend.store.smsCodes, backend.store.smsCodes.get(number));
        assertEquals(LoginSignupVerifyPhoneCodeActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(countryCode, next.intent.getStringExtra("key_intent_phone_country_code"));
        assertEquals("98765432", next.intent.getStringExtra("key_intent_phone"));

        LoginSignupVerifyPhoneCodeActivity codePage = Robolectric.buildActivity(LoginSignupVerifyPhoneCodeActivity.class, next.intent).setup().visible().get();
        // When the resend countdown ends, the page offers the ways the backend sends codes to this number by; the traveller asks for a call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        List<TextView> ways = new ArrayList<>();
        // Collects the shown text views under the layout in depth-first order, so the list order
        // is the on-screen order the next assert expects.
        views(codePage.findViewById(R.id.flowLayout), ways);
        List<String> wayNames = new ArrayList<>();
        for (TextView w : ways) wayNames.add(w.getText().toString());
        // Index 1 is therefore "Voice call", which is the one clicked below.
        assertEquals(List.of("SMS", "Voice call"), wayNames);
        // Without clearing, the first SMS code would still be under the same key and end the wait
        // below at once.
        backend.store.smsCodes.clear();
        ways.get(1).performClick();
        for (int i = 0; i < 300 && backend.store.smsCodes.get(number) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        String code = backend.store.smsCodes.get(number);
        assertNotNull("no new code was sent by call", code);
        List<EditText> digits = new ArrayList<>();
        // One edit cell is expected per code character, filled in tree order, which is the order
        // the code's characters go in.
        cells(codePage.findViewById(R.id.verifyCodeView), digits);
        assertEquals(code.length(), digits.size());
        for (int i = 0; i < code.length(); i++) digits.get(i).setText(String.valueOf(code.charAt(i)));
        // The loop waits for the code page to finish on its own once the last digit is in.
        for (int i = 0; i < 300 && !codePage.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("the code did not sign in", codePage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(codePage).getResultCode());
        // The backend opened a session for this account, though the app's service has not yet seen
        // it.
        assertTrue("no session was opened for the account", backend.store.sessions.containsValue(user));

        // The two pages were built separately, so the code page's result is delivered to the
        // sign-in page by hand, with the intent it started.
        shadowOf(page).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(codePage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the app did not sign in", account.isLoggedIn());
        assertTrue(page.isFinishing());
    }

    /**
     * Descends depth-first and keeps only text views that are shown, which excludes any whose
     * ancestors are hidden.
     */
    private static void views(View v, List<TextView> out) {
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Keeps every EditText regardless of visibility, in depth-first order, which is the order the
     * digits are typed in.
     */
    private static void cells(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), out);
    }
}
