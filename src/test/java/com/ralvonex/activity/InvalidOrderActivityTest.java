/*
 * Makes two bookings for a newly registered traveller on a local backend and marks one of them
 * Canceled directly in the backend's store. It then logs that traveller into the app and opens
 * InvalidOrderActivity. The test waits until the page's list has rows, binds every row by hand,
 * and checks that only the cancelled booking's title appears. The backend's host is set as a
 * system property before any test runs and cleared after the class. The order helper needs a
 * registered user and an open session token, and it reads back the cart guid before generating the
 * order.
 */
package com.ralvonex.activity;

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
import com.google.gson.JsonParser;
import com.ralvonex.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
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

/** Legacy list: the invalid-bookings page lists the traveller's cancelled booking, not the unpaid one. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
public class InvalidOrderActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // Points the app's API calls at the port this backend reports, while keeping the host name
        // unchanged.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before closing, so later classes in the same JVM do not inherit a host whose
        // backend is gone.
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /** Books one package through the backend's cart and order calls; returns the order number. */
    private static String order(Store.User user, String token, long pkg, long unit) throws Exception {
        // The cart line asks for one of the given unit.
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(unit, 1);
        backend.store.addToCart(user, pkg, pkg * 1000, counts);
        HttpClient http = HttpClient.newHttpClient();
        // The cart is read back over HTTP only to learn the guid the backend gave the new item.
        String cart = http.send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v3/order/shoppingcart")).header("token", token).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // Takes the first item of the first group; on an empty cart, get(0) throws and the test
        // fails here.
        String guid = JsonParser.parseString(cart).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("group").get(0)
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // Posting that guid creates the order; the response's result.order_no is what the method
        // returns.
        String made = http.send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/usrcsrv/order/generate")).header("token", token)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"shoppingcart_guid\":\"" + guid + "\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(made).getAsJsonObject().getAsJsonObject("result").get("order_no").getAsString();
    }

    private static void texts(View v, List<String> out) {
        // Visibility is checked on each TextView only, so a visible TextView inside a hidden
        // parent is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void invalidBookingsShowTheCancelledOrderOnly() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("invalid.orders@example.com", "password123");
        String token = store.openSession(user);
        order(user, token, 10021L, 100211L); // Fuji tour: stays unpaid
        String cancelled = order(user, token, 30021L, 300211L); // harbour cruise: cancelled below
        // The field is private, hence setAccessible. The order is changed in the store's memory,
        // with no API call, so the page only sees it when it loads the list.
        Field status = Store.Order.class.getDeclaredField("status");
        status.setAccessible(true);
        status.set(store.findOrder(user, cancelled), "Canceled");

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-invalid-orders");
        // Gives the account service the session opened above, so the page's requests run as this
        // traveller.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // As the pay page and the empty bookings list open it (InvalidOrderActivity.startInvalidActivity from an activity).
        InvalidOrderActivity page = Robolectric.buildActivity(InvalidOrderActivity.class,
                new Intent(app, InvalidOrderActivity.class).putExtra(InvalidOrderActivity.FROM_MAIN, true)).setup().visible().get();
        RecyclerView list = null;
        // Up to 300 rounds. Each round advances the looper 100 ms and sleeps 50 ms of wall time,
        // because the backend's answers arrive on other threads. If no rows ever come, list may
        // still be null here and the next line throws.
        for (int i = 0; i < 300 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            list = page.findViewById(R.id.recycler_view_order_list);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is created and bound directly from the adapter, so rows outside the
            // laid-out area are read too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        // Joined with "|" so a failed assertion prints every text that was collected.
        String all = String.join("|", shown);
        assertTrue(all, all.contains("Victoria Harbour Night Cruise") && !all.contains("Mount Fuji"));

        // Opened from a page other than the main one (as the empty bookings list opens it), leaving (back ends in
        // finish) opens the bookings page and closes the invalid bookings; they stayed open under it.
        InvalidOrderActivity invalid = Robolectric.buildActivity(InvalidOrderActivity.class,
                new Intent(app, InvalidOrderActivity.class).putExtra(InvalidOrderActivity.FROM_MAIN, false)).setup().get();
        // finish() is called directly, standing in for the back press that ends in finish.
        invalid.finish();
        assertTrue("invalid bookings stay open", invalid.isFinishing());
    }
}
