/*
 * Checks the payment result page against a local backend, first for an order whose status is set
 * to "Confirmed" and then for one left unpaid. The class setup starts the backend and points the
 * app's API host property at its port, and the class teardown clears that property again. Each
 * test builds its orders through the backend's store and its HTTP endpoints, and logs the app in
 * with the same session token. It then opens the page the way the booking pages do and reads the
 * texts its list rows bind.
 */
package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Job: the native payment result (opened by the booking pages when nothing is left to pay) shows a paid order
 * confirmed with the traveller's e-mail; for an order still unpaid it stays on its failure view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentResultActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started with 0, and the port it reports is read back on the next line, so
        // the host property always matches the running instance.
        backend = Backend.start(0);
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        // The property is cleared before the backend closes, so later test classes don't inherit a
        // host that no longer answers.
        backend.close();
    }

    /**
     * Sends the session token as the "token" header. A non-null json makes the request a JSON
     * POST, while null leaves the builder's default GET. The call returns the reply's "result"
     * object, so a reply without it fails here rather than in the caller.
     */
    private static JsonObject call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    /**
     * Walks the tree depth-first and collects text from every TextView whose own visibility is
     * VISIBLE. A parent's visibility is not checked.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Adds 2 of the unit to the cart under the id pkg*1000+3 (for 20021 that is 20021003). It
     * reads the guid of the first item in the first cart group, then generates the order with the
     * traveller e-mail that the confirmed notice is later checked against.
     */
    private static String order(Store store, Store.User user, String token, long pkg, long unit) throws Exception {
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(unit, 2);
        store.addToCart(user, pkg, pkg * 1000 + 3, counts);
        JsonObject cart = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject();
        String guid = cart.getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        return call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid
                + "\",\"traveller_info\":{\"first_name\":\"Ana\",\"family_name\":\"Lima\",\"traveller_email\":\"ana.lima@example.com\"}}")
                .get("order_no").getAsString();
    }

    /** The result page for the order, as the booking pages open it (PaymentResultActivity.start), brought up and loaded. */
    private static PaymentResultActivity open(String orderNo) throws Exception {
        // The host is only built, not set up: it serves as the Context for start, and the Intent
        // that start fires is read back from the shadow application.
        ActivityController<PaymentResultActivity> host = Robolectric.buildActivity(PaymentResultActivity.class);
        PaymentResultActivity.start(host.get(), orderNo);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaymentResultActivity page = Robolectric.buildActivity(PaymentResultActivity.class, opened).setup().visible().get();
        // Runs at least 20 rounds, then keeps going while the load mode is 1, up to 300 rounds.
        // Each round advances the main looper 100 ms and also sleeps 40 ms of real time, so work
        // arriving from the HTTP thread gets posted.
        for (int i = 0; i < 300 && (i < 20 || page.loadIndicator.getLoadMode() == 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        return page;
    }

    @Test
    public void paidOrderShowsConfirmedWithTheTravellersEmailAndAnUnpaidOneIsRefused() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("result.page@example.com", "password123");
        String token = store.openSession(user);
        // The unpaid order is created before the paid one, and only the paid order's status is
        // then set to "Confirmed".
        String unpaid = order(store, user, token, 20021L, 200211L);
        String paid = order(store, user, token, 10011L, 100111L);
        store.setOrderStatus(store.findOrder(user, paid), "Confirmed");

        Application app = RuntimeEnvironment.getApplication();
        // Called only for its side effect; the returned instance is discarded.
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-result");
        // Logs in with the token the store issued, so the page's requests use the same session
        // that owns both orders.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        PaymentResultActivity page = open(paid);
        RecyclerView list = page.findViewById(R.id.payment_result_recyclerView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is created and bound into a fresh holder outside layout, so rows below the
            // first screen are read as well.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.payresult_confirmed)));
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.payresult_success_notice_confirm, "ana.lima@example.com")));

        // On the screen: the status row at its own height, with the rows after it; scrolled to, View booking and
        // Explore more with a size and their words.
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(list), ScreenCheck.rowsOnScreen(list) > 1);
        for (int id : new int[]{R.id.payresult_btn_check_order, R.id.payresult_btn_explore_more}) {
            View button = null;
            // Scrolls to each position in turn and idles 200 ms until the attached holder at that
            // position contains the button. If no row has it, button stays null and is passed to
            // ScreenCheck.unusable as it is.
            for (int i = 0; i < list.getAdapter().getItemCount() && button == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null) button = row.itemView.findViewById(id);
            }
            assertEquals(null, ScreenCheck.unusable(button));
        }

        // An order still waiting for payment has no result (the backend refuses it): the page stays on its failure view.
        PaymentResultActivity refused = open(unpaid);
        // The unpaid order's page still shows its load indicator and never shows the confirmed
        // text.
        assertEquals(View.VISIBLE, refused.loadIndicator.getVisibility());
        List<String> refusal = new ArrayList<>();
        texts(refused.getWindow().getDecorView(), refusal);
        assertTrue(refusal.toString(), !refusal.contains(refused.getString(R.string.payresult_confirmed)));
    }
}
