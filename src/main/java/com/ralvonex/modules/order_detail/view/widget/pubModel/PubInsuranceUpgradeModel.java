/*
 * Builds an Epoxy row that shows a ticket's flex and protect insurance items. bind() calls
 * bindInsurance(), which uses OrderBiz to look up the type 1 and type 2 items in
 * ticket.insurance_info. Each item goes to bindInsuranceItem(), which either hides its
 * InsuranceView or fills it with the item, ticket, booking status, a cancel-status flag and the
 * order id. The outer layout is hidden when the insurance list is null or empty, or when neither
 * type is found.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.order_detail.view.InsuranceView;

public class PubInsuranceUpgradeModel extends EpoxyModelWithHolder<PubInsuranceUpgradeModel.ViewHolder> {

    public OrderDetailBean.Ticket ticket;
    public Context context;
    public String bookingStatus;
    public final String orderId;

    public PubInsuranceUpgradeModel(OrderDetailBean.Ticket ticket, Context context, String bookingStatus, String orderId) {
        this.ticket = ticket;
        this.context = context;
        this.bookingStatus = bookingStatus;
        this.orderId = orderId;
    }

    @Override
    public PubInsuranceUpgradeModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_insurance_upgrade;
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout insuranceLayout;
        public InsuranceView flexInsuranceView;
        public InsuranceView protectInsuranceView;

        @Override
        public void bindView(View itemView) {
            insuranceLayout = itemView.findViewById(R.id.insurance_layout);
            flexInsuranceView = itemView.findViewById(R.id.flex_insurance_view);
            protectInsuranceView = itemView.findViewById(R.id.protect_insurance_view);
        }
    }

    @Override
    public void bind(@NonNull PubInsuranceUpgradeModel.ViewHolder holder) {
        super.bind(holder);
        bindInsurance(holder);
    }

    public final void bindInsurance(ViewHolder holder) {
        // Checks each level for null before OrderBiz is called, so a ticket without insurance data
        // just hides the layout.
        if (ticket.insurance_info != null && ticket.insurance_info.insurance != null && ticket.insurance_info.insurance.size() > 0) {
            // 1: flex insurance, 2: protect insurance
            OrderListBean.InsuranceItem flexData = OrderBiz.getInsuranceTypeData(1, ticket.insurance_info);
            bindInsuranceItem(holder.flexInsuranceView, flexData);
            OrderListBean.InsuranceItem protectData = OrderBiz.getInsuranceTypeData(2, ticket.insurance_info);
            bindInsuranceItem(holder.protectInsuranceView, protectData);
            // Example: only a type 2 item found means the flex view is hidden, the protect view is
            // shown, and the layout is visible.
            holder.insuranceLayout.setVisibility((flexData == null && protectData == null) ? View.GONE : View.VISIBLE);
        } else {
            holder.insuranceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets visibility on every call, so a recycled view never keeps an item from an earlier
     * ticket.
     */
    public final void bindInsuranceItem(InsuranceView insuranceView, OrderListBean.InsuranceItem insuranceItem) {
        if (insuranceItem != null) {
            insuranceView.setVisibility(View.VISIBLE);
            // The cancel flag is derived from both the ticket status and the booking status passed
            // to this model.
            insuranceView.setInsuranceData(insuranceItem,
                    ticket,
                    bookingStatus,
                    OrderBiz.isTicketCancelStatus(ticket.ticket_status, bookingStatus),
                    orderId);
        } else {
            insuranceView.setVisibility(View.GONE);
        }
    }
}
