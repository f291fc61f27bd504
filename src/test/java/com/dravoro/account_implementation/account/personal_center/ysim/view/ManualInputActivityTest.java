/*
 * Checks binding a travel SIM card by manual entry on its page against an in-process backend. The
 * test issues a card with a number and PUK and signs in with the user's token. It builds the page
 * directly from an intent that carries the start parameters under the router's key, fills both
 * fields through the activity's members and clicks bind. It then polls until the backend records
 * the card's owner, and expects that owner to be this user, a success toast and the page
 * finishing.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.start_params.AddYsimManualInputStartParams;
import com.dravoro.account_external.start_params.StartParamTypes;
import com.dravoro.account_implementation.R;
import com.dravoro.base_platform.router.KRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** A signed-in traveller types a travel SIM card's number and PUK; the backend binds the card to the account. */
@RunWith(RobolectricTestRunner.class)
public class ManualInputActivityTest {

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
    public void typedCardIsBoundToTheAccount() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("sim.test@example.com", "password123");
        String token = store.openSession(user);
        // The PUK typed on the page below is the one issued here.
        Store.SimCard card = store.issueSimCard("8985200012345678901", "12345678");

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-sim-test");
        IAccountService account = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        account.loginAccount(app, login);
        assertTrue(account.isLoggedIn());

        // The page as KRouter.startPage("account/personal_center/add_ysim_card_manual_input") hands it over from the SIM card's
        // activity page (WMRouterAdapter: the start param under START_PARAM_KEY).
        Intent opened = new Intent(app, ManualInputActivity.class).putExtra("dravoro_page_start_param_key",
                new AddYsimManualInputStartParams(StartParamTypes.TYPE_ACTIVITY_DETAIL));
        // setup runs the lifecycle through resume, and visible attaches the window so that views
        // behave as they do on screen.
        ManualInputActivity page = Robolectric.buildActivity(ManualInputActivity.class, opened).setup().visible().get();
        page.mIccidEditText.setText(card.iccid);
        page.mPukEditText.setText("12345678");
        // The bind control must be enabled once both fields are filled.
        assertTrue(page.mBindClick.isEnabled());
        page.mBindClick.performClick();
        // card.owner stays null until the backend binds the card, and the loop ends as soon as it
        // is set, after at most 300 passes.
        for (int i = 0; i < 300 && card.owner == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The store can change before the app has handled the reply, so 200 ms more of looper time
        // lets that handling run before the toast and finish are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // assertSame compares identity, so the card must be bound to this exact Store.User object.
        assertSame(user, card.owner);
        // Only the most recent toast is compared.
        assertEquals(app.getString(R.string.ysim_binding_successful_text), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
