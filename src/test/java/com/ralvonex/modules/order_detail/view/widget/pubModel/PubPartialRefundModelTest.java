/*
 * Checks that on a China rail ticket with no refund details, the partial refund link starts the
 * refund detail page. The model takes a ticket with only its template id set, the activity itself
 * as context, and a status string. Unlike the other row tests here, the holder is created with no
 * parent and the row is inflated without a root, then the clicked view is looked up by id in that
 * row.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.activity.RefundDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PubPartialRefundModelTest {

    @Test
    public void aChinaRailTicketWithoutRefundInfoOpensTheRefundPage() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        ticket.activity_template_id = ActivityTemplateIdConstants.TEMPLATE_ID_CHINA_RAIL;
        PubPartialRefundModel model = new PubPartialRefundModel(ticket, detail, "Confirmed");
        // Passes no parent; the holder receives its views through bindView below.
        PubPartialRefundModel.ViewHolder holder = model.createNewHolder(null);
        // With a null root the layout is inflated unattached and its root layout params are not
        // applied, which does not matter for a click.
        View row = LayoutInflater.from(detail).inflate(model.getDefaultLayout(), null);
        holder.bindView(row);
        model.bind(holder);
        // Tapping the refund link of a China rail ticket that has no refund details yet
        // opens the refund page instead of crashing the order detail.
        row.findViewById(R.id.partial_refund_click).performClick();
        // If no activity was started, getNextStartedActivity is null and the chain throws, so the
        // test fails there rather than on the comparison.
        assertEquals(RefundDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
