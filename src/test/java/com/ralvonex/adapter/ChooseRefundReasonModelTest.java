/*
 * Reproduces row reuse by hand: one holder is bound to one refund reason, then bound again to
 * another without a new view, and a click on the shared row must report the later reason. The
 * listener records each title passed to onSelect.
 */
package com.ralvonex.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChooseRefundReasonModelTest {

    private static RefundTicketBean.ReasonMessagesMultiLevelBean reason(int code, String title) {
        RefundTicketBean.ReasonMessagesMultiLevelBean reason = new RefundTicketBean.ReasonMessagesMultiLevelBean();
        reason.reason_code = code;
        reason.title = title;
        return reason;
    }

    @Test
    public void aRowReusedForAnotherReasonReportsTheReasonItShows() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> picked = new ArrayList<>();
        RefundReasonAdapter.SelectListener listener = new RefundReasonAdapter.SelectListener() {
            // Expansion is not part of this check, so onExpand does nothing.
            @Override
            public void onExpand(boolean isExpand, RefundTicketBean.ReasonMessagesMultiLevelBean firstReason, ChooseRefundReasonModel epoxyModel) {
            }

            @Override
            public void onSelect(RefundTicketBean.ReasonMessagesMultiLevelBean selectReason) {
                picked.add(selectReason.title);
            }
        };
        // The -1 and false arguments are the same for both models, so only the reason differs.
        ChooseRefundReasonModel mistake = new ChooseRefundReasonModel(listener, reason(1, "Booked by mistake"), -1, false);
        ChooseRefundReasonModel plans = new ChooseRefundReasonModel(listener, reason(2, "Plans changed"), -1, false);
        // Inflated with no parent, as the holder is attached to this view by hand instead of
        // through a list.
        View row = LayoutInflater.from(context).inflate(mistake.getDefaultLayout(), null);
        ChooseRefundReasonModel.ViewHolder holder = mistake.createNewHolder(null);
        holder.bindView(row);
        mistake.bind(holder);

        // The list shows "Plans changed" in the row made for "Booked by mistake"; a tap picks what it shows
        plans.bind(holder);
        // One click must give exactly one pick, the later title, so a listener kept from the first
        // bind fails here.
        row.performClick();
        assertEquals(List.of("Plans changed"), picked);
    }
}
