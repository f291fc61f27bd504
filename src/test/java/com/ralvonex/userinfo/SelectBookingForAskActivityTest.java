/*
 * Checks the ask-us booking picker against a local backend. A cart item is made into an order
 * through the generate endpoint, and the order list is read so the test knows the package name and
 * booking reference the app will get. After signing the app in, the picker is started with the
 * extras the ask-us page passes. Its booking row is bound by hand, and its Ask us button must open
 * FeedbackActivity carrying the order number and booking reference. That form is filled and
 * submitted, and the backend must record exactly one feedback with the order number and text.
 */
package com.ralvonex.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * The "ask us" booking picker: the traveller's bookings are listed; picking one opens the question form for that booking, whose
 * question is sent with it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectBookingForAskActivityTest {

    // Shared by the class; its store's support feedbacks are where the submitted question is
    // checked.
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // The host URL uses the port the started backend reports, so the app's calls reach it.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    // Collects, depth first, the text of every visible TextView under v; visibility is checked
    // only on the TextView itself, so text inside a hidden container is still collected.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void pickingABookingOpensTheQuestionFormForIt() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("ask.us@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(300211L, 1);
        store.addToCart(user, 30021L, 30021000L, counts); // harbour cruise
        HttpClient http = HttpClient.newHttpClient();
        String cart = http.send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v3/order/shoppingcart")).header("token", token).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The guid is read from result.group[0].items[0], so the cart must hold at least one group
        // with one item.
        String guid = JsonParser.parseString(cart).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("group").get(0)
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // The order is created by posting the guid as JSON; its order_no is what the form must
        // later carry.
        String made = http.send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/usrcsrv/order/generate")).header("token", token)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"shoppingcart_guid\":\"" + guid + "\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        String orderNo = JsonParser.parseString(made).getAsJsonObject().getAsJsonObject("result").get("order_no").getAsString();
        // listType=valid must list the new order, whose first ticket supplies the package name and
        // booking reference.
        String mine = http.send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/order/myorders/list?listType=valid")).header("token", token).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The booking as the backend lists it to this traveller.
        com.google.gson.JsonObject booked = JsonParser.parseString(mine).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("orders")
                .get(0).getAsJsonObject().getAsJsonArray("tickets").get(0).getAsJsonObject();

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-ask-us");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // As the "ask us" page starts it for a booking question (AskDravoroActivity.startFeedbackActivity).
        Intent start = new Intent(app, SelectBookingForAskActivity.class)
                .putExtra("question_type", 0).putExtra("question_categoty", "check_booking_status").putExtra("order_guid", "");
        SelectBookingForAskActivity page = Robolectric.buildActivity(SelectBookingForAskActivity.class, start).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.select_booking_recycleview);
        // Waits until the adapter exists and holds at least two items, since the booking row used
        // below is at position 1.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // Row 1 is created and bound by hand with its own view type, so the check does not depend
        // on the list having laid it out.
        RecyclerView.ViewHolder ticket = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(ticket, 1);
        List<String> shown = new ArrayList<>();
        texts(ticket.itemView, shown);
        // The package name the backend listed must be among the row's visible texts.
        assertTrue(shown.toString(), shown.contains(booked.get("package_name").getAsString()));

        ticket.itemView.findViewById(R.id.item_select_booking_askklook).performClick(); // "Ask us" on the booking
        // Started from the page, so read from the page's shadow; the extras are compared with the
        // order number from generate and the reference from the list.
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(orderNo, form.getStringExtra(SelectBookingForAskActivity.INTENT_DATA_BOOKING_NUMBER));
        assertEquals(booked.get("booking_reference_no").getAsString(), form.getStringExtra(SelectBookingForAskActivity.INTENT_DATA_BOOKING_REF_NO));

        // The booking question's form loads no topics: its fields show under the title bar (no load view over them), the texts
        // apart, and its question goes out with the booking.
        FeedbackActivity ask = Robolectric.buildActivity(FeedbackActivity.class, form).setup().visible().get();
        ask.requestEdit.setText("Is my cruise confirmed?");
        // Focus is requested before idling, so the checks run on the field as it is while focused.
        ask.requestEdit.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ScreenCheck.unusable(ask.requestEdit));
        assertNull(ScreenCheck.unusable(ask.titleView.getRightTitleTv()));
        // Any pair of overlapping texts in the form's window fails the test, and the list is
        // printed as the message.
        List<String> overlaps = ScreenCheck.overlappingTexts(ask.getWindow().getDecorView());
        assertTrue(overlaps.toString(), overlaps.isEmpty());
        ask.titleView.getRightTitleTv().performClick();
        // Waits up to 300 rounds for the first feedback, then requires exactly one.
        for (int i = 0; i < 300 && store.support.feedbacks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, store.support.feedbacks.size());
        assertEquals(orderNo, store.support.feedbacks.get(0).get("booking_number"));
        assertEquals("Is my cruise confirmed?", store.support.feedbacks.get(0).get("content"));
    }
}
