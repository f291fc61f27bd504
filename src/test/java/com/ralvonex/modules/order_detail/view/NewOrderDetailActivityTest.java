package com.ralvonex.modules.order_detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cs_chat.service.ChatWorker;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.flutter.astronomia.FlutterEngineManager;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingArgument;
import com.ralvonex.modules.manage_booking.view.ManageBookingActivity;
import com.ralvonex.modules.manage_booking.view.ParticipateDateChooseActivity;
import com.ralvonex.testing.ScreenCheck;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.Backend;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import backend.Store;

/**
 * The order-details route opens a signed-in traveller's unpaid order as the backend holds it. The booking
 * offers a chat with support where the backend's chat entrance configuration (fetched at the start) names the booking page.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewOrderDetailActivityTest {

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

    /** An unpaid order of the cart items (one booking each), as the settlement places it: its guid. */
    private static String order(String token, String... cartGuids) throws Exception {
        return call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + String.join(",", cartGuids) + "\"}")
                .get("order_guid").getAsString();
    }

    private static String[] cartGuids(String token) throws Exception {
        List<String> guids = new ArrayList<>();
        for (com.google.gson.JsonElement group : call("v3/order/shoppingcart", token, null).getAsJsonArray("group")) {
            for (com.google.gson.JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                guids.add(item.getAsJsonObject().get("shoppingcart_guid").getAsString());
            }
        }
        return guids.toArray(new String[0]);
    }

    private static String status(String token, String guid) throws Exception {
        return call("v2/order/myorders/orderdetail?orderGUID=" + guid, token, null).get("order_status").getAsString();
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static NewOrderDetailActivity open(Application app, String guid) throws Exception {
        Cable.get().openInternal(app, "dravoro-native://experience/order_details", Collections.singletonMap("order_guid", guid));
        NewOrderDetailActivity page = Robolectric.buildActivity(NewOrderDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView list = page.findViewById(R.id.order_detail_recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        return page;
    }

    /** The list's rows scrolled to one by one until one on the screen holds a view with the id: that view (null when none). */
    private static View onScreen(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(id) != null) return row.itemView.findViewById(id);
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void unpaidOrderShowsItsActivityAndTheAmountToPay() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("order.detail@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(100211L, 2); // two adults on the Fuji bus tour, first day
        store.addToCart(user, 10021L, 10021L * 1000, counts);
        String cartGuid = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        JsonObject order = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + cartGuid + "\"}");

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-order-detail");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The start fetches where a chat with support is offered (ChatWorker); the booking detail is one such page.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new ChatWorker(app, params).doWork());

        Cable.get().openInternal(app, "dravoro-native://experience/order_details",
                Collections.singletonMap("order_guid", order.get("order_guid").getAsString()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        NewOrderDetailActivity page = Robolectric.buildActivity(NewOrderDetailActivity.class, opened).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.order_detail_recyclerView);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        assertTrue(shown.toString(), String.join("|", shown).contains("Mount Fuji Day Tour from Tokyo"));
        // The page paints its own ground (its window has none), so nothing the screen held before shows through it.
        assertEquals(0, ScreenCheck.seeThrough(page.findViewById(android.R.id.content)), 0);
        // Scrolled through, the list shows the often-booked-together card with the city's other activities (not Osaka's)
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            texts(list, seen);
        }
        assertTrue(seen.toString(), seen.contains("Often booked together") && seen.contains("Tokyo Disneyland Ticket")
                && !seen.contains("Universal Studios Japan Ticket"));
        // The status line says unpaid and counts down the time left to pay (the store's 30 minutes).
        assertEquals("Unpaid", line(list, R.id.booking_status_tv));
        String left = line(list, R.id.count_down_tv);
        assertTrue(left, left.matches("00:[0-2]\\d:\\d\\d") && !left.equals("00:00:00"));
        statusWordHeadsItsBlock(list);
        // Scrolled to, the unpaid booking's buttons show Cancel booking with a size and its word, and no View voucher.
        View cancel = null, voucher = null;
        for (int i = 0; i < adapter.getItemCount() && cancel == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(R.id.cancel_booking_click) != null) {
                cancel = row.itemView.findViewById(R.id.cancel_booking_click);
                voucher = row.itemView.findViewById(R.id.voucher_click_btn);
            }
        }
        assertNull(ScreenCheck.unusable(cancel));
        assertEquals("Cancel booking", ((TextView) cancel).getText().toString());
        assertTrue("View voucher shows on an unpaid booking", !voucher.isShown());
        // The ticket offers a chat with support.
        int chat = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            View chatRow = row.itemView.findViewById(R.id.view_chat_layout);
            if (chatRow != null && chatRow.getVisibility() == View.VISIBLE) chat = i;
        }
        assertTrue("no chat with support on the booking", chat >= 0);
        // Scrolled to, the chat row is a tap target with a size and its word.
        list.scrollToPosition(chat);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View chatRow = null;
        for (int i = 0; i < list.getChildCount() && chatRow == null; i++) chatRow = list.getChildAt(i).findViewById(R.id.view_chat_layout);
        assertNotNull("the chat row is not on the screen", chatRow);
        assertNull(ScreenCheck.unusable(chatRow));
        List<String> chatWords = new ArrayList<>();
        texts(chatRow, chatWords);
        assertTrue(chatWords.toString(), !String.join("", chatWords).trim().isEmpty());
        // Unpaid: the bottom bar offers to go on paying, with the order's total (2 x 79.00 USD).
        assertEquals(View.VISIBLE, page.findViewById(R.id.price_layout).getVisibility());
        assertEquals(page.getString(R.string.continue_to_pay_text),
                ((TextView) page.findViewById(R.id.view_payment_voucher_click)).getText().toString());
        List<String> bar = new ArrayList<>();
        texts(page.findViewById(R.id.price_view), bar);
        assertTrue(bar.toString(), String.join("", bar).contains("158"));

        // The partial refund's words and link lie in the block it hides, so the unpaid booking shows no blank strip.
        View refund = onScreen(list, R.id.partial_refund_click);
        assertNotNull("no partial refund row", refund);
        assertTrue("a blank refund strip shows", !refund.isShown());

        // Continue to pay checks the order is still payable and goes on to the cashier with it.
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(page.findViewById(R.id.view_payment_voucher_click));
        await(() -> page.isFinishing());
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertNotNull("Continue to pay opened no cashier", cashier);
        assertEquals("com.dravoro.cashier_implementation.ui.activity.CashierActivity", cashier.getComponent().getClassName());

        // Cancel booking on the unpaid order of one booking asks, then cancels it.
        NewOrderDetailActivity again = open(app, order.get("order_guid").getAsString());
        ScreenCheck.tap(onScreen(again.findViewById(R.id.order_detail_recyclerView), R.id.cancel_booking_click));
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ScreenCheck.tap(DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE));
        await(() -> !status(token, order.get("order_guid").getAsString()).equals("WaitPay"));
        assertEquals("UserCanceled", status(token, order.get("order_guid").getAsString()));
        RecyclerView againList = again.findViewById(R.id.order_detail_recyclerView);
        await(() -> "Cancelled".equals(line(againList, R.id.booking_status_tv))); // the refreshed page says so
        assertEquals("Cancelled", line(againList, R.id.booking_status_tv));

        // An order of two bookings: Continue to pay lists them to be paid together, then the cashier; Cancel booking lists them
        // and cancels them together.
        store.addToCart(user, 10011L, 10011L * 1000, Map.of(100111L, 1)); // Tokyo Disneyland, one adult
        store.addToCart(user, 10021L, 10021L * 1000, Map.of(100211L, 1));
        String both = order(token, cartGuids(token));
        NewOrderDetailActivity two = open(app, both);
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(two.findViewById(R.id.view_payment_voucher_click));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        BookingCombineDialog pay = combineDialog(app);
        assertTrue(texts(pay).toString(), texts(pay).containsAll(List.of("Tokyo Disneyland Ticket", "Mount Fuji Day Tour from Tokyo")));
        ScreenCheck.tap(pay.findViewById(R.id.combine_click));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.dravoro.cashier_implementation.ui.activity.CashierActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ScreenCheck.tap(onScreen(two.findViewById(R.id.order_detail_recyclerView), R.id.cancel_booking_click));
        BookingCombineDialog cancelAll = combineDialog(app);
        assertTrue(texts(cancelAll).toString(), texts(cancelAll).containsAll(List.of("Tokyo Disneyland Ticket", "Mount Fuji Day Tour from Tokyo")));
        ScreenCheck.tap(cancelAll.findViewById(R.id.combine_click));
        await(() -> !status(token, both).equals("WaitPay"));
        assertEquals("UserCanceled", status(token, both));

        unpaidPastItsTimeToPayReadsCancelled(app, store, user, token);
        expiredDialogsButtonOpensTheBookings(app, store, user, token);
        theDateChooserGetsTheNumberOfUnitsBeingChanged(two);
    }

    /** Managing three units of a booking: choosing another date asks the chooser for three units. */
    private static void theDateChooserGetsTheNumberOfUnitsBeingChanged(NewOrderDetailActivity orderDetail) {
        shadowOf(orderDetail).clearNextStartedActivities();
        ManageBookingActivity.start(orderDetail, new ManageBookingArgument("BK8001", "", "Confirmed", "G8001", "order"), 3);
        ManageBookingActivity page = Robolectric.buildActivity(ManageBookingActivity.class, shadowOf(orderDetail).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.participate_date_click).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(ParticipateDateChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(3, chooser.getIntExtra(ManageBookingActivity.UNIT_COUNT, 0));
    }

    /** An order opened while it may still be paid, whose time to pay then runs out: Continue to pay says it has
     *  expired, and the dialog's button opens the bookings tab. */
    private static void expiredDialogsButtonOpensTheBookings(Application app, Store store, Store.User user, String token) throws Exception {
        store.timeToPay = Duration.ofMinutes(30);
        store.addToCart(user, 10021L, 10021L * 1000, Map.of(100211L, 1));
        NewOrderDetailActivity page = open(app, order(token, cartGuids(token)));
        assertEquals("Unpaid", line(page.findViewById(R.id.order_detail_recyclerView), R.id.booking_status_tv));
        assertEquals(page.getString(R.string.continue_to_pay_text), ((TextView) page.findViewById(R.id.view_payment_voucher_click)).getText().toString());
        store.timeToPay = Duration.ZERO;
        shadowOf(app).clearNextStartedActivities();
        ScreenCheck.tap(page.findViewById(R.id.view_payment_voucher_click));
        List<String> said = new ArrayList<>();
        await(() -> {
            said.clear();
            texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), said);
            return said.contains(app.getString(R.string.order_expired_status));
        });
        assertTrue(said.toString(), said.contains(app.getString(R.string.order_expired_status)));
        List<MethodCall> toDart = new ArrayList<>(); // stands in for the Dart side of the navigator channel
        FlutterEngineManager.Companion.getInstance().getEngineWrapperOrThrow("astronomia_engine_id").getFlutterEngine().getDartExecutor()
                .setMessageHandler("astronomia", (message, reply) -> {
                    toDart.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message));
                    reply.reply(null);
                });
        ScreenCheck.tap(DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE));
        Intent bookings = shadowOf(app).getNextStartedActivity();
        assertNotNull("the expired dialog's button opened no page", bookings);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), bookings.getComponent().getClassName());
        Robolectric.buildActivity(FlutterAdd2AppHostFlutterActivity.class, bookings).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> push = null;
        for (MethodCall call : toDart) if ("pushFromNative".equals(call.method)) push = (Map<String, Object>) call.arguments;
        assertNotNull("no route reached the Flutter side: " + toDart, push);
        assertEquals("dravoro-flutter://consume_platform/booking_list", push.get("routeName"));
    }

    /**
     * On an unpaid order within its time to pay, the status word heads its block (no empty line above it), its
     * explanation under it, then the countdown.
     */
    private static void statusWordHeadsItsBlock(RecyclerView list) {
        View status = onScreen(list, R.id.booking_status_tv);
        View block = (View) status.getParent();
        TextView why = block.findViewById(R.id.booking_des_tv);
        View left = block.findViewById(R.id.count_down_tv);
        assertEquals("Pay before the time below runs out, or the booking is cancelled", why.getText().toString());
        View[] lines = {block, status, why, left};
        int[] top = new int[lines.length], at = new int[2];
        for (int i = 0; i < lines.length; i++) {
            lines[i].getLocationOnScreen(at);
            top[i] = at[1];
        }
        assertNull(ScreenCheck.unusable(left));
        assertTrue("block, status, explanation, countdown at " + java.util.Arrays.toString(top),
                top[1] == top[0] && top[2] >= top[1] + status.getHeight() && top[3] >= top[2] + why.getHeight());
    }

    /** An order unpaid past its time to pay reads Cancelled, with no time left to pay and no buttons to pay or cancel. */
    private static void unpaidPastItsTimeToPayReadsCancelled(Application app, Store store, Store.User user, String token) throws Exception {
        store.timeToPay = Duration.ZERO;
        store.addToCart(user, 10021L, 10021L * 1000, Map.of(100211L, 1));
        NewOrderDetailActivity late = open(app, order(token, cartGuids(token)));
        RecyclerView list = late.findViewById(R.id.order_detail_recyclerView);
        assertEquals("Cancelled", line(list, R.id.booking_status_tv));
        assertEquals("", line(list, R.id.count_down_tv));
        assertTrue("Continue to pay shows", !late.findViewById(R.id.view_payment_voucher_click).isShown());
        assertEquals("", line(list, R.id.cancel_booking_click));
    }

    /** The text of the shown view with the id in the list's rows ("" when none shows, or it has no size). */
    private static String line(RecyclerView list, int id) {
        View v = onScreen(list, id);
        return v == null || ScreenCheck.unusable(v) != null ? "" : ((TextView) v).getText().toString();
    }

    /** The bookings dialog that the page started, once it has loaded. */
    private static BookingCombineDialog combineDialog(Application app) throws Exception {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BookingCombineDialog.class.getName(), opened.getComponent().getClassName());
        BookingCombineDialog dialog = Robolectric.buildActivity(BookingCombineDialog.class, opened).setup().visible().get();
        await(() -> dialog.findViewById(R.id.combine_button).getVisibility() == View.VISIBLE);
        // Each booking's name and price stand apart.
        List<String> over = ScreenCheck.overlappingTexts(dialog.getWindow().getDecorView());
        assertTrue(over.toString(), over.isEmpty());
        return dialog;
    }

    private static List<String> texts(android.app.Activity page) {
        List<String> out = new ArrayList<>();
        texts(page.getWindow().getDecorView(), out);
        return out;
    }
}
