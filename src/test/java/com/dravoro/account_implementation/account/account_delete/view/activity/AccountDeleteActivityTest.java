/*
 * Runs the whole delete-account path against a local backend, from the settings tap through the
 * password, terms and confirm steps. It ends at the dialog that reports the waiting days. A static
 * Backend is started once per class, and its Store is both the source of the fixture data and the
 * place where server-side effects are checked. Two helpers support each step. await polls the main
 * looper until a condition yields a value. texts gathers the visible text on screen. Each step
 * acts on the page, awaits the next state, then asserts on both the UI and the Store.
 */
package com.dravoro.account_implementation.account.account_delete.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo;
import com.dravoro.account_implementation.account.personal_center.edit_account.EditAccountActivity;
import com.dravoro.base_platform.util.Md5Utils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import backend.Backend;
import backend.Store;

/**
 * A signed-in traveller asks to delete the account: the page has the password re-entered (the backend checks it
 * and hands a verify token), shows the terms the store serves, and on confirm applies for the close with that token; the
 * account's close is scheduled, the app signs out, and the page reports the waiting days.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountDeleteActivityTest {

    /**
     * Shared by the class and read through backend.store. Started before and closed after all
     * tests.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // The host uses the port read back from the running backend. The property is cleared in
        // stopBackend so it does not outlive this class.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Each round advances the main looper by 100 ms of virtual time, then sleeps 50 ms of real
     * time so backend threads can answer. It stops at the first non-null value. After 300 rounds
     * (about 15 s real, 30 s looper time) it returns null, and callers turn that into an assertion
     * failure.
     */
    private static <T> T await(Supplier<T> what) throws InterruptedException {
        T got = null;
        for (int i = 0; i < 300 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            got = what.get();
        }
        return got;
    }

    private static void texts(View v, List<String> out) {
        // TextView also covers buttons and edit fields. Visibility is checked on each view alone,
        // not on its ancestors.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        // Depth-first walk, so texts are collected in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void passwordThenTermsThenConfirmSchedulesTheCloseAndSignsOut() throws Exception {
        Store store = backend.store;
        String email = "leaving@example.com";
        // Registered as the app's pages send a password: its MD5 hex.
        Store.User user = store.register(email, Md5Utils.getMD5HexString("secret-pass-1"));
        // The app signs in with this session token, so the page's calls reach an account the Store
        // knows. This is the Store's only session, which is why the sessions map is later expected
        // to be empty.
        String token = store.openSession(user);

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-delete-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // On the settings page, "delete account" tapped before the account's sign-in ways arrive is ignored; once they
        // are in, it opens the delete page.
        EditAccountActivity settings;
        // The lock is released at the end of this block, which lets the backend answer. The second
        // tap, polled in await, then finds the sign-in ways loaded.
        synchronized (store) { // the server holds its answers until the first tap is made
            Cable.get().openInternal(app, "dravoro-native://account/settings", new HashMap<>());
            settings = Robolectric.buildActivity(EditAccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
            settings.findViewById(R.id.deleteAccountRl).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the early tap's effect is checked here: it started no activity.
            assertNull("a page opened before the sign-in ways arrived", shadowOf(app).getNextStartedActivity());
        }
        Intent deletePage = await(() -> {
            // The tap is repeated on every poll until a tap actually starts a page.
            settings.findViewById(R.id.deleteAccountRl).performClick();
            return shadowOf(app).getNextStartedActivity();
        });
        assertNotNull("delete account opened no page", deletePage);
        assertEquals(AccountDeleteActivity.class.getName(), deletePage.getComponent().getClassName());

        // As the Flutter account page hands over the account's sign-in ways.
        Map<String, Object> way = new HashMap<>();
        // loginId is the account's email; the confirm step is later expected to show it.
        way.put("userType", 1);
        way.put("loginId", email);
        way.put("status", 0);
        Map<String, Object> params = new HashMap<>();
        // has_password true makes the page open at the password step.
        params.put("has_password", true);
        params.put("login_ways", new ArrayList<>(Collections.singletonList(way)));
        Cable.get().openInternal(app, "dravoro-native://account/delete_verify_password", params);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the delete route opened no page", opened);
        AccountDeleteActivity page = Robolectric.buildActivity(AccountDeleteActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText password = page.findViewById(R.id.password);
        assertNotNull("no password step", password);
        // What the user sees of the password step: its texts apart, the title and the next button with a word and a size.
        assertTrue(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).toString(),
                ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).isEmpty());
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.title)));
        assertNull(ScreenCheck.unusable(page.findViewById(R.id.next_step)));
        password.setText("secret-pass-1");
        page.findViewById(R.id.next_step).performClick();

        // The step is told by the type of the view under R.id.confirm. It is a CheckBox on the
        // terms step and another view on the confirm step.
        CheckBox agree = await(() -> page.findViewById(R.id.confirm) instanceof CheckBox ? (CheckBox) page.findViewById(R.id.confirm) : null);
        assertNotNull("the password was not accepted: no terms step", agree);
        // Next stays disabled until the terms box is checked.
        assertFalse(page.findViewById(R.id.next_step).isEnabled());
        // The terms the user agrees to, as the store serves them: each term shown, apart from the others.
        List<String> terms = new ArrayList<>();
        // Each term is a map with a content key. String.valueOf turns a missing content into the
        // text "null", which would not match the screen.
        for (Object t : store.closeAccountTerms) terms.add(String.valueOf(((Map<?, ?>) t).get("content")));
        assertFalse("the store serves no close-account terms", terms.isEmpty());
        List<String> shownTerms = new ArrayList<>();
        await(() -> {
            shownTerms.clear();
            texts(page.findViewById(R.id.terms_content), shownTerms);
            // The list is refilled on each poll. Because await returns null on timeout, the
            // assertion below re-checks the final contents.
            return shownTerms.containsAll(terms) ? shownTerms : null;
        });
        assertTrue(shownTerms.toString(), shownTerms.containsAll(terms));
        assertTrue(ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).toString(),
                ScreenCheck.overlappingTexts(page.getWindow().getDecorView()).isEmpty());
        agree.setChecked(true);
        page.findViewById(R.id.next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View confirm = page.findViewById(R.id.confirm);
        // A view that is not a CheckBox under R.id.confirm means the page moved past the terms
        // step.
        assertFalse("no confirm step", confirm instanceof CheckBox);
        List<String> shown = new ArrayList<>();
        texts(page.findViewById(R.id.container), shown);
        assertTrue(shown.toString(), shown.contains(email));
        confirm.performClick();

        // getLatestDialog may be null; the instanceof test also covers that.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        assertNotNull("the close request was not answered", dialog);
        // The Store recorded a close for this user, and the close ended the session opened above.
        assertTrue(store.closeRequests.containsKey(user));
        assertTrue("the account's session should end", store.sessions.isEmpty());
        assertFalse("the app should sign out", account.isLoggedIn());
        shown.clear();
        texts(dialog.getWindow().getDecorView(), shown);
        // The days appear as ": 7" somewhere in the dialog's joined text. The result extra below
        // confirms the same 7.
        assertTrue(shown.toString(), shown.toString().contains(": 7"));

        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AccountCloseInfo info = shadowOf(page).getResultIntent().getParcelableExtra(AccountDeleteActivity.EXTRA_ACCOUNT_CLOSE_INFO);
        assertEquals(Integer.valueOf(7), info.getWaitingDays());
        // closeRequests maps the user to the restore token the page received, so both must be
        // equal.
        assertEquals(store.closeRequests.get(user), info.getRestoreToken());
    }
}
