/*
 * Checks the refund detail page, which is opened from a refund_detail link whose refund_infos
 * query holds the refunds as a JSON array. It binds every adapter row and keeps only the rows that
 * show units. It then checks each refund's state, units and returned promo code, and checks that
 * the processing text meets a contrast ratio. A second link checks that a row holder reused for a
 * failed refund without units keeps nothing from the completed refund bound before it. Last, it
 * checks that the route pushed with a null template id still starts the page.
 */
package com.ralvonex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.router.Cable;
import com.ralvonex.flutter.navigator.routes.RefundDetailNativeRouteInterceptor;
import com.ralvonex.R;
import com.ralvonex.testing.ScreenCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The booking's "refund detail" link carries its refunds; the link opens the native refund detail page, which
 * shows one row per refund with its state, the refunded units and the returned promo code.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefundDetailActivityTest {

    // Depth-first collection of the text of each TextView whose own visibility is VISIBLE. A
    // hidden parent does not exclude its children.
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void refundLinkShowsEachRefundWithItsStateAndUnits() {
        Application app = RuntimeEnvironment.getApplication();
        // Two refunds: a completed full refund of "Adult" and "Child" with coupon BACK10, and a
        // pending partial refund of "Senior". The rows are expected to join the units as "Adult,
        // Child".
        String refunds = "[{\"refund_type\":\"RefundTypeFull\",\"refund_status\":\"RefundStatusComplete\","
                + "\"refund_create_time\":\"2026-11-20T10:00:00Z\",\"unit\":[\"Adult\",\"Child\"],\"prefer_currency\":\"USD\","
                + "\"pay_currency\":\"USD\",\"cash_refund_pay_amount\":\"158\",\"cash_refund_prefer_amount\":\"158\","
                + "\"is_refund_coupon\":true,\"refund_coupon_code\":\"BACK10\",\"refund_coupon_discount\":\"10\"},"
                + "{\"refund_type\":\"RefundTypePartial\",\"refund_status\":\"RefundStatusPending\","
                + "\"refund_create_time\":\"2026-11-21T10:00:00Z\",\"unit\":[\"Senior\"],\"prefer_currency\":\"USD\","
                + "\"pay_currency\":\"USD\",\"cash_refund_pay_amount\":\"40\",\"cash_refund_prefer_amount\":\"40\"}]";
        // The JSON is Uri-encoded so that its quotes, commas and brackets survive as a single
        // query value.
        Cable.get().openExternal(app, "dravoro://refund_detail?activity_template_id=1&refund_infos=" + Uri.encode(refunds));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the refund detail link opened no page", opened);
        assertEquals(RefundDetailActivity.class.getName(), opened.getComponent().getClassName());

        RefundDetailActivity page = Robolectric.buildActivity(RefundDetailActivity.class, opened).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            List<String> shown = new ArrayList<>();
            texts(row.itemView, shown);
            // Rows without unit text are skipped, which leaves exactly one row per refund, in the
            // array's order.
            if (shown.contains("Adult, Child") || shown.contains("Senior")) rows.add(shown);
        }
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).contains(app.getString(R.string.refund_complete)) && rows.get(0).contains("Adult, Child")
                && rows.get(0).contains("BACK10"));
        assertTrue(rows.get(1).toString(), rows.get(1).contains(app.getString(R.string.refund_detail_partical_refund_processing))
                && rows.get(1).contains("Senior"));
        // On the screen, the refund in process says so in words that read.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Idling lets the scroll lay out the last row before its text view is looked up on the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        TextView processing = (TextView) ScreenCheck.withText(list, app.getString(R.string.refund_detail_partical_refund_processing));
        double contrast = ScreenCheck.contrast(processing);
        // 4.5:1 is the WCAG minimum contrast for normal-size text.
        assertTrue("\"" + processing.getText() + "\" at " + contrast + ":1", contrast >= 4.5);
        // A failed refund without units, bound to the row that showed the completed one, shows neither its state nor its units
        String failed = "[{\"refund_type\":\"RefundTypeFull\",\"refund_status\":\"RefundStatusComplete\","
                + "\"refund_create_time\":\"2026-11-20T10:00:00Z\",\"unit\":[\"Adult\",\"Child\"],\"prefer_currency\":\"USD\",\"pay_currency\":\"USD\"},"
                + "{\"refund_type\":\"RefundTypeFull\",\"refund_status\":\"RefundStatusFailed\","
                + "\"refund_create_time\":\"2026-11-22T10:00:00Z\",\"prefer_currency\":\"USD\",\"pay_currency\":\"USD\"}]";
        Cable.get().openExternal(app, "dravoro://refund_detail?activity_template_id=1&refund_infos=" + Uri.encode(failed));
        RefundDetailActivity second = Robolectric.buildActivity(RefundDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        RecyclerView secondList = second.findViewById(R.id.recycler_view);
        RecyclerView.Adapter secondAdapter = secondList.getAdapter();
        RecyclerView.ViewHolder reused = secondAdapter.createViewHolder(secondList, secondAdapter.getItemViewType(0));
        secondAdapter.bindViewHolder(reused, 0);
        List<String> shown = new ArrayList<>();
        texts(reused.itemView, shown);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.refund_complete)));
        // The holder is recycled and then rebound to another position in the same adapter, as the
        // list does while scrolling. The completed state or "Adult, Child" would appear here if a
        // bind only set fields that are present.
        secondAdapter.onViewRecycled(reused);
        secondAdapter.bindViewHolder(reused, 2);
        shown.clear();
        texts(reused.itemView, shown);
        assertTrue(shown.toString(), !shown.contains(app.getString(R.string.refund_complete)) && !shown.contains("Adult, Child"));
        // Pushed from a Flutter page for a booking without a template id, the refund detail route still opens the page.
        Map<String, Object> args = new HashMap<>();
        args.put("refund_infos", refunds);
        // An explicit null value, not a missing key, is what the interceptor gets from a booking
        // without a template id.
        args.put("activity_template_id", null);
        // The first page serves as the Context. The interceptor must report the route handled and
        // also start RefundDetailActivity, which the next started Intent confirms.
        assertTrue(new RefundDetailNativeRouteInterceptor().intercepted(page, "dravoro://refund_detail", args));
        Intent fromFlutter = shadowOf(app).getNextStartedActivity();
        assertNotNull("the refund detail route opened no page", fromFlutter);
        assertEquals(RefundDetailActivity.class.getName(), fromFlutter.getComponent().getClassName());
    }
}
