/*
 * Row that heads each ticket's section, showing the ticket title and its detail line in two text
 * views that the holder finds.
 */
package com.ralvonex.modules.stamp_duty.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

public class TicketActivityNameModel extends EpoxyModelWithHolder<TicketActivityNameModel.ViewHolder> {
    public Context context;
    public TicketTravelerBean.TravelerTicket ticket;

    public TicketActivityNameModel(Context context, TicketTravelerBean.TravelerTicket ticket) {
        this.context = context;
        this.ticket = ticket;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ticket_activity_name;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Both texts are read from the ticket on every bind, so a recycled holder always shows the
        // current ticket.
        holder.activityTitleView.setText(ticket.getTicketTitle());
        holder.packageTitleView.setText(ticket.getTicketDetail());
    }

    /**
     * Looks up the title and detail views once for each item view.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView activityTitleView;
        public TextView packageTitleView;
        @Override
        public void bindView(View itemView) {
            activityTitleView = itemView.findViewById(R.id.activity_title_tv);
            packageTitleView = itemView.findViewById(R.id.package_title_tv);
        }
    }
}
