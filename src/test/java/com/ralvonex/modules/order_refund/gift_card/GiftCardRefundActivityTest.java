/*
 * Runs a whole gift-card refund against an in-process backend. One Backend is started for the
 * class and the app's API host system property points at it; the test seeds a user, cart and paid
 * order through Store and the HTTP API, then drives the real activities under Robolectric. Each
 * screen is built from the intent the previous one recorded (bringUp with next), the main looper
 * is advanced in short slices with real sleeps between so network replies can arrive (idle,
 * idleUntil), and list contents are read by binding rows through their adapters (row, rows,
 * texts). It ends by checking the backend's store and the reloaded detail.
 */
package com.ralvonex.modules.order_refund.gift_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.activity.RefundReasonActivity;
import com.ralvonex.testing.ScreenCheck;
import com.ralvonex.view.viewpage.AddAndSubView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * Job: a paid gift-card booking is refunded from its order detail: the refund page lists the cards still refundable,
 * a reason is chosen and cards are picked (not more than are left), the submit page shows what comes back, and once
 * applied the backend holds the refund (the card can no longer be redeemed) and the detail shows the refunded card.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftCardRefundActivityTest {

    // Shared by every test in the class: created in startBackend and closed in stopBackend.
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The port is read back with port() rather than fixed here.
        backend = Backend.start(0);
        // Set before any activity is built, so the app's requests go to this backend's port;
        // stopBackend clears it again.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    // Sends a GET when json is null and a POST with a JSON body otherwise, with the session token
    // in a "token" header, and returns the "result" object of the reply; a reply that is not a
    // JSON object makes it throw.
    private static JsonObject call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    // Up to 300 rounds, each advancing the main looper clock by 100 ms and sleeping 40 ms of real
    // time so other threads can progress: at most 30 s of looper time and about 12 s of wall time.
    // It gives up silently, so callers assert afterwards.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    // A fixed 15 rounds: 1.5 s of looper time and about 0.6 s of real sleep, used where there is
    // no condition to wait for.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    // Walks depth first and collects the text of each TextView, EditTexts included, whose own
    // visibility is VISIBLE; children of a hidden parent are still visited.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** A row of the list as its adapter binds it. */
    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder for the position instead of reading laid-out children,
        // so rows off screen are read too. Each call returns a new detached view; clicks on it run
        // the bound listeners, and a later call is how the test sees the state they changed.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** What every row of the list shows. */
    private static String rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts(row(list, i), out);
        // Joins the texts of all rows with "|", giving one string that assertions search and print
        // as their failure message.
        return String.join("|", out);
    }

    private static Activity bringUp(Intent intent) throws Exception {
        assertNotNull(intent);
        // The activity class is loaded from the intent's component name; the cast is unchecked,
        // hence the class-level SuppressWarnings.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup and visible take the activity through its lifecycle and attach its window, and
        // idle then lets its first loads come in.
        Activity a = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return a;
    }

    private static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Looks on the activity's shadow first and falls back to the application's, since some
        // starts are made through the application context.
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPaidGiftCardIsRefundedFromItsOrderDetail() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("gift.giver@example.com", "password123");
        String token = store.openSession(user);
        // Maps each card unit id to a quantity: 2 + 1 gives three cards.
        Map<Long, Integer> cards = new HashMap<>();
        cards.put(200311L, 2); // two USD 50 cards and one USD 100 card, paid in Singapore dollars
        cards.put(200312L, 1);
        store.addToCart(user, 20031L, 20031L * 1000, cards);
        // Takes the cart id from the first item of the first group of the cart the store just
        // filled.
        String guid = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // The order is generated in SGD for 268.00 with the traveller email that later shows in
        // the card names.
        String orderNo = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid + "\",\"currency\":\"SGD\","
                + "\"price_info\":{\"amount\":\"268.00\"},\"traveller_info\":{\"first_name\":\"Lin\",\"family_name\":\"Ho\","
                + "\"traveller_email\":\"lin.ho@example.com\"}}").get("order_no").getAsString();
        Store.Order order = store.findOrder(user, orderNo);
        store.setOrderStatus(order, "Confirmed"); // paid (the test's own call): the three cards are issued
        // The booking reference comes from the first ticket of the order detail as the API returns
        // it.
        String bookingNo = call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonArray("tickets")
                .get(0).getAsJsonObject().get("booking_reference_no").getAsString();
        // The key for the USD 100 card is the code for the booking number with "-3"; Locale.ROOT
        // keeps the uppercasing independent of the device locale.
        String hundredCard = Store.giftCardCode(bookingNo + "-3").toUpperCase(Locale.ROOT);
        assertTrue(store.giftCards.containsKey(hundredCard));

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-gift-refund");
        // Logs the app in with the store's session token, so its requests are made as the
        // registered user.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The order's link opens its detail (through its page type); the gift card's refund button opens the refund page.
        Cable.get().openExternal(app, "dravoro://order_detail_redirect?order_no=" + orderNo);
        // The first start, recorded on the application, is the redirect page; the detail is the
        // next start made from that page.
        Activity redirect = bringUp(shadowOf(app).getNextStartedActivity());
        Activity detail = bringUp(next(redirect));
        RecyclerView detailRows = detail.findViewById(R.id.order_detail_recyclerView);
        idleUntil(() -> detailRows.getAdapter() != null && detailRows.getAdapter().getItemCount() > 0);
        View refund = null;
        // Takes the first visible refund button among the detail rows; if none is found the
        // assertion prints all row texts.
        for (int i = 0; i < detailRows.getAdapter().getItemCount() && refund == null; i++) {
            View r = row(detailRows, i).findViewById(R.id.refund_click);
            if (r != null && r.getVisibility() == View.VISIBLE) refund = r;
        }
        assertNotNull(rows(detailRows), refund);
        refund.performClick();
        Intent refundIntent = next(detail);
        assertEquals(GiftCardRefundActivity.class.getName(), refundIntent.getComponent().getClassName());
        GiftCardRefundActivity refundPage = (GiftCardRefundActivity) bringUp(refundIntent);
        RecyclerView units = refundPage.findViewById(R.id.recycler_view);
        // Waits until the refund list has more than two rows before its text is read.
        idleUntil(() -> units.getAdapter() != null && units.getAdapter().getItemCount() > 2);
        String listed = rows(units);
        assertTrue(listed, listed.contains("USD 50 gift card to lin.ho@example.com") && listed.contains("USD 100 gift card to lin.ho@example.com"));

        // The reason: "Another reason" asks for a word more, so applying stays off until one is given.
        row(units, 0).findViewById(R.id.refund_reason_tv).performClick();
        // Row 0 is the reason row, which holds refund_reason_tv.
        Intent reasonIntent = next(refundPage);
        assertEquals(RefundReasonActivity.class.getName(), reasonIntent.getComponent().getClassName());
        RefundReasonActivity reasons = (RefundReasonActivity) bringUp(reasonIntent);
        RecyclerView reasonList = reasons.findViewById(R.id.recycler_view);
        // Three reasons are offered; position 2 is the one later read back as "Another reason".
        assertEquals(3, reasonList.getAdapter().getItemCount());
        row(reasonList, 2).performClick();
        assertTrue(reasons.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the reason
        // page's result code and intent are handed to the refund page here.
        shadowOf(refundPage).receiveResult(reasonIntent, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        idle();

        // The USD 100 card: one is left, so a second one is refused.
        View hundred = row(units, 4);
        assertTrue(((TextView) hundred.findViewById(R.id.unit_name_tv)).getText().toString().startsWith("USD 100 gift card"));
        hundred.findViewWithTag("+").performClick();
        hundred.findViewWithTag("+").performClick();
        idle();
        // Two presses on "+" leave the count at 1, the one card left.
        assertEquals(1, ((AddAndSubView) hundred.findViewById(R.id.amount_add_sub_view)).getNum());
        // Two USD 50 cards are left; asking for a third tells the user that at most 2
        // can be refunded, not 1.
        View fifty = null;
        // The USD 50 row is found by name rather than by position.
        for (int i = 0; i < units.getAdapter().getItemCount() && fifty == null; i++) {
            TextView name = row(units, i).findViewById(R.id.unit_name_tv);
            if (name != null && name.getText().toString().startsWith("USD 50 gift card")) fifty = row(units, i);
        }
        assertNotNull(listed, fifty);
        // Three presses ask for one more than the two cards left, which brings up the limit
        // message.
        for (int i = 0; i < 3; i++) fifty.findViewWithTag("+").performClick();
        idle();
        List<String> told = new ArrayList<>();
        // Searches the whole window's text, so the message counts wherever it is shown in it.
        texts(refundPage.getWindow().getDecorView(), told);
        assertTrue(told.toString(), told.contains("Partial refund max refund number: 2"));
        AddAndSubView fiftyCount = fifty.findViewById(R.id.amount_add_sub_view);
        // At most two "-" presses, stopping at 0, so only the USD 100 card stays picked.
        for (int i = 0; i < 2 && fiftyCount.getNum() > 0; i++) fifty.findViewWithTag("-").performClick();
        assertEquals(0, fiftyCount.getNum());
        // The picks are valid, but "Another reason" has no text yet, so applying is off.
        assertFalse(refundPage.findViewById(R.id.apply_refund_tv).isEnabled());
        View reasonRow = row(units, 0);
        assertEquals("Another reason", ((TextView) reasonRow.findViewById(R.id.refund_reason_tv)).getText().toString());
        ((EditText) reasonRow.findViewById(R.id.other_desc_et)).setText("The trip is off");
        // Typing the extra text is what turns applying on.
        assertTrue(refundPage.findViewById(R.id.apply_refund_tv).isEnabled());

        // The submit page shows what comes back, in the order's currency; applying refunds the card.
        refundPage.findViewById(R.id.apply_refund_tv).performClick();
        Intent submitIntent = next(refundPage);
        assertEquals(GiftCardSubmitRefundActivity.class.getName(), submitIntent.getComponent().getClassName());
        Activity submit = bringUp(submitIntent);
        // Waits for the units text to be filled, which marks the submit page as loaded.
        idleUntil(() -> ((TextView) submit.findViewById(R.id.refund_unit_tv)).getText().length() > 0);
        List<String> shown = new ArrayList<>();
        texts(submit.getWindow().getDecorView(), shown);
        // The USD 100 card is half of the USD 200 in cards, and 134.00 is half of the 268.00 paid.
        assertTrue(shown.toString(), shown.contains("1 USD 100 gift card to lin.ho@example.com") && String.join("|", shown).contains("134.00"));
        // The units label, the units and the amount stand apart.
        View priceUnits = submit.findViewById(R.id.price_unit_layout);
        // GraphicsMode NATIVE on the class gives the texts real measured sizes, which this overlap
        // check depends on; an empty list means no texts overlap.
        assertTrue(ScreenCheck.overlappingTexts(priceUnits).toString(), ScreenCheck.overlappingTexts(priceUnits).isEmpty());
        submit.findViewById(R.id.apply_refund_tv).performClick();
        List<String> done = new ArrayList<>();
        // Each round clears the list and reads the latest dialog only if it is a MaterialDialog
        // that is showing, so text from an earlier dialog is never kept.
        idleUntil(() -> {
            done.clear();
            if (ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()) {
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done);
            }
            return String.join("|", done).contains("Travel Gift Card");
        });
        assertTrue(done.toString(), String.join("|", done).contains("Travel Gift Card"));
        // Applying the refund removed the card's code from the store.
        assertFalse("a refunded card cannot be redeemed", store.giftCards.containsKey(hundredCard));
        JsonObject ticket = call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonArray("tickets").get(0).getAsJsonObject();
        // Reads the refund back through the API: one unit and the 134.00 cash amount.
        assertEquals("1 x USD 100 gift card", ticket.getAsJsonArray("refund_units").get(0).getAsJsonObject().get("participants").getAsString());
        assertEquals("134.00", ticket.getAsJsonArray("refund_infos").get(0).getAsJsonObject().get("cash_refund_pay_amount").getAsString());

        // The detail reloads and shows the refunded card.
        idleUntil(() -> rows(detailRows).contains("1 x USD 100 gift card"));
        // The detail list updates by itself; the test only waits for the refunded card to appear
        // in its rows.
        assertTrue(rows(detailRows), rows(detailRows).contains("1 x USD 100 gift card"));
    }
}
