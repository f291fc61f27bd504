/*
 * Renders the passenger section of a ticket as an Epoxy model. On bind it fills a container with a
 * "Passenger" title followed by one PassengerView for each unit detail entry, passing each entry's
 * index and the order status. A null or empty list adds nothing.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.view.PassengerView;

import java.util.List;

public class TicketDetailPassengerModel extends EpoxyModelWithHolder<TicketDetailPassengerModel.ViewHolder> {

    private Context mContext;
    private List<OrderDetailBean.UnitDetailAndTravelInfo> mUnitDetailAndTravelInfos;
    private final String mOrderStatus;

    public TicketDetailPassengerModel(Context context, List<OrderDetailBean.UnitDetailAndTravelInfo>
                                      unitDetailAndTravelInfos, String orderStatus) {
        mContext = context;
        mUnitDetailAndTravelInfos = unitDetailAndTravelInfos;
        mOrderStatus = orderStatus;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        initPassenger(holder);
    }

    private void initPassenger(ViewHolder viewHolder) {
        if (mUnitDetailAndTravelInfos != null && mUnitDetailAndTravelInfos.size() > 0) {
            // The holder may be recycled from another model, so old rows are cleared before
            // adding; without this the title and passengers would pile up on every bind.
            viewHolder.mPassengerLayout.removeAllViews();
            viewHolder.mPassengerLayout.addView(getTitleView());
            for (int i = 0; i < mUnitDetailAndTravelInfos.size(); i++) {
                PassengerView passengerView = new PassengerView(mContext);
                // The loop index i is the entry's position in the list, so the first passenger
                // gets 0.
                passengerView.setOrderDetailPassengerData(mUnitDetailAndTravelInfos.get(i), i, mOrderStatus, null);
                viewHolder.mPassengerLayout.addView(passengerView);
            }
        }
    }

    private View getTitleView() {
        TextView titleTextView = new TextView(mContext);
        titleTextView.setText("Passenger");
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Left padding of 16dp and top and bottom padding of 6dp are converted to pixels for the
        // device density.
        titleTextView.setPadding(CommonUtil.dip2px(mContext, 16), CommonUtil.dip2px(mContext, 6), 0, CommonUtil.dip2px(mContext, 6));
        return titleTextView;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_ticket_detail_passenger;
    }

    class ViewHolder extends EpoxyHolder {
        LinearLayout mPassengerLayout;

        @Override
        protected void bindView(@NonNull View itemView) {
            mPassengerLayout = itemView.findViewById(R.id.passenger_layout);
        }
    }


}
