/*
 * Runs the phone-link path up to the code page, then types a code that differs from the texted
 * one. The test checks that nothing is bound and the texted code stays valid. sendCode signs in,
 * types a fixed number on the input page and returns the code page's intent. It writes the Store's
 * key for that number into number[0]. typeCode builds the code page and fills its digit cells.
 * next polls for the next activity a page starts. The Store's smsCodes map, keyed by that number,
 * links the two halves.
 */
package com.dravoro.account_implementation.account.account_security.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.dravoro.base_library.views.VerifyCodeView;
import com.dravoro.base_platform.router.KRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Error path of linking a phone: the code page with a wrong code binds nothing (whole-app: one test per class, the
 * application comes up once per JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkPhoneCheckVerifyCodeActivityTest {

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

    private static Intent next(Activity from) throws InterruptedException {
        Intent got = null;
        // Each round advances 100 ms of looper time and sleeps 50 ms of real time, for up to 300
        // rounds. On a path where no page opens, it runs the full count and returns null.
        for (int i = 0; i < 300 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            got = shadowOf(from).getNextStartedActivity();
        }
        return got;
    }

    private static void cells(View v, List<EditText> out) {
        // Depth-first order matches the digit cells' layout order, which typeCode relies on to
        // place each digit.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), out);
    }

    /** Signs in a new account, types the phone on the link page and returns the code page the page opened (number in [0]). */
    private static Intent sendCode(Store.User user, String[] number) throws Exception {
        Store store = backend.store;
        String token = store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        // Deriving global_id from the session token keeps it distinct per account.
        login.put("global_id", "g-" + token);
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkPhoneInputActivity.start(host, true);
        LinkPhoneInputActivity input = Robolectric.buildActivity(LinkPhoneInputActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        String countryCode = ((TextView) input.findViewById(R.id.phoneCountryCodeTv)).getText().toString();
        // The Store keys codes by the country code without "+", a dash, and the local number; for
        // example, "+1" shown gives "1-98765432".
        number[0] = countryCode.replace("+", "") + "-98765432";
        ((EditText) input.findViewById(R.id.phoneEt)).setText("98765432");
        input.findViewById(R.id.confirmTv).performClick();

        Intent codePage = next(input);
        assertNotNull("the code page never opened; codes sent: " + store.smsCodes, codePage);
        assertNotNull("no code went to " + number[0] + ": " + store.smsCodes, store.smsCodes.get(number[0]));
        assertEquals(LinkPhoneCheckVerifyCodeActivity.class.getName(), codePage.getComponent().getClassName());
        return codePage;
    }

    private static LinkPhoneCheckVerifyCodeActivity typeCode(Intent codePage, String code) {
        LinkPhoneCheckVerifyCodeActivity check = Robolectric.buildActivity(LinkPhoneCheckVerifyCodeActivity.class, codePage).setup().visible().get();
        VerifyCodeView codeView = check.findViewById(R.id.verifyCodeView);
        List<EditText> digits = new ArrayList<>();
        cells(codeView, digits);
        // The code must have one character per cell, or the digits would not line up.
        assertEquals(code.length(), digits.size());
        // Each cell is given one character in order.
        for (int i = 0; i < code.length(); i++) digits.get(i).setText(String.valueOf(code.charAt(i)));
        return check;
    }

    /** Error path: a wrong code binds nothing; the page stays and clears the code cells; the texted code stays valid. */
    @Test
    public void aWrongCodeLeavesThePhoneUnbound() throws Exception {
        Store.User user = backend.store.register("wrong.code@example.com", "password123");
        String[] number = new String[1];
        Intent codePage = sendCode(user, number);
        String code = backend.store.smsCodes.get(number[0]);
        // Only the first character changes, so the length still fits the cells. A '9' becomes '0',
        // and any other digit is raised by one: "4821" becomes "5821" and "9310" becomes "0310".
        String wrong = code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);
        LinkPhoneCheckVerifyCodeActivity check = typeCode(codePage, wrong);

        // With a wrong code no page should open, so this waits out the full polling period and
        // expects null.
        Intent done = next(check);
        assertEquals("a wrong code must not link the phone", null, done);
        // The account's phone stays empty.
        assertEquals("", user.phone);
        assertTrue(!check.isFinishing());
        // The page stays open and empties the code cells.
        assertEquals("", ((VerifyCodeView) check.findViewById(R.id.verifyCodeView)).getCodeContentString());
        // The texted code is still stored under the same number.
        assertEquals(code, backend.store.smsCodes.get(number[0]));
    }
}
