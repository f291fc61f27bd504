/*
 * Renders a rail voucher's passenger list. On bind it clears the holder's container, adds a title
 * in the ticket language, then adds one PassengerView per passenger in list order, each given the
 * same ticket language.
 */
package com.ralvonex.adapter.VouncherDetail.chinaRailway;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.OrderListBean;
import com.ralvonex.modules.order_detail.view.PassengerView;
import com.ralvonex.utils.StringUtils;

import java.util.List;

public class ChinaRailPassengerModel extends EpoxyModelWithHolder<ChinaRailPassengerModel.ViewHolder> {
    private Context mContext;
    private List<OrderListBean.ChinaRailPassenger> mChinaRailPassengers;
    private final String mTicketLanguage;

    public ChinaRailPassengerModel(Context context, List<OrderListBean.ChinaRailPassenger> chinaRailPassengers, String ticketLanguage) {
        mContext = context;
        mChinaRailPassengers = chinaRailPassengers;
        mTicketLanguage = ticketLanguage;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_voucher_china_rail_passenger;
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

    private void initPassenger(ViewHolder holder) {
        // With a null or empty list nothing is cleared or added, so the container keeps whatever
        // it already holds.
        if (mChinaRailPassengers != null && mChinaRailPassengers.size() > 0) {
            // Holders are reused between binds, and clearing first keeps rows from the previous
            // bind from piling up.
            holder.mPassengerLayout.removeAllViews();
            holder.mPassengerLayout.addView(getTitleView());
            for (OrderListBean.ChinaRailPassenger passengerBean : mChinaRailPassengers) {
                PassengerView passengerView = new PassengerView(mContext);
                passengerView.setVoucherPassengerData(passengerBean, mTicketLanguage);
                holder.mPassengerLayout.addView(passengerView);
            }
        }
    }

    private View getTitleView() {
        // Inflated with no parent, so the title is returned detached and can then be added to the
        // passenger layout. A new title view is built on every bind.
        TextView titleView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_ticket_model_title, null);
        titleView.setText(StringUtils.getStringByLanguage(mContext, mTicketLanguage, R.string.order_rail_euiope_passenger_title));
        return titleView;
    }

    class ViewHolder extends EpoxyHolder {
        /**
         * Filled once in bindView and reused across binds.
         */
        LinearLayout mPassengerLayout;
        @Override
        protected void bindView(@NonNull View itemView) {
            mPassengerLayout = (LinearLayout) itemView.findViewById(R.id.passenger_layout);
        }
    }
}
