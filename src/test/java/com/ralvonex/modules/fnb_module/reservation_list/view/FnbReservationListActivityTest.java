package com.ralvonex.modules.fnb_module.reservation_list.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.R;
import com.ralvonex.features.fnb.FnbRouter;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Job 69: the F&B page's "reserve a table" entry opens the city's reservation list, whose cart button opens the cart. */
@RunWith(RobolectricTestRunner.class)
public class FnbReservationListActivityTest {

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
    public void reservationListOpensForTheCityAndItsCartButtonOpensTheCart() {
        Store.User user = backend.store.register("fnb.list@example.com", "password123");
        String token = backend.store.openSession(user);
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-fnb-list");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        FnbRouter.goToFnbReservationList(12, 11, null, "34.6937,135.5023", "Osaka", "fnb_vertical");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the reservation list entry opened no page", opened);
        assertEquals(FnbReservationListActivity.class.getName(), opened.getComponent().getClassName());
        FnbReservationListActivity page = Robolectric.buildActivity(FnbReservationListActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(page.isFinishing());
        String title = ((TextView) page.findViewById(R.id.title_tv_name)).getText().toString();
        assertTrue(title, title.endsWith(" · Osaka"));

        page.findViewById(R.id.shopc_ibtn_go_shopc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertNotNull("the cart button opened nothing", cart);
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
    }
}
