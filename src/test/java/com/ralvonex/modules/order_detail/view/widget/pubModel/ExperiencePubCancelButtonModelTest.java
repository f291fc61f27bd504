/*
 * Checks two cases of the experience cancel-button row. The first binds one holder to a model
 * whose ticket has a refund request link, unbinds it, and binds the same holder to a model for a
 * ticket without one, as a recycled list row would be; the refund submit view must then be hidden.
 * The second binds a ticket carrying a voucher tag with terms text on an order left without
 * payment transactions, and expects the terms link hidden. Both tests build tickets through one
 * helper, so they differ only in what each adds.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExperiencePubCancelButtonModelTest {

    /**
     * Gives each ticket a booking number and the refund status "CanBeRefund", so both tickets look
     * refundable and only the link or tag set afterwards differs.
     */
    private static OrderDetailBean.Ticket ticket(String bookingNo) {
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        ticket.booking_reference_no = bookingNo;
        ticket.refund_status = "CanBeRefund";
        return ticket;
    }

    @Test
    public void aBookingWithoutARefundRequestLinkOffersNoneFromAnotherBooking() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        OrderDetailBean.Result order = new OrderDetailBean.Result();
        OrderDetailBean.Ticket withLink = ticket("BK1001");
        withLink.refund_request_link = new OrderDetailBean.RequestLinkInfo();
        withLink.refund_request_link.title = "Request a refund";
        // The link belongs to BK1001; the second ticket, BK1002, gets no refund_request_link at
        // all.
        withLink.refund_request_link.deep_link = "https://www.dravoro.com/refund-request/BK1001";
        OrderDetailBean.Ticket withoutLink = ticket("BK1002");
        // Both models share the order, the status strings and the null last argument, so the
        // ticket is the only input that changes between the two binds.
        ExperiencePubCancelButtonModel first = new ExperiencePubCancelButtonModel(order, withLink, context, "Paid", "order", null);
        ExperiencePubCancelButtonModel second = new ExperiencePubCancelButtonModel(order, withoutLink, context, "Paid", "order", null);
        FrameLayout list = new FrameLayout(context);
        ExperiencePubCancelButtonModel.ViewHolder holder = first.createNewHolder(list);
        holder.bindView(LayoutInflater.from(context).inflate(first.getDefaultLayout(), list, false));
        first.bind(holder);
        // Unbinding before the second bind mirrors what happens when a list recycles a row.
        first.unbind(holder);

        // The row that showed one booking's refund request link is reused for a booking without one;
        // it offers no link that would open the other booking's request page
        second.bind(holder);
        // Compares against VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue("the other booking's refund request link shows", holder.refundSubmitText.getVisibility() != View.VISIBLE);
    }

    @Test
    public void anOrderWithoutPaymentTransactionsShowsItsRowWithoutTermsLink() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The order detail comes without payment_transactions; its ticket carries a voucher tag
        OrderDetailBean.Result order = new OrderDetailBean.Result();
        OrderDetailBean.Ticket ticket = ticket("BK1003");
        OrderDetailBean.Ticket.TagsInfo tag = new OrderDetailBean.Ticket.TagsInfo();
        tag.tagKey = "guolv_voucher";
        tag.tagInfo = new OrderDetailBean.Ticket.TagInfo();
        tag.tagInfo.tnc = new OrderDetailBean.Ticket.TagInfo.Tnc();
        tag.tagInfo.tnc.foldText = "Voucher terms";
        // Arrays.asList gives a fixed-size list; copying it into an ArrayList gives the ticket a
        // resizable one.
        ticket.tagsInfoList = new ArrayList<>(Arrays.asList(tag));
        ExperiencePubCancelButtonModel model = new ExperiencePubCancelButtonModel(order, ticket, context, "Paid", "order", null);
        FrameLayout list = new FrameLayout(context);
        ExperiencePubCancelButtonModel.ViewHolder holder = model.createNewHolder(list);
        holder.bindView(LayoutInflater.from(context).inflate(model.getDefaultLayout(), list, false));

        // No coupon paid for the order, so its row shows without the voucher terms link
        model.bind(holder);
        // As above, GONE or INVISIBLE both count as not showing the terms link.
        assertTrue("the voucher terms link shows", holder.twTncClick.getVisibility() != View.VISIBLE);
    }
}
