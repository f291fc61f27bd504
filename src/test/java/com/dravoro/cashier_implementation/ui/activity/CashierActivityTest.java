package com.dravoro.cashier_implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.ui.widget.CasherHeaderView;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Job 48: paying an unpaid order opens the cashier on the payment route with the order's number, and the cashier page comes up. */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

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

    private static JsonObject call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    @Test
    public void payingAnUnpaidOrderOpensTheCashier() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("cashier.test@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(100211L, 1);
        store.addToCart(user, 10021L, 10021L * 1000, counts);
        String cartGuid = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        String orderNo = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + cartGuid + "\"}").get("order_guid").getAsString();

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-cashier-test");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // As the order detail page, the hotel and car-rental checkouts open it.
        Cable.get().openInternal(app, "dravoro-native://payment/cashier", Collections.singletonMap("order_no", orderNo));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the payment route opened no page", opened);
        assertEquals(CashierActivity.class.getName(), opened.getComponent().getClassName());
        CashierActivity page = Robolectric.buildActivity(CashierActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.root_layout).isShown());
        assertTrue(page.findViewById(R.id.mHeaderView) instanceof CasherHeaderView);
        assertNotNull(page.findViewById(R.id.tv_pay_now));
    }
}
