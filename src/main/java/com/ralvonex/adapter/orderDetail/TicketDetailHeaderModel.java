/*
 * Shows the header of one ticket in an order-detail list as an Epoxy model. On bind it sets a
 * cancelled or normal background based on OrderBiz.isTicketCancelStatus for the ticket and order
 * status. It then hands the ticket, traveler names, payment flag and order status to
 * OrderTitleImageView and sets a click handler. A click opens the Europe rail entrance, the China
 * rail entrance, or the activity detail page for the ticket's activity id.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import android.view.View;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderTitleImageView;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.europe_rail.entrance.activity.EuropeRailEntranceActivity;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.china_rail.entrance.view.ChinaRailEntranceActivity;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class TicketDetailHeaderModel extends EpoxyModelWithHolder<TicketDetailHeaderModel.ViewHolder> {

    /**
     * Read without a null check in bind and in the click listener, so it must be set before the
     * model is bound.
     */
    @EpoxyAttribute public OrderDetailBean.Ticket mTicket;
    @EpoxyAttribute public String                 mOrderStatus;
    @EpoxyAttribute public Context mContext;
    @EpoxyAttribute public boolean hasPaymentDetail;
    @EpoxyAttribute public List<String> mTravelerNames;

    @Override
    public void bind(@NonNull TicketDetailHeaderModel.ViewHolder holder) {
        super.bind(holder);

        // One of the two backgrounds is applied on every bind, so a reused view that last showed a
        // cancelled ticket goes back to normal.
        if (OrderBiz.isTicketCancelStatus(mTicket.ticket_status, mOrderStatus)) {
            setCancelBackground(holder);
        } else {
            setNormalBackground(holder);
        }

        holder.mOrderTitleImageView.setOrderDetail(mTicket, mTravelerNames, hasPaymentDetail, mOrderStatus);
        clickActivityDetail(holder);
    }

    @Override
    protected TicketDetailHeaderModel.ViewHolder createNewHolder(ViewParent parent) {
        return new TicketDetailHeaderModel.ViewHolder();
    }


    private void setCancelBackground(TicketDetailHeaderModel.ViewHolder holder) {
        holder.mOrderTitleImageView.setCancelBackground();
    }

    private void setNormalBackground(TicketDetailHeaderModel.ViewHolder holder) {
        holder.mOrderTitleImageView.setNormalBackground();
    }

    /**
     * The anonymous listener holds this model and reads mTicket and mContext at click time, not
     * when it is set.
     */
    private void clickActivityDetail(ViewHolder holder) {
        holder.mOrderTitleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, so a Europe rail ticket opens that entrance even if its
                // template id also counts as China rail. Only the last branch sends the analytics
                // event.
                if (mTicket.isRailEurope()) {
                    EuropeRailEntranceActivity.actionStart(mContext);
                } else if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id)) {
                    mContext.startActivity(new Intent(mContext, ChinaRailEntranceActivity.class));
                } else {
                    ActivityDetailActivity.goSpecifcActivity(mContext, mTicket.activity_id);
                    GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Activity Image & Title Clicked",mTicket.activity_id);
                }
            }
        });
    }

    /**
     * As an inner class, each holder belongs to the model whose createNewHolder built it.
     */
    class ViewHolder extends EpoxyHolder {

        OrderTitleImageView mOrderTitleImageView;
        @Override
        protected void bindView(@NonNull View itemView) {
            // The cast needs the layout's ticket_title_image_view to be an OrderTitleImageView, or
            // it throws ClassCastException.
            mOrderTitleImageView = (OrderTitleImageView) itemView.findViewById(R.id.ticket_title_image_view);

            // Set when the view is created; bind sets it again so it acts on the bound model.
            clickActivityDetail(this);
        }

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_ticket_detail_header;
    }
}
