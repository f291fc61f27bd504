/*
 * Shows the passenger section of a China rail order detail as an Epoxy list item. The model keeps
 * the ticket's unit-detail list, the context and the order status from construction. On each bind
 * it rebuilds the holder's linear layout from scratch: a title row, then one PassengerView per
 * unit detail, each given its position, the order status and the ticket's own status.
 */
package com.ralvonex.modules.order_detail.view.widget.content.chinarailway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.PassengerView;

import java.util.List;

public class ChinaRailPassengerModel extends EpoxyModelWithHolder<ChinaRailPassengerModel.ViewHolder> {

    /**
     * Read from ticket.normal_unit_detail once in the constructor, so the ticket passed in must be
     * non-null; a null or empty list leaves the section with no child views.
     */
    private List<OrderDetailBean.UnitDetailAndTravelInfo> unitDetails;
    private Context context;
    private OrderDetailBean.Ticket ticket;
    private String orderStatus;

    public ChinaRailPassengerModel(OrderDetailBean.Ticket ticket, Context context, String orderStatus) {
        this.unitDetails = ticket.normal_unit_detail;
        this.context = context;
        this.orderStatus = orderStatus;
        this.ticket = ticket;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_china_rail_passenger;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        bindPassengers(holder);
    }

    private void bindPassengers(ViewHolder holder) {
        // Clearing first matters because Epoxy reuses holders; without it a recycled layout would
        // keep rows from an earlier bind and show them twice.
        holder.passengerLayout.removeAllViews();

        if (unitDetails != null && unitDetails.size() > 0) {
            holder.passengerLayout.addView(createTitleView());
            for (int i = 0; i < unitDetails.size(); i++) {
                PassengerView passengerView = new PassengerView(context);
                // The loop index is passed so each row knows its position, e.g. the second
                // passenger gets 1.
                passengerView.setOrderDetailPassengerData(unitDetails.get(i), i, orderStatus, ticket.ticket_status);
                holder.passengerLayout.addView(passengerView);
            }
        }

    }

    private View createTitleView() {
        // Inflated with a null root, so the layout's own layout parameters for a parent are not
        // applied; the cast needs that layout's root to be a TextView.
        TextView titleTv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_ticket_model_title, null);
        titleTv.setText(context.getString(R.string.order_rail_euiope_passenger_title));
        return titleTv;
    }

    public class ViewHolder extends EpoxyHolder {

        LinearLayout passengerLayout;

        @Override
        protected void bindView(View itemView) {
            passengerLayout = (LinearLayout) itemView.findViewById(R.id.passenger_layout);
        }
    }
}
