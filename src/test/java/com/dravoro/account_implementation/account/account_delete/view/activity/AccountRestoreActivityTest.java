/*
 * Takes an account whose close is already pending, signs in to it by email and password, and
 * follows the restore page to a signed-in app. The pending close is set up directly in the Store
 * with the token from verifyPassword, as the deletion pages leave it. The login page starts the
 * restore page for a result. The test builds that page from the recorded intent, confirms the
 * restore, then hands the restore result back to the login page by hand, since the two activities
 * were built separately. The static Backend and the await helper work as in the delete test.
 */
package com.dravoro.account_implementation.account.account_delete.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.login.view.AccountPhoneNoPasswordLoginActivity;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.util.Md5Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.Supplier;

import backend.Backend;
import backend.Store;

/**
 * Account restore: signing in to an account whose deletion is pending opens the restore page with the close's day and waiting time;
 * Restore + confirm hands the backend the close's restore token, the close is cancelled and the app is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRestoreActivityTest {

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

    private static <T> T await(Supplier<T> what) throws InterruptedException {
        T got = null;
        // Advances 100 ms of looper time and sleeps 50 ms of real time per round, up to 300
        // rounds. It returns null on timeout.
        for (int i = 0; i < 300 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            got = what.get();
        }
        return got;
    }

    @Test
    public void signingInToAClosingAccountRestoresIt() throws Exception {
        Store store = backend.store;
        String email = "comeback@example.com";
        Store.User user = store.register(email, Md5Utils.getMD5HexString("secret-pass-1"));
        // The account asked to be deleted earlier (as the deletion pages leave it).
        store.requestClose(user, store.verifyPassword(user, Md5Utils.getMD5HexString("secret-pass-1")));

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        // A plain activity hosts the login page so that page's start can be read from the host's
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountPhoneNoPasswordLoginActivity.startLoginWithEmailForResult(host, true, email, 9);
        AccountPhoneNoPasswordLoginActivity page = Robolectric.buildActivity(AccountPhoneNoPasswordLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.emailEt)).setText(email);
        ((EditText) page.findViewById(R.id.passwordEt)).setText("secret-pass-1");
        page.findViewById(R.id.confirmTv).performClick();

        // The restore page is started for a result from the login page, which is why it is read
        // via getNextStartedActivityForResult and answered later with receiveResult.
        ShadowActivity.IntentForResult restorePage = await(() -> shadowOf(page).getNextStartedActivityForResult());
        assertNotNull("signing in to the closing account opened no restore page", restorePage);
        assertEquals(AccountRestoreActivity.class.getName(), restorePage.intent.getComponent().getClassName());
        // Until the restore completes, the sign-in must not take effect.
        assertFalse("a closing account must not sign in", account.isLoggedIn());

        AccountRestoreActivity restore = Robolectric.buildActivity(AccountRestoreActivity.class, restorePage.intent).setup().visible().get();
        // The close's day as the page's date format shows it (the close was asked for just now).
        String closeDay = new SimpleDateFormat(app.getString(R.string.common_date_format_1)).format(new Date());
        String schedule = ((TextView) restore.findViewById(R.id.description_1)).getText().toString();
        assertTrue(schedule, schedule.contains(closeDay));
        restore.findViewById(R.id.restore).performClick();
        Dialog confirm = await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        assertNotNull("no restore confirmation", confirm);
        DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();

        // Boolean.TRUE stands for "finished"; null keeps await polling.
        assertNotNull("the restore was not answered", await(() -> restore.isFinishing() ? Boolean.TRUE : null));
        assertEquals(Activity.RESULT_OK, shadowOf(restore).getResultCode());
        assertFalse("the close should be cancelled", store.closeRequests.containsKey(user));
        // Restoring opened a session in the Store for this user.
        assertTrue(store.sessions.containsValue(user));

        // Feeding the restore page's own result intent back lets the login page finish the
        // sign-in. The await below waits for that.
        shadowOf(page).receiveResult(restorePage.intent, Activity.RESULT_OK, shadowOf(restore).getResultIntent());
        assertNotNull("the app did not sign in", await(() -> account.isLoggedIn() ? Boolean.TRUE : null));
    }
}
