/*
 * Tests the levy traveller page reached from an order's detail, against a backend that is started
 * once for the class. The test seeds a user and a cart line, generates an HKD order over HTTP, and
 * marks it Confirmed directly in the store. It then signs the app in with the same token, opens
 * the detail through the router and clicks the levy link found among its rows. On the traveller
 * page it adds and deletes a traveller, checks which name fields are shown, and submits names. The
 * outcome is read back from the backend's order detail, where elevy.status is 0 after the
 * incomplete submit and 1 once a full name is sent.
 */
package com.ralvonex.modules.stamp_duty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/** Job: for a paid order in Hong Kong dollars, the order detail's levy link takes each traveller's name for the franked receipt. */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTravelerActivityTest {

    // One backend serves the whole class. The app finds it through the property set below, and
    // call() reaches it through baseUrl().
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // Set before any page is built, so the pages opened in the test send their requests to
        // this backend's port.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        // The property is cleared before closing, so a later class never sees the address of a
        // closed backend.
        backend.close();
    }

    // Sends a GET for path when json is null and a JSON POST when it is not, always with the token
    // header. It returns the body's result object, or null if the body is a JSON object without
    // one.
    private static JsonObject call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    // Runs at most 300 rounds, each moving the main looper on by 100 ms and sleeping the test
    // thread for 40 ms, which is about 12 seconds of real time. It returns quietly when time runs
    // out, so callers assert on their own afterwards.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private static void views(View v, Class<?> type, int id, List<View> out) {
        // Appends, depth first, every view at or under v that is an instance of type and has the
        // given id. An id of 0 matches any id, and visibility is not checked.
        if (type.isInstance(v) && (id == 0 || v.getId() == id)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, id, out);
    }

    @Test
    public void levyLinkOfAHongKongDollarOrderTakesTheTravellersNames() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("levy.traveller@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> cruise = new HashMap<>();
        cruise.put(300211L, 2); // two adults on the harbour cruise
        store.addToCart(user, 30021L, 30021L * 1000 + 2, cruise);
        // The single cart line is the first item of the first group, and its guid goes into the
        // order request.
        String guid = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // HKD as the order's currency gives the Hong Kong dollar case that the levy link is tested
        // for.
        JsonObject order = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid + "\",\"currency\":\"HKD\"}");
        String orderNo = order.get("order_no").getAsString();
        // The status is set straight in the store, which gives a paid order without going through
        // the cashier.
        store.setOrderStatus(store.findOrder(user, orderNo), "Confirmed");

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-levy");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The order detail offers the levy receipt; its link opens the travellers page.
        Cable.get().openInternal(app, "dravoro-native://experience/order_details",
                Collections.singletonMap("order_guid", order.get("order_guid").getAsString()));
        // openInternal starts the detail page through the application, so the intent it produced
        // is taken from the app's started-activity queue and built here.
        NewOrderDetailActivity detail = Robolectric.buildActivity(NewOrderDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView rows = detail.findViewById(R.id.order_detail_recyclerView);
        // The detail fills its rows only after its request returns, so the row scan waits for a
        // non-empty adapter.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TextView levy = null;
        // Every position is created and bound from the adapter rather than taken from the laid-out
        // children, so rows off screen are searched too. The first row whose levy layout is
        // visible supplies the link.
        for (int i = 0; i < rows.getAdapter().getItemCount() && levy == null; i++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            View layout = row.itemView.findViewById(R.id.view_e_levy_layout);
            if (layout != null && layout.getVisibility() == View.VISIBLE) levy = row.itemView.findViewById(R.id.view_e_levy_click);
        }
        assertNotNull("no levy link on the order detail", levy);
        assertEquals(detail.getString(R.string.issue_franked_receipt_5_22), levy.getText().toString());
        levy.performClick();
        // The click starts the traveller page through the application, and its intent is turned
        // into a live page here.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AddTravelerActivity.class.getName(), opened.getComponent().getClassName());
        AddTravelerActivity page = Robolectric.buildActivity(AddTravelerActivity.class, opened).setup().visible().get();
        idleUntil(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() > 2);
        RecyclerView.Adapter adapter = page.recyclerView.getAdapter();
        // With a second traveller each row shows its number above its names and a delete control with its word;
        // a tap on the second row's control takes that traveller away.
        int before = adapter.getItemCount();
        // The add control is found by its shown text. After one add there must be exactly two
        // traveller-number views, one for each traveller.
        ScreenCheck.tap(ScreenCheck.withText(page.recyclerView, page.getString(R.string.stamp_duty_add_traveler)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> numbers = new ArrayList<>();
        views(page.recyclerView, TextView.class, R.id.traveler_index_tv, numbers);
        assertEquals(2, numbers.size());
        for (int i = 0; i < 2; i++) {
            View row = numbers.get(i);
            while (row.getParent() != page.recyclerView) row = (View) row.getParent();
            // For each row, the number and the family-name field are compared by screen position.
            // The bottom edge of the number must not pass the top of the names, and its text must
            // end with the row's 1-based index.
            int[] number = new int[2], names = new int[2];
            numbers.get(i).getLocationOnScreen(number);
            row.findViewById(R.id.family_name_tv).getLocationOnScreen(names);
            assertTrue("row " + (i + 1) + ": " + ((TextView) numbers.get(i)).getText() + " at " + number[1] + ", its names at " + names[1],
                    ((TextView) numbers.get(i)).getText().toString().endsWith(String.valueOf(i + 1)) && number[1] + numbers.get(i).getHeight() <= names[1]);
            // The delete control passes only when ScreenCheck.unusable reports null for it.
            assertNull(ScreenCheck.unusable(row.findViewById(R.id.delete_click)));
        }
        // Climbing from the number view up to the list's direct child gives the second traveller's
        // whole row, in which its delete control is found.
        View second = numbers.get(1);
        while (second.getParent() != page.recyclerView) second = (View) second.getParent();
        ScreenCheck.tap(second.findViewById(R.id.delete_click));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One add followed by one delete should bring the item count back to the value read before
        // the add.
        assertEquals(before, adapter.getItemCount());
        // Each row as the list binds it: the booking, then a name row for its first traveller.
        List<View> texts = new ArrayList<>(), first = new ArrayList<>(), family = new ArrayList<>();
        // Binds every position into a fresh holder, so the texts and name fields of rows off
        // screen are collected too. These bound fields are among the ones filled in later.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(page.recyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            views(row.itemView, TextView.class, 0, texts);
            views(row.itemView, EditText.class, R.id.first_name_et, first);
            views(row.itemView, EditText.class, R.id.family_name_tv, family);
        }
        StringBuilder shown = new StringBuilder();
        for (View t : texts) shown.append(((TextView) t).getText()).append('|');
        assertTrue(shown.toString(), shown.toString().contains("Victoria Harbour Night Cruise") && !first.isEmpty() && !family.isEmpty());
        // The name rows on the page show only the two fields the code reads, each with its hint.
        List<View> fields = new ArrayList<>();
        views(page.recyclerView, EditText.class, 0, fields);
        // Only fields that are actually shown are checked. Each must be one of the two name fields
        // and must carry a hint.
        fields.removeIf(f -> !f.isShown());
        assertTrue("no name field shown", !fields.isEmpty());
        for (View f : fields) assertTrue(page.getResources().getResourceEntryName(f.getId()) + " hint " + ((EditText) f).getHint(),
                (f.getId() == R.id.first_name_et || f.getId() == R.id.family_name_tv) && !android.text.TextUtils.isEmpty(((EditText) f).getHint()));

        // A first name alone is refused on the page; with the family name the name goes to the backend.
        ((EditText) first.get(0)).setText("Wing");
        // Only a first name has been typed, so the page is expected to refuse this submit.
        page.submitView.performClick();
        // Two seconds of looper time with real sleeps give any request time to reach the backend.
        // A status still at 0 afterwards shows that none was accepted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        assertEquals(0, call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonObject("elevy").get("status").getAsInt());
        // The list (now with its height) may have bound the rows anew: the names go into the rows it shows as well as the ones bound above.
        List<View> shownFirst = new ArrayList<>(), shownFamily = new ArrayList<>();
        views(page.recyclerView, EditText.class, R.id.first_name_et, shownFirst);
        views(page.recyclerView, EditText.class, R.id.family_name_tv, shownFamily);
        // The fields bound earlier are added too, since the rows the list now shows may be
        // different view instances from those holders.
        shownFirst.add(first.get(0));
        shownFamily.add(family.get(0));
        // First names that are already set, such as the Wing typed above, are kept. Every family
        // name is set to Chan.
        for (View f : shownFirst) if (((EditText) f).getText().length() == 0) ((EditText) f).setText("Wing");
        for (View f : shownFamily) ((EditText) f).setText("Chan");
        page.submitView.performClick();
        // Polls the backend's order detail until elevy.status is 1, with a failed request counting
        // as not yet.
        idleUntil(() -> {
            try {
                return call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonObject("elevy").get("status").getAsInt() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // Checked again after the wait, so a status that never reached 1 fails here with its
        // value.
        assertEquals(1, call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonObject("elevy").get("status").getAsInt());
    }
}
