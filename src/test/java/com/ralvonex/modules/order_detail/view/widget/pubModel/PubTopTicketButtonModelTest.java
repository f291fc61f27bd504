/*
 * Checks that the top ticket button row of a paid order starts the review page for a confirmed,
 * reviewed ticket when its view-review control is clicked. Setup matches the restaurant row test:
 * an activity-based themed context so the started intent lands on the activity's shadow, a holder
 * inflated from the model's default layout, bind, then click.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.userinfo.CheckReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PubTopTicketButtonModelTest {

    @Test
    public void seeMyReviewOpensTheReviewOfThatTicket() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        OrderDetailBean.Result order = new OrderDetailBean.Result();
        // Only the status is set on the order; it is passed to the model alongside the ticket.
        order.order_status = "Paid";
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        ticket.ticket_id = "7002";
        ticket.booking_reference_no = "BK7002";
        ticket.ticket_status = "Confirmed";
        ticket.review_status = "Reviewed";
        PubTopTicketButtonModel model = new PubTopTicketButtonModel(ticket, context, order);
        FrameLayout list = new FrameLayout(context);
        PubTopTicketButtonModel.ViewHolder holder = model.createNewHolder(list);
        holder.bindView(LayoutInflater.from(context).inflate(model.getDefaultLayout(), list, false));
        model.bind(holder);

        // A reviewed booking: tapping "see my review" opens that ticket's review
        holder.viewReviewClick.performClick();
        // The intent is read after unbind, so the start recorded by the click must not be undone
        // by releasing the holder.
        model.unbind(holder);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity returns null when the click started nothing.
        assertNotNull("no page opens", opened);
        assertEquals(CheckReviewActivity.class.getName(), opened.getComponent().getClassName());
        // Expects the ticket_id 7002 under "tickets_id", not the booking reference BK7002.
        assertEquals("7002", opened.getStringExtra("tickets_id"));
    }
}
