/*
 * Epoxy row under each ticket's traveler rows that shows how many travelers the ticket allows.
 * Taps on its add control go to the listener with the ticket guid, and the activity then checks
 * the limit before the adapter inserts a row.
 */
package com.ralvonex.modules.stamp_duty.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.stamp_duty.model.bean.TicketTravelerBean;

public class AddTravelerButtonModel extends EpoxyModelWithHolder<AddTravelerButtonModel.ViewHolder> {
    public final Context context;
    public final AddTravelerAdapter.AdapterListener listener;
    public final TicketTravelerBean.TravelerTicket ticket;

    public AddTravelerButtonModel(Context context, AddTravelerAdapter.AdapterListener listener, TicketTravelerBean.TravelerTicket ticket) {
        this.context = context;
        this.listener = listener;
        this.ticket = ticket;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.add_traveler_button_model;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Set on each bind because Epoxy may bind a recycled holder for another ticket's button.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddTraveler(ticket.getTicketGuid());
                }
            }
        });
        // Fills the unit_number placeholder of the string resource with the traveler limit, then
        // colors the limit's digits in that text with a foreground color span.
        holder.countView.setText(new SpanBuilder(StringUtils.getStringByPlaceHolder(context,R.string.add_up_traveler_together_5_22,"unit_number",ticket.getTravelerLimit())).addStyle(new SpanBuilder.ForegroundColorStyle("#ff5722",String.valueOf(ticket.getTravelerLimit()))).builder());
    }

    /**
     * Holds the two views, looked up once when Epoxy binds the item view.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView countView;
        public TextView addView;
        @Override
        public void bindView(View itemView) {
            countView = itemView.findViewById(R.id.up_to_count_tv);
            addView = itemView.findViewById(R.id.add_traveler_click);
        }
    }
}
