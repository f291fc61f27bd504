/*
 * Checks the email branch of the forgot-password page end to end. A user is registered straight in
 * the backend's store, and the page is opened with the start parameter the router would attach.
 * The email is typed and confirm is clicked, then the test waits for a dialog and expects the
 * reset-success string among its visible texts. Last, the store must hold exactly one password
 * reset, and it must belong to that user.
 */
package com.dravoro.account_implementation.account.forget_password.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.account_external.start_params.ForgetPasswordStartParams;
import com.dravoro.account_implementation.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/** The forgot-password page sends the reset email of a registered account through the backend. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves the whole class. Its port is read back through port() rather than
        // fixed, and the host property sends every API call the page makes to it.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before closing, so later test classes in the same JVM do not aim at a backend
        // that is gone.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Depth-first gathering of each TextView whose own visibility is VISIBLE. Parents are not
     * checked, so text inside a hidden container is still gathered.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void emailResetIsSentForARegisteredAccount() throws Exception {
        Store store = backend.store;
        String email = "forgot.test@example.com";
        Store.User user = store.register(email, "password123");

        // The page as KRouter.startPage hands it over (WMRouterAdapter: the start param under START_PARAM_KEY).
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(app, ForgetPwdActivity.class)
                .putExtra("dravoro_page_start_param_key", new ForgetPasswordStartParams(0)); // 0: by email
        ForgetPwdActivity page = Robolectric.buildActivity(ForgetPwdActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView input = page.findViewById(R.id.emailEt);
        input.setText(email);
        page.findViewById(R.id.confirmTv).performClick();
        Dialog dialog = null;
        // Up to 300 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of real
        // time so work off the main thread can finish. The first dialog of any kind ends the wait,
        // and the assertions then require it to hold the success text.
        for (int i = 0; i < 300 && (dialog = ShadowDialog.getLatestDialog()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull("no answer to the reset request", dialog);
        List<String> shown = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.account_reset_pwd_email_send_success)));
        // Exactly one entry: the single confirm click must lead to one reset request.
        assertEquals(1, store.passwordResets.size());
        assertTrue(store.passwordResets.containsValue(user));
    }
}
