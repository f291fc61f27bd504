/*
 * Drives the settlement page end to end against a local backend that is started once for the
 * class. The test seeds a user, a session and a cart line straight into the backend's store, then
 * reads the cart over HTTP to get the line's guid. It signs the app in with the same token and
 * starts the page for that line. Because orders() asks the same backend directly, every check on
 * orders placed by the page is a count or a field read from the server's own list.
 */
package com.ralvonex.modules.settlement.implementation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cashier_implementation.ui.activity.CashierActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.modules.settlement.external.param.SettlementPageStartParams;
import com.ralvonex.modules.settlement.external.widget.GenerateOrderButton;
import com.ralvonex.modules.settlement.external.widget.PromotionCountDownView;
import com.ralvonex.modules.shopping_cart.external.bean.PromotionInfo;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/**
 * Instant checkout of one cart item shows what the backend settles for it; the order button refuses an unfilled
 * traveller form, and with the form filled generates an unpaid order and goes on to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {

    /**
     * One backend serves the whole class. The app reaches it through the system property set
     * below, and the call and orders() helpers reach it through baseUrl().
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // Set before any page is built, so the pages started in the test send their requests to
        // this backend's port.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        // The property is cleared first, so a later test class cannot pick up the address of a
        // backend that is already closed.
        backend.close();
    }

    /**
     * Appends to out, depth first and in child order, the text of every visible TextView at or
     * under v. Only the TextView check looks at visibility, so the children of a hidden group are
     * still walked. Callers can gather several subtrees into one list.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void instantCheckoutShowsTheSettledTotalAndOrdersItUnpaidForTheCashier() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("checkout@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(100311L, 2); // two adults and a child on the studio pass: 2 x 68.00 + 45.00
        counts.put(100312L, 1);
        // With the counts above, the line comes to 2 x 68.00 + 45.00 = 136.00 + 45.00 = 181.00.
        // The page's summary and the generated order are both expected to show this figure.
        store.addToCart(user, 10031L, 10031L * 1000 + 1, counts);
        String cart = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v3/order/shoppingcart"))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The cart nests its lines as result.group[].items[], so the single line added above is
        // the first item of the first group. Its shoppingcart_guid is what the page's start params
        // take.
        String guid = JsonParser.parseString(cart).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("group").get(0)
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();

        Application app = RuntimeEnvironment.getApplication();
        // Called only so that WorkManager is initialised for the application before the account
        // service is used.
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-checkout");
        // Signs in with the token the backend issued, so the page's requests act for the user who
        // owns the cart line.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // Instant checkout (type 1) of that cart item, as the router starts the page with its start params.
        Intent start = new Intent(app, SettlementActivity.class)
                .putExtra("dravoro_page_start_param_key", new SettlementPageStartParams(1, guid, false));
        // setup().visible() takes the page through its lifecycle and attaches its window, so
        // getVisibility and later layout checks apply to a shown page.
        SettlementActivity page = Robolectric.buildActivity(SettlementActivity.class, start).setup().visible().get();
        View scroll = null;
        // Each round moves the main looper on by 100 ms and also sleeps the test thread for 50 ms,
        // so work on other threads can finish and post back. At most that is 30 seconds of looper
        // time and 15 seconds of real time. A visible scroll view is taken as the sign that the
        // page has loaded.
        for (int i = 0; i < 300 && (scroll == null || scroll.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            scroll = page.findViewById(R.id.mScrollView);
        }
        assertEquals(View.VISIBLE, scroll.getVisibility());
        List<String> shown = new ArrayList<>();
        texts(page.findViewById(R.id.mShoppingCartView), shown);
        texts(page.findViewById(R.id.mSettlementSummaryView), shown);
        // Joining with | keeps the item and price texts apart in the failure message. 181.00 is
        // the total worked out from the counts.
        String all = String.join("|", shown);
        assertTrue(all, all.contains("Universal Studios Japan Ticket") && all.contains("181.00"));

        // what the user sees: scrolled to, the payment summary shows its lines apart and its total with a size
        View summary = page.findViewById(R.id.mSettlementSummaryView);
        ((NestedScrollView) scroll).scrollTo(0, summary.getTop());
        // Lets the scroll and its new layout run on the looper before the summary is measured.
        idle(300);
        assertTrue(ScreenCheck.overlappingTexts(summary).toString(), ScreenCheck.overlappingTexts(summary).isEmpty());
        // The total passes only when ScreenCheck.unusable reports null for it.
        assertEquals(null, ScreenCheck.unusable(summary.findViewById(R.id.mPriceTotal)));

        // The order button with the traveller's first name left empty: the field says so and no order is sent.
        View orderButton = page.findViewById(R.id.mGenerateOrderButton).findViewById(R.id.mTextView);
        // The press goes to the inner view with id mTextView inside the order button, not to the
        // button view itself.
        orderButton.performClick();
        // 3.5 seconds of looper time covers the 3-second fill described below before the form's
        // error is read.
        idle(3500);
        TextView firstName = page.findViewById(R.id.account_etv_firstname);
        assertEquals(page.getString(R.string.pay_second_version_enter_first_name), String.valueOf(firstName.getError()));
        // An order count of zero in the backend shows that the refusal also kept the request from
        // being sent, not only that the field shows an error.
        assertEquals(0, orders(token).size());

        // Filled in, with the phone's country code picked from its list just before the press. The pick asks the
        // backend to settle again; its answer, arriving during the 3-second fill, resets the button, and no order is placed
        // until the user presses again.
        firstName.setText("Mei");
        ((TextView) page.findViewById(R.id.account_etv_familyname)).setText("Chan");
        ((TextView) page.findViewById(R.id.account_etv_titlename)).setText(page.getString(R.string._29514));
        ((TextView) page.findViewById(R.id.account_etv_country)).setText("Hong Kong");
        ((TextView) page.findViewById(R.id.account_etv_phonenumber)).setText("91234567");
        ((TextView) page.findViewById(R.id.account_etv_emial)).setText("mei.chan@example.com");
        // Opens the code picker, filters it by name and clicks its first row. The row is built
        // from the list's adapter and clicked, rather than looked for among the list's children.
        page.findViewById(R.id.account_etv_countrycode).performClick();
        idle(300);
        Dialog codes = ShadowDialog.getLatestDialog();
        ((TextView) codes.findViewById(R.id.dialog_etv_country_filter)).setText("Hong Kong");
        idle(300);
        ListView codeList = codes.findViewById(R.id.dialog_lv_country);
        codeList.getAdapter().getView(0, null, codeList).performClick();
        // The filter leaves the wanted country first, so a code field ending in 852 shows that the
        // pick went through.
        assertTrue(((TextView) page.findViewById(R.id.account_etv_countrycode)).getText().toString().endsWith("852"));
        GenerateOrderButton button = page.findViewById(R.id.mGenerateOrderButton);
        orderButton.performClick();
        // The fill has to be running right after the press, before any looper time passes.
        assertTrue("the fill did not start", button.getInProgress());
        // At most 20 rounds of 100 ms give 2 seconds of looper time, which is less than the
        // 3-second fill. So the fill ending inside this loop can only come from the settle answer
        // resetting it.
        for (int i = 0; i < 20 && button.getInProgress(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertFalse("no settlement came during the fill", button.getInProgress());
        for (int i = 0; i < 40; i++) { // past the fill's end, with time for an order request
            idle(100);
            Thread.sleep(50);
        }
        // The count is still zero after 4 more seconds of looper time, so the interrupted press
        // placed no order.
        assertEquals(0, orders(token).size());

        // Filled in, the press fills the button and the order is generated: unpaid, for the traveller's e-mail.
        firstName.setText("Mei");
        ((TextView) page.findViewById(R.id.account_etv_familyname)).setText("Chan");
        ((TextView) page.findViewById(R.id.account_etv_titlename)).setText(page.getString(R.string._29514));
        ((TextView) page.findViewById(R.id.account_etv_country)).setText("Hong Kong");
        ((TextView) page.findViewById(R.id.account_etv_countrycode)).setText("852");
        ((TextView) page.findViewById(R.id.account_etv_phonenumber)).setText("91234567");
        ((TextView) page.findViewById(R.id.account_etv_emial)).setText("mei.chan@example.com");
        // No country-code pick comes before this press, so no settle request cuts into the fill.
        orderButton.performClick();
        Intent opened = null;
        List<String> started = new ArrayList<>();
        // Every started activity's class name is recorded, so a failure lists what the page opened
        // instead of the cashier. The loop stops at the first intent for CashierActivity.
        for (int i = 0; i < 300 && opened == null; i++) {
            idle(100);
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                started.add(next.getComponent().getClassName());
                if (next.getComponent().getClassName().equals(CashierActivity.class.getName())) opened = next;
            }
        }
        // Besides opening the cashier, the settlement page must be finishing.
        assertTrue(String.valueOf(started), opened != null && page.isFinishing());
        JsonArray orders = orders(token);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        // The status, the 181.00 total and the traveller's e-mail are read from the order as the
        // backend stored it, not from the app.
        assertEquals("WaitPay", order.get("order_status").getAsString());
        assertEquals("181.00", order.get("total_amount").getAsString());
        assertEquals("mei.chan@example.com", order.get("user_email").getAsString());

        // The page's flash-sale banner counted down an hour-long sale, then gets a promotion that has already
        // ended; it shows the ended sale and does not tick on with the earlier sale's time.
        PromotionCountDownView banner = page.findViewById(R.id.promotionCountDownView);
        long now = System.currentTimeMillis();
        // End times are written as RFC 3339 strings in UTC: one hour after now for the running
        // sale and one minute before now for the ended one.
        DateTimeFormatter rfc3339 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneOffset.UTC);
        banner.show(new PromotionInfo(1, "Summer Sale", rfc3339.format(Instant.ofEpochMilli(now + 3_600_000L)), "10", "", 1L));
        // Two seconds of looper time let the first sale's countdown tick before the ended sale
        // replaces it.
        idle(2000);
        banner.show(new PromotionInfo(2, "Spring Sale", rfc3339.format(Instant.ofEpochMilli(now - 60_000L)), "10", "", 2L));
        TextView saleText = banner.findViewById(R.id.text);
        // The text is read right after the second show and compared again after 3 more seconds. If
        // it is unchanged, no countdown from the first sale went on writing into it.
        String ended = saleText.getText().toString();
        idle(3000);
        assertTrue(ended, banner.isFinished() && ended.contains("Spring Sale"));
        assertEquals(ended, saleText.getText().toString());
    }

    /**
     * Moves only the main looper's clock. Unlike the waiting loops, it does not sleep, so work on
     * other threads gets no real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lists all of the user's orders straight from the backend, with the token header choosing
     * whose, and returns result.orders.
     */
    private static JsonArray orders(String token) throws Exception {
        String list = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "v1/order/myorders/list?listType=all"))
                .header("token", token).build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("result").getAsJsonArray("orders");
    }
}
