/*
 * Inflates each listed account layout in an AppCompat activity and collects those whose
 * EditTextInputLayout fails on inflate. A failure is blamed on the widget when the root cause's
 * top stack frame is in EditTextInputLayout or its message names it; any other failure is listed
 * with its cause. All layouts are tried before the single assertion, so one run names every broken
 * one.
 */
package com.dravoro.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravoro.account_implementation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every layout that wraps a sign-in / account field in EditTextInputLayout must give it its EditText as
 * first child (EditTextInputLayout.onFinishInflate takes getChildAt(0)); otherwise the page crashes on inflate
 * (account deletion, link-check password, public email / phone sign-in, Korean e-mail sign-up, order-based password reset, phone sign-up).
 */
@RunWith(RobolectricTestRunner.class)
public class EditTextInputLayoutInflateTest {

    @Test
    public void everyEditTextInputLayoutHoldsItsEditText() {
        // An AppCompat host with an AppCompat theme lets the layouts' AppCompat views and theme
        // attributes resolve.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // A LinkedHashMap keeps the failure list in the order given here.
        Map<String, Integer> layouts = new LinkedHashMap<>();
        layouts.put("fragment_account_delete_password_verify", R.layout.fragment_account_delete_password_verify);
        layouts.put("activity_account_security_link_check_password", R.layout.activity_account_security_link_check_password);
        layouts.put("fragment_public_email_login", R.layout.fragment_public_email_login);
        layouts.put("fragment_public_phone_login", R.layout.fragment_public_phone_login);
        layouts.put("fragment_korean_register_email", R.layout.fragment_korean_register_email);
        layouts.put("activity_forget_pwd_verify_order", R.layout.activity_forget_pwd_verify_order);
        layouts.put("fragment_register_phone", R.layout.fragment_register_phone);
        List<String> broken = new ArrayList<>();
        for (Map.Entry<String, Integer> e : layouts.entrySet()) {
            try {
                // A parent supplies layout params, but attachToRoot is false, so nothing is added
                // to it.
                LayoutInflater.from(host).inflate(e.getValue(), new FrameLayout(host), false);
            } catch (RuntimeException ex) {
                // The inflater can wrap the widget's error, so the chain is walked to its root
                // cause.
                Throwable root = ex;
                while (root.getCause() != null) root = root.getCause();
                // startsWith also matches nested classes of EditTextInputLayout, and since &&
                // binds tighter than ||, either check alone counts.
                if (root.getStackTrace().length > 0 && root.getStackTrace()[0].getClassName().startsWith(EditTextInputLayout.class.getName())
                        || String.valueOf(root.getMessage()).contains("EditTextInputLayout")) {
                    broken.add(e.getKey());
                } else {
                    broken.add(e.getKey() + " (" + root + ")");
                }
            }
        }
        assertTrue("layouts whose EditTextInputLayout has no EditText: " + broken, broken.isEmpty());
    }
}
