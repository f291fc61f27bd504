/*
 * Shows the claimed activity's name and, when the ticket has a usable start time, a date line
 * under it. The time is first cut to a zoneless string and then formatted for display with the
 * context; when the first step yields nothing, the date view is hidden.
 */
package com.ralvonex.modules.insurance_claim.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.utils.CommonUtil;

public class ClaimActivityModel extends EpoxyModelWithHolder<ClaimActivityModel.ViewHolder> {

    public final OrderDetailBean.Ticket ticket;
    public Context context;

    public ClaimActivityModel(Context context, OrderDetailBean.Ticket ticket) {
        this.ticket = ticket;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_claim_activity;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(ticket.activity_name);
        // An empty result here means the time cannot be shown, so the view is set to GONE rather
        // than left showing a previous binding's text.
        String timeTemp = CommonUtil.getSubTimeWithoutZone(ticket.start_time);
        if (!TextUtils.isEmpty(timeTemp)) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(com.dravoro.base.business.util.CommonUtil.conversionDateFormatNoTimeZone(timeTemp, context));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

    }

    /**
     * Views are looked up once per holder in bindView; bind only writes text and visibility into
     * them.
     */
    public class ViewHolder extends EpoxyHolder {

        public TextView titleView, timeView;

        @Override
        public void bindView(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.activity_title_tv);
            timeView = (TextView) itemView.findViewById(R.id.ticket_time_tv);
        }
    }
}
