package com.dravoro.cashier_implementation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.cashier_implementation.common.biz.CashierBizKt;
import com.dravoro.cashier_implementation.common.biz.PageJumpBizKt;
import com.dravoro.cashier_implementation.model.bean.CardInfos;
import com.dravoro.cs_flutter.FlutterAdd2AppHostFlutterActivity;
import com.dravoro.router.Cable;
import com.dravoro.router.crouter.page.PageStartParams;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.flutter.navigator.routes.CheckoutOrderDetailNativeRouteInterceptor;
import com.ralvonex.modules.order_detail.implementation.view.OrderDetailVersionUtil;
import com.ralvonex.testing.ScreenCheck;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * Two cart items are ordered (as the settlement page orders them), paid for at the cashier with each of its
 * methods, whose payment stand-ins leave the order unpaid (its order details list both bookings and the total); once paid
 * (the test's own call) the order shows in the order list, its detail and its voucher (each unit's code, the booked day). One left
 * unpaid past its time to pay is expired in the order list, and the cashier refuses it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static void allTexts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) allTexts(((ViewGroup) v).getChildAt(i), out);
    }

    private static Activity bringUp(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return a;
    }

    /** The name of each payment method row, as the list binds it. */
    private static String methodNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.mPayMethodName)).getText().toString());
        }
        return String.join("|", names);
    }

    /** What the list shows scrolled from its first row to its last. */
    private static String seen(RecyclerView list) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            texts(list, out);
        }
        return String.join("|", out);
    }

    private static Rect box(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return r;
    }

    /** The shown texts under v as they stand on the screen, from the top down. */
    private static String readDown(View v) {
        List<View> out = new ArrayList<>();
        shownTexts(v, out);
        out.sort(Comparator.comparingInt(t -> box(t).top));
        List<String> words = new ArrayList<>();
        for (View t : out) words.add(((TextView) t).getText().toString());
        return String.join("|", words);
    }

    private static void shownTexts(View v, List<View> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0 && !box(v).isEmpty()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The shown buttons under v without a word. */
    private static void wordless(View v, List<String> out) {
        if (v instanceof android.widget.Button && !(v instanceof android.widget.CompoundButton) && v.isShown() && ((TextView) v).getText().toString().trim().isEmpty()) out.add(String.valueOf(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wordless(((ViewGroup) v).getChildAt(i), out);
    }

    private static String shown(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return String.join("|", out);
    }

    private static void click(View root, String text) {
        View v = ScreenCheck.withText(root, text);
        assertNotNull("no '" + text + "' in " + shown(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void cartItemsPassTheCashierUnpaidAndOncePaidShowInTheListDetailAndVoucher() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("cashier.buyer@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> fuji = new HashMap<>();
        fuji.put(100211L, 2); // two adults on the Fuji bus tour: 2 x 79.00
        store.addToCart(user, 10021L, 10021L * 1000, fuji);
        Map<Long, Integer> usj = new HashMap<>();
        usj.put(100311L, 1); // an adult and a child on the studio pass: 68.00 + 45.00
        usj.put(100312L, 1);
        store.addToCart(user, 10031L, 10031L * 1000 + 1, usj);
        List<String> guids = new ArrayList<>(), days = new ArrayList<>();
        call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject().getAsJsonArray("items").forEach(i -> {
            guids.add(i.getAsJsonObject().get("shoppingcart_guid").getAsString());
            days.add(i.getAsJsonObject().get("selected_time").getAsString().substring(0, 10)); // the Fuji tour's day first
        });
        // What the settlement page posts for the two items: their total and the traveller it was given.
        JsonObject order = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + String.join(",", guids)
                + "\",\"price_info\":{\"amount\":\"271.00\"},\"traveller_info\":{\"title\":\"Ms\",\"first_name\":\"Mei\","
                + "\"family_name\":\"Tan\",\"traveller_email\":\"mei.trip@example.com\",\"mobile\":\"91234567\"}}");
        String orderNo = order.get("order_no").getAsString();

        Application app = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-cashier");
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        // The settlement page hands the order to the cashier on its Flutter route.
        assertTrue(new CheckoutOrderDetailNativeRouteInterceptor().intercepted(app, "dravoro://order-checkout",
                Collections.singletonMap("order_no", orderNo)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), opened.getComponent().getClassName());
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, opened).setup().visible().get();
        RecyclerView methods = cashier.findViewById(R.id.rv_paytype);
        idleUntil(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() >= 2);
        View root = cashier.getWindow().getDecorView();
        String page = shown(root);
        assertTrue(page, page.contains("271.00"));
        assertEquals("WeChat Pay|UnionPay", methodNames(methods));
        // The Toss bank page opens also without Toss details to hand it.
        PageJumpBizKt.jumpTossOnlineBanking(cashier, null, null);
        idle();
        Intent toss = shadowOf(app).getNextStartedActivity();
        assertNotNull("the Toss page did not open", toss);
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), toss.getComponent().getClassName());
        // No button without a word (the culture-coin rows stay hidden for a checkout without them).
        List<String> blank = new ArrayList<>();
        wordless(root, blank);
        assertTrue(blank.toString(), blank.isEmpty());
        // Its close mark (the page pops straight back) shows on the bar.
        Toolbar bar = cashier.findViewById(R.id.toolbar_title);
        ImageView close = null;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) close = (ImageView) bar.getChildAt(i);
        double closeContrast = ScreenCheck.contrast(close);
        assertTrue("the close mark's contrast: " + closeContrast, closeContrast >= 3);

        // Its order details entry: with its word and a size, the header's texts apart; it lists both bookings with their
        // units, and the order's total.
        assertNull(ScreenCheck.unusable(cashier.findViewById(R.id.mOrderDetails)));
        assertTrue(ScreenCheck.overlappingTexts(cashier.findViewById(R.id.mHeaderView)).toString(),
                ScreenCheck.overlappingTexts(cashier.findViewById(R.id.mHeaderView)).isEmpty());
        // The bar, transparent over the page's top, leaves the total and the entry to a finger.
        assertFalse(Rect.intersects(box(cashier.findViewById(R.id.toolbar_title)), box(cashier.findViewById(R.id.mTotalPrice))));
        ScreenCheck.tap(cashier.findViewById(R.id.mOrderDetails));
        Activity details = bringUp(shadowOf(app).getNextStartedActivity());
        RecyclerView lines = details.findViewById(R.id.recycler_view);
        idleUntil(() -> lines.getAdapter().getItemCount() > 0);
        idle();
        assertTrue("rows on the screen: " + ScreenCheck.rowsOnScreen(lines), ScreenCheck.rowsOnScreen(lines) > 1);
        // A booking's card reads its activity, package, day, units, then the price.
        String card = readDown(lines), fujiDay = LocalDate.parse(days.get(0)).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US));
        assertTrue(card, card.contains("|Mount Fuji Day Tour from Tokyo|Shared bus tour|" + fujiDay + "|2 x Adult|US$ |158.00|"));
        String detailsSeen = seen(lines);
        assertTrue(detailsSeen, detailsSeen.contains("Mount Fuji Day Tour from Tokyo") && detailsSeen.contains("2 x Adult")
                && detailsSeen.contains("Universal Studios Japan Ticket") && detailsSeen.contains("1 x Child") && detailsSeen.contains("271.00"));
        details.finish();

        // Paying before choosing a method only asks for one.
        cashier.findViewById(R.id.tv_pay_now).performClick();
        idle();
        assertEquals(cashier.getString(R.string.pay_second_version_choose_payment_options), ShadowToast.getTextOfLatestToast());

        // Each method reaches its payment stand-in (neither wallet app is installed): the cashier asks the backend,
        // which still holds the invoice unpaid, and asks whether the payment went through.
        MaterialDialog unpaid = null;
        for (String method : new String[]{"WeChat Pay", "UnionPay"}) {
            if (unpaid != null) unpaid.dismiss();
            methods.scrollToPosition(method.equals("WeChat Pay") ? 0 : 1);
            idleUntil(() -> ScreenCheck.withText(methods, method) != null);
            click(methods, method);
            idle();
            cashier.findViewById(R.id.tv_pay_now).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
            unpaid = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertNotNull(method, unpaid);
            assertEquals(method, "WaitPay", call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).get("order_status").getAsString());
        }
        assertEquals("mei.trip@example.com", call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).get("user_email").getAsString());

        // Paid elsewhere (the test's own call): asked again, the cashier finds the invoice paid and opens the payment
        // result (a Flutter page; unpaid, it would open the order detail instead).
        store.setOrderStatus(store.findOrder(user, orderNo), "Confirmed");
        DialogActionExtKt.getActionButton(unpaid, WhichButton.POSITIVE).performClick();
        idleUntil(() -> cashier.isFinishing());
        assertTrue(cashier.isFinishing());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(FlutterAdd2AppHostFlutterActivity.class.getName(), result.getComponent().getClassName());

        // The order list (the bookings tab reads it) holds it confirmed; its link opens the detail through its page type.
        JsonObject listed = call("v1/order/myorders/list?listType=all&page=1&pageSize=10", token, null).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(orderNo, listed.get("order_no").getAsString());
        assertEquals("Confirmed", listed.get("order_status").getAsString());
        Cable.get().openExternal(app, "dravoro://order_detail_redirect?order_no=" + orderNo);
        Activity redirect = bringUp(shadowOf(app).getNextStartedActivity());
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the order link opened no detail", detailIntent);
        Activity detail = bringUp(detailIntent);
        assertTrue(redirect.isFinishing());
        RecyclerView rows = detail.findViewById(R.id.order_detail_recyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        List<String> detailTexts = new ArrayList<>();
        View voucherButton = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(row, i);
            allTexts(row.itemView, detailTexts);
            View layout = row.itemView.findViewById(R.id.voucher_click_layout);
            if (layout != null && layout.getVisibility() == View.VISIBLE) voucherButton = row.itemView.findViewById(R.id.voucher_click_btn);
        }
        String detailShown = String.join("|", detailTexts);
        // The link names the order's first booking: its activity and booking number.
        assertTrue(detailShown, detailShown.contains("Mount Fuji Day Tour from Tokyo") && detailShown.contains("B" + orderNo + "-1"));
        assertNotNull(detailShown, voucherButton);

        // Its voucher: the booking's activity, booking number, date and travellers.
        voucherButton.performClick();
        Activity version = bringUp(shadowOf(app).getNextStartedActivity());
        Intent voucherPage = shadowOf(version).getNextStartedActivity();
        Activity voucher = bringUp(voucherPage != null ? voucherPage : shadowOf(app).getNextStartedActivity());
        idleUntil(() -> shown(voucher.getWindow().getDecorView()).contains("B" + orderNo + "-1"));
        String voucherShown = shown(voucher.getWindow().getDecorView());
        assertTrue(voucherShown, voucherShown.contains("Mount Fuji Day Tour from Tokyo") && voucherShown.contains("B" + orderNo + "-1")
                && voucherShown.contains("Mei Tan") && voucherShown.contains("2 x Adult"));
        // Scrolled down: the booked day and each unit's code, the first unit's open, the second's once its row is tapped.
        RecyclerView voucherRows = voucher.findViewById(R.id.mRecyclerView);
        String codes = seen(voucherRows), day = LocalDate.parse(days.get(0)).format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US));
        assertTrue(codes, codes.contains(day) && codes.contains("B" + orderNo + "-1-1") && !codes.contains("B" + orderNo + "-1-2"));
        View secondUnit = null;
        for (int i = 0, units = 0; i < voucherRows.getAdapter().getItemCount() && secondUnit == null; i++) {
            voucherRows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            View unit = voucherRows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.unit_voucher_title_layout);
            if (unit != null && ++units == 2) secondUnit = unit;
        }
        assertNull(ScreenCheck.unusable(secondUnit));
        secondUnit.performClick();
        idle();
        codes = seen(voucherRows);
        assertTrue(codes, codes.contains("B" + orderNo + "-1-2"));

        // An order left unpaid past its time to pay is expired in the order list and refused by the cashier.
        store.timeToPay = Duration.ZERO;
        store.addToCart(user, 10021L, 10021L * 1000, fuji);
        String cartItem = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        String late = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + cartItem + "\"}").get("order_no").getAsString();
        JsonObject expired = call("v1/order/myorders/list?listType=invalid&page=1&pageSize=10", token, null).getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(late + " Expired", expired.get("order_no").getAsString() + " " + expired.get("order_status").getAsString());
        // Its bookings too, in the list and on its detail
        for (JsonObject answer : List.of(expired, call("v2/order/myorders/orderdetail?orderGUID=" + late, token, null))) {
            assertEquals("Expired", answer.getAsJsonArray("tickets").get(0).getAsJsonObject().get("ticket_status").getAsString());
        }
        shadowOf(app).clearNextStartedActivities();
        new CheckoutOrderDetailNativeRouteInterceptor().intercepted(app, "dravoro://order-checkout", Collections.singletonMap("order_no", late));
        Activity lateCashier = bringUp(shadowOf(app).getNextStartedActivity());
        View refused = lateCashier.getWindow().getDecorView();
        idleUntil(() -> shown(refused).contains("This order was not paid in time and has expired"));
        assertTrue(shown(refused), shown(refused).contains("This order was not paid in time and has expired") && !shown(refused).contains("158.00"));
        // Its failure layer covers the page; its button, its word on its fill, says that it opens the order, and does.
        assertEquals(0, ScreenCheck.seeThrough(lateCashier.findViewById(R.id.loading_failed_layout)), 0);
        TextView toOrder = lateCashier.findViewById(R.id.loading_failed_btn);
        assertEquals("Order details", toOrder.getText().toString());
        double toOrderContrast = ScreenCheck.contrast(toOrder);
        assertTrue("its word's contrast: " + toOrderContrast, toOrderContrast >= 3);
        ScreenCheck.tap(toOrder);
        Intent lateOrder = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailVersionUtil.class.getName(), lateOrder.getComponent().getClassName());
        assertEquals(late, ((PageStartParams) lateOrder.getParcelableExtra("router_start_params")).getParamsMap().get("order_no"));

        // With WeChat installed, paying with WeChat Pay hands the payment to WeChat (its SDK refuses this stand-in's
        // signature and sends nothing) and waits for its result broadcast, which only this app may send.
        store.timeToPay = Duration.ofMinutes(30);
        store.addToCart(user, 10021L, 10021L * 1000, fuji);
        cartItem = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        String byWeChat = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + cartItem + "\"}").get("order_no").getAsString();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.signatures = new Signature[]{new Signature("0a0b0c0d")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shadowOf(app).clearNextStartedActivities();
        new CheckoutOrderDetailNativeRouteInterceptor().intercepted(app, "dravoro://order-checkout", Collections.singletonMap("order_no", byWeChat));
        Activity wechatCashier = bringUp(shadowOf(app).getNextStartedActivity());
        RecyclerView wechatMethods = wechatCashier.findViewById(R.id.rv_paytype);
        idleUntil(() -> ScreenCheck.withText(wechatMethods, "WeChat Pay") != null);
        click(wechatMethods, "WeChat Pay");
        idle();
        wechatCashier.findViewById(R.id.tv_pay_now).performClick();
        idleUntil(() -> weChatResultReceiver(app) != null);
        ShadowApplication.Wrapper weChatResult = weChatResultReceiver(app);
        assertNotNull("the cashier does not wait for WeChat's result", weChatResult);
        assertEquals("its receiver's export flag", Context.RECEIVER_NOT_EXPORTED, weChatResult.flags & (Context.RECEIVER_EXPORTED | Context.RECEIVER_NOT_EXPORTED));

        // The card payment page hands the card to the page it opened when that page says it is ready; a page on
        // another host, reached by a redirect, that says the same gets nothing.
        shadowOf(app).clearNextStartedActivities();
        PayWebViewActivity.start(wechatCashier, "https://pay.dravoro.com/card/verify", null,
                new CardInfos("4111111111111111", "737", 2030, 3, null, "Mei Tan", null, null, "visa", null, false),
                "USD", null, null, false, false);
        Activity payPage = bringUp(shadowOf(app).getNextStartedActivity());
        WebView web = payPage.findViewById(R.id.mWebview);
        pageAjaxIsAnswered(web);
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        JsPromptResult answer = JsPromptResult.class.getConstructor(receiverType).newInstance(
                Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType}, (proxy, m, args) -> null));
        String ready = "__native_call=>{\"_method\":\"reqNative\",\"method\":\"payment.ready\"}";
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://elsewhere.example.net/landing", ready, "", answer);
        assertFalse(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("4111111111111111"));
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://pay.dravoro.com/card/verify?step=2", ready, "", answer);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("4111111111111111"));

        // A result page on another host says nothing about the payment; the app's own result page ends it as paid.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example.net/web3/order-payment-result?success=true");
        assertFalse(payPage.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getMobileWebBaseUrl() + "web3/order-payment-result?success=true");
        assertTrue(payPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payPage).getResultCode());

        // A bank's app link opens the bank's app once.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(CashierBizKt.startBankDeeplinkJumpAPP(wechatCashier, "intent://pay?order=" + byWeChat + "#Intent;scheme=bankapp;package=com.bank.app;end"));
        assertEquals("bankapp", shadowOf(app).getNextStartedActivity().getScheme());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The page makes an ajax call through its bridge; the app makes the request and hands the page's callback the answer. */
    private static void pageAjaxIsAnswered(WebView web) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        assertNotNull("the card payment page has no bridge for the page's ajax calls", bridge);
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String ask = "{\"data\":{\"url\":\"" + backend.baseUrl() + "v1/usrcsrv/notice\",\"method\":\"GET\"},\"_dscbstub\":\"ajaxAnswered\"}";
        assertTrue(String.valueOf(call.invoke(bridge, "onAjaxRequest", ask)).contains("\"code\":0"));
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("ajaxAnswered("));
        String script = Uri.decode(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()));
        assertTrue(script, script.startsWith("try{ajaxAnswered("));
        JsonObject answer = JsonParser.parseString(JsonParser.parseString(script.substring(script.indexOf("(\"") + 2, script.lastIndexOf("\")")))
                .getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        assertEquals(script, 200, answer.get("statusCode").getAsInt());
        assertTrue(script, JsonParser.parseString(answer.get("responseText").getAsString()).getAsJsonObject().get("success").getAsBoolean());
    }

    private static ShadowApplication.Wrapper weChatResultReceiver(Application app) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction("com.dravoro.wxpay.success")) return w;
        }
        return null;
    }
}
