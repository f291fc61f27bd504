/*
 * Shows the train journey card of a China rail order detail as an Epoxy list item. Binding only
 * hands the China rail order detail bean to a TicketDetailChinaRailView found in the model's
 * layout, and that view does all the drawing.
 */
package com.ralvonex.modules.order_detail.view.widget.content.chinarailway;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.TicketDetailChinaRailView;

public class ChinaRailTrainInfoModel extends EpoxyModelWithHolder<ChinaRailTrainInfoModel.ViewHolder> {
    private OrderDetailBean.Ticket ticket;
    private Context context;
    private String orderStatus;
    private OrderListBean.ChinaRailOrderDetailBean railOrderDetail;

    public ChinaRailTrainInfoModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus, OrderListBean.ChinaRailOrderDetailBean railOrderDetail) {
        this.ticket = ticket;
        this.context = context;
        this.orderStatus = orderStatus;
        this.railOrderDetail = railOrderDetail;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_rail_china_train_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Runs on every bind, including binds to reused holders, so the view receives this model's
        // bean each time a holder is recycled.
        holder.trainInfoView.setTravelInfoData(railOrderDetail);
    }

    public class ViewHolder extends EpoxyHolder {

        TicketDetailChinaRailView trainInfoView;

        @Override
        protected void bindView(View itemView) {
            // The cast needs the view with id china_rail_view in this layout to be a
            // TicketDetailChinaRailView; any other type throws ClassCastException here.
            trainInfoView = (TicketDetailChinaRailView) itemView.findViewById(R.id.china_rail_view);
        }
    }
}
