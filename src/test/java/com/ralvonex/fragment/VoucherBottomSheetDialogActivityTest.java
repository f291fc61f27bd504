/*
 * Runs the voucher deep link end to end against a local Backend. The test registers a traveller,
 * then buys and confirms a two-adult order through the backend's HTTP endpoints and signs in
 * through the account service. It then opens the voucher link through the router and builds
 * whichever activity that link starts. The static backend and the API host system property are set
 * once before the test and removed after it. Every wait polls the main looper with short real
 * sleeps, because the booking data arrives asynchronously.
 */
package com.ralvonex.fragment;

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
import androidx.work.WorkManager;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.router.Cable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvonex.R;
import com.ralvonex.modules.voucher.new_voucher.implementation.util.VoucherVersionUtil;
import com.ralvonex.modules.voucher.new_voucher.implementation.view.activity.VoucherActivity;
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
 * A voucher link with is_dialog=true opens the voucher sheet: the confirmed booking's activity, number and one code a unit; without
 * it, the voucher page, with the activity's map row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoucherBottomSheetDialogActivityTest {

    /**
     * Shared by the single test and the call helper; it is created in startBackend and closed in
     * stopBackend.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        // Keeps the API host name but swaps in the local backend's port. The property is JVM-wide,
        // so stopBackend clears it again.
        System.setProperty("dravoro.api.host", "http://api.stage.dravoro.com:" + backend.port() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("dravoro.api.host");
        backend.close();
    }

    /**
     * Sends a GET when json is null and a POST with a JSON body otherwise, always with the session
     * token header. It returns only the response's "result" object, which is null when that member
     * is absent.
     */
    private static JsonObject call(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path)).header("token", token);
        if (json != null) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        String body = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
    }

    /**
     * Walks the tree depth-first and appends text in layout order. Only each TextView's own
     * visibility is checked, so a group that is not visible is still descended into.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Scrolls the sheet's list to each row until one shows the text on the screen; returns that text's view. */
    private static View scrollTo(RecyclerView list, String text) {
        // Each position is scrolled to in turn and given 400 ms of looper time to lay out. The
        // method returns the first match that ScreenCheck reports nothing wrong with, or null
        // after the last row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            View found = ScreenCheck.withText(list, text);
            if (found != null && ScreenCheck.unusable(found) == null) return found;
        }
        return null;
    }

    @Test
    public void voucherLinkOpensTheSheetWithTheBooking() throws Exception {
        Store store = backend.store;
        Store.User user = store.register("voucher.sheet@example.com", "password123");
        String token = store.openSession(user);
        Map<Long, Integer> counts = new HashMap<>();
        counts.put(100211L, 2); // two adults on the Fuji bus tour
        // The second id passed is 10021 × 1000 + 2 = 10021002. The counts map asks for 2 units of
        // item 100211.
        store.addToCart(user, 10021L, 10021L * 1000 + 2, counts);
        // Takes the guid from the first item of the cart's first group, which is the only item
        // added above.
        String guid = call("v3/order/shoppingcart", token, null).getAsJsonArray("group").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("shoppingcart_guid").getAsString();
        // The traveller's first and family names come back joined as "Mia Sato" on the voucher.
        String orderNo = call("v1/usrcsrv/order/generate", token, "{\"shoppingcart_guid\":\"" + guid + "\",\"traveller_info\":"
                + "{\"first_name\":\"Mia\",\"family_name\":\"Sato\",\"traveller_email\":\"mia@example.com\"}}").get("order_no").getAsString();
        store.setOrderStatus(store.findOrder(user, orderNo), "Confirmed"); // paid (the test's own call)
        // Reads the booking number from the order detail's first ticket. Unit codes are this
        // number plus "-1", "-2".
        String bookingNo = call("v2/order/myorders/orderdetail?orderGUID=" + orderNo, token, null).getAsJsonArray("tickets")
                .get(0).getAsJsonObject().get("booking_reference_no").getAsString();

        Application app = RuntimeEnvironment.getApplication();
        // Called only for its side effect, before any app code runs. The returned instance is not
        // kept.
        WorkManager.getInstance(app);
        Map<String, Object> login = new HashMap<>();
        login.put("token", token);
        login.put("global_id", "g-voucher-sheet");
        // Signs in through the account service found by its route name, with the backend session
        // token and a fixed global id.
        KRouter.get().getService(IAccountService.class, "AccountServiceImpl").loginAccount(app, login);

        Cable.get().openExternal(app, "dravoro://voucher?token=" + bookingNo + "&is_dialog=true");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the voucher link opened no page", opened);
        assertEquals(VoucherBottomSheetDialogActivity.class.getName(), opened.getComponent().getClassName());
        // Built with the started intent itself, so the activity receives the link's token and
        // is_dialog extras.
        VoucherBottomSheetDialogActivity sheet = Robolectric.buildActivity(VoucherBottomSheetDialogActivity.class, opened).setup().visible().get();
        RecyclerView list = sheet.findViewById(R.id.rv_voucher);
        // Waits up to 300 rounds of 100 ms looper time plus 50 ms real sleep, about 15 seconds,
        // until the booking's rows arrive.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets a fresh holder bound directly from the adapter, so rows off the
            // screen are read as well.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            ((RecyclerView.Adapter) adapter).bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        // Joined only to build the failure message. The checks below use exact list entries where
        // a whole text must match.
        String all = String.join("|", shown);
        assertTrue(all, all.contains("Mount Fuji Day Tour from Tokyo") && all.contains("Shared bus tour"));
        assertTrue(all, shown.contains(bookingNo) && shown.contains("Mia Sato") && shown.contains("2 x Adult"));
        // Two adults give two units, so two codes are expected, numbered from 1.
        assertTrue(all, shown.contains(bookingNo + "-1") && shown.contains(bookingNo + "-2"));

        // On the sheet (its rows bound again: each unit row acts on the row it was last bound to, the ones read above are
        // off the screen): the first unit's code shows with a size; the second unit's row, tapped, opens its code.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(ScreenCheck.unusable(scrollTo(list, bookingNo + "-1")));
        View secondUnit = null;
        // Counts rows that contain a unit title layout and stops at the second one. A row that is
        // not laid out after scrolling yields a null holder and is skipped.
        for (int i = 0, units = 0; i < list.getAdapter().getItemCount() && secondUnit == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            View unit = row == null ? null : row.itemView.findViewById(R.id.unit_voucher_title_layout);
            if (unit != null && ++units == 2) secondUnit = unit;
        }
        assertNull(ScreenCheck.unusable(secondUnit));
        secondUnit.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View secondCode = scrollTo(list, bookingNo + "-2");
        assertNull(ScreenCheck.unusable(secondCode));
        // Text views inside the sheet's list must not overlap each other once the second code is
        // open.
        assertTrue(ScreenCheck.overlappingTexts(list).toString(), ScreenCheck.overlappingTexts(list).isEmpty());

        // The same link without is_dialog opens the voucher page, whose map row, scrolled to, says where the activity is
        shadowOf(app).clearNextStartedActivities();
        // The same booking link, sent without is_dialog.
        Cable.get().openExternal(app, "dravoro://voucher?token=" + bookingNo);
        Intent version = shadowOf(app).getNextStartedActivity();
        // The link first starts VoucherVersionUtil, which must itself start the voucher page once
        // its setup runs.
        assertEquals(VoucherVersionUtil.class.getName(), version.getComponent().getClassName());
        Robolectric.buildActivity(VoucherVersionUtil.class, version).setup();
        Intent full = null;
        // Polls for the next started activity with the same 300-round limit as the waits above.
        for (int i = 0; i < 300 && full == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            full = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(VoucherActivity.class.getName(), full.getComponent().getClassName());
        VoucherActivity page = Robolectric.buildActivity(VoucherActivity.class, full).setup().visible().get();
        RecyclerView rows = page.findViewById(R.id.mRecyclerView);
        // The page's adapter may be unset at first, so this waits for it to exist and to hold
        // rows.
        for (int i = 0; i < 300 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Scrolled to, the unit's code label reads on the unit's border.
        TextView label = null;
        // Takes the first voucher number title that is shown and not empty, scrolling row by row
        // until one appears.
        for (int i = 0; i < rows.getAdapter().getItemCount() && label == null; i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.voucher_no_title);
            if (t != null && t.isShown() && t.getText().length() > 0) label = t;
        }
        double contrast = ScreenCheck.contrast(label);
        // A label that is shown must reach at least 3:1 contrast against what lies behind it.
        assertTrue("\"" + label.getText() + "\" at " + contrast + ":1", contrast >= 3);
        assertNull(ScreenCheck.unusable(scrollTo(rows, "Tokyo, Japan")));
        // Swiped to its end, the voucher page's last rows lie clear of its round buttons.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // button receives the visible area of the round button's parent. row is reused for each
        // list child.
        android.graphics.Rect button = new android.graphics.Rect(), row = new android.graphics.Rect();
        View round = page.findViewById(R.id.voucher_navigation);
        assertTrue("no round button shown", round.isShown() && ((View) round.getParent()).getGlobalVisibleRect(button));
        // A child passes if it has no visible area on the screen or if its area does not meet the
        // buttons' area.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue("row " + i + " of " + rows.getChildCount() + " under the round buttons at " + button,
                    !rows.getChildAt(i).getGlobalVisibleRect(row) || !android.graphics.Rect.intersects(row, button));
        }
    }
}
