/*
 * Fills the payment result's order row: bind reads the order from the PayResultBean given at
 * construction and writes a booking number and a booking date into text views that the holder
 * finds once in bindView. The context serves only to resolve string resources and format the date.
 */
package com.ralvonex.adapter.PaymentResult;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultBean;
import com.dravoro.base.business.util.CommonUtil;

public class PaymentInfoModel extends EpoxyModelWithHolder<PaymentInfoModel.ViewHolder> {
    private PayResultBean result;
    private Context mContext;

    public PaymentInfoModel(PayResultBean result, Context context) {
        this.result = result;
        mContext = context;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns two spans whatever totalSpanCount is, so in a two-column grid this row fills the
        // whole width.
        return 2;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        String order_guid = result.result.order.order_guid;//Getting order_guid after payment
        //Set the order number, only the first eight digits
        if (order_guid != null && order_guid.length() > 8) {
            holder.mBookingNumTv.setText(mContext.getResources().getString(R.string.pay_result_booking_number, order_guid.substring(0, 8)));
        }
        //Set the order date
        holder.mBookingDateTv.setText(mContext.getResources().getString(R.string.pay_result_booking_date, CommonUtil.convertDateWithLocalTimeZone(result.result.order.create_date, mContext)));
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_pay_result_info;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mBookingNumTv;
        TextView mBookingDateTv;

        @Override
        protected void bindView(View itemView) {
            // The casts to KTextView throw ClassCastException if the layout holds another view
            // type at these IDs.
            mBookingNumTv = (KTextView) itemView.findViewById(R.id.booking_number_tv);
            mBookingDateTv = (KTextView) itemView.findViewById(R.id.booking_date_tv);
        }
    }
}
