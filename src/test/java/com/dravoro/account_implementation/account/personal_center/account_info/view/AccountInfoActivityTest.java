/*
 * Logs a traveller in through the account service with a session token issued by the backend
 * store. It opens the account-info page and waits until the registered email appears among the
 * visible texts of its info view, which shows the profile came from the backend. It then follows
 * the settings deep link, captures the started intent and builds the settings activity from it.
 * Once its loading indicator is no longer visible, it checks that no texts overlap and that the
 * password, delete-account and logout rows pass ScreenCheck.unusable.
 */
package com.dravoro.account_implementation.account.personal_center.account_info.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.account.personal_center.edit_account.EditAccountActivity;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;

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

/** A signed-in traveller opens the account-info page and sees the profile the backend holds; the settings page shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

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
        // Cleared so the host setting does not carry into later test classes.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Gathers the text of each TextView that is itself VISIBLE, depth-first. Ancestors' visibility
     * is ignored.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void signedInAccountInfoShowsTheBackendsProfile() throws Exception {
        Store store = backend.store;
        String email = "profile.test@example.com";
        // The token comes straight from the store, so the login skips any sign-in screen; the
        // service is given only the token and a global id.
        String token = store.openSession(store.register(email, "password123"));

        Application app = RuntimeEnvironment.getApplication();
        // The result is unused. The call is made only for its effect, before the login and the
        // pages run.
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-profile-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        // Checked before any page opens, so a failed login shows up here instead of as a missing
        // email later.
        assertTrue(account.isLoggedIn());

        AccountInfoActivity page = Robolectric.buildActivity(AccountInfoActivity.class).setup().visible().get();
        View infos = page.findViewById(R.id.account_info_accountinfosview);
        List<String> shown = new ArrayList<>();
        // The list is cleared and refilled each round, so texts from an earlier render never
        // satisfy the check. The wait is up to 300 rounds of 100 ms looper time plus 50 ms real
        // sleep.
        for (int i = 0; i < 300 && !shown.contains(email); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown.clear();
            texts(infos, shown);
        }
        assertTrue(shown.toString(), shown.contains(email));
        // The page must still be open once the profile has loaded.
        assertFalse("the page closed", page.isFinishing());

        // The settings page beside it (its link): its rows under the title bar apart, change password and delete account with a
        // size and a word, log out with its word at the foot (LAYOUTS.md)
        Cable.get().openInternal(app, "dravoro-native://account/settings", new HashMap<>());
        // Robolectric records the intent instead of launching it. The test checks its target class
        // and builds the activity from that same intent, so any extras carry over.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EditAccountActivity.class.getName(), opened.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(EditAccountActivity.class, opened).setup().visible().get();
        View indicator = settings.findViewById(R.id.discovery_load_indicator);
        // Waits while the indicator is VISIBLE; either GONE or INVISIBLE ends the wait.
        for (int i = 0; i < 300 && indicator.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // overlappingTexts is called twice, once to list the overlaps in the failure message and
        // once for the emptiness check.
        assertTrue(ScreenCheck.overlappingTexts(settings.getWindow().getDecorView()).toString(), ScreenCheck.overlappingTexts(settings.getWindow().getDecorView()).isEmpty());
        // Each of the four ids must give null from ScreenCheck.unusable.
        for (int id : new int[] {R.id.rl_change_pwd, R.id.ktv_change_pwd, R.id.deleteAccountRl, R.id.edite_btn_logout}) {
            assertNull(ScreenCheck.unusable(settings.findViewById(id)));
        }
    }
}
