/*
 * Epoxy row that shows the coupon and the credit carried by an order-expire refund info, each on
 * its own line that is shown or hidden independently. The info and the display currency are fixed
 * in the constructor. bind copies them into the views that the ViewHolder finds in
 * view_order_refund_info.
 */
package com.ralvonex.adapter.orderDetail;

import android.view.ViewParent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.view.PriceView;

public class OrderRefundInfoModel extends EpoxyModelWithHolder<OrderRefundInfoModel.ViewHolder> {

    private OrderDetailBean.OrderExpireRefundInfo mOrderExpiredReturnInfo;
    private String mPreferCurrency;

    public OrderRefundInfoModel(OrderDetailBean.OrderExpireRefundInfo orderExpireRefundInfo, String preferCurrency) {
        mOrderExpiredReturnInfo = orderExpireRefundInfo;
        mPreferCurrency = preferCurrency;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // TextUtils.isEmpty is true for both null and a zero-length code, so either one hides the
        // coupon row. bind reads the info's fields directly, so the info passed to the constructor
        // must not be null.
        if (!TextUtils.isEmpty(mOrderExpiredReturnInfo.return_coupon_code)) {
            holder.mCouponLayout.setVisibility(View.VISIBLE);
            holder.mCouponTv.setText(mOrderExpiredReturnInfo.return_coupon_code);
            holder.mCouponPriceView.setPrice(mOrderExpiredReturnInfo.return_coupon_discount, mPreferCurrency);
        } else {
            holder.mCouponLayout.setVisibility(View.GONE);
        }

        // Only a positive amount shows the credit row; 0 or a negative value hides it. Example: an
        // amount of 3 shows "3" in the count view, with the credit discount priced in
        // mPreferCurrency beside it.
        if (mOrderExpiredReturnInfo.return_credit_amount > 0) {
            holder.mCreditLayout.setVisibility(View.VISIBLE);
            holder.mCreditCountTv.setText(String.valueOf(mOrderExpiredReturnInfo.return_credit_amount));
            holder.mCreditPriceView.setPrice(mOrderExpiredReturnInfo.return_credit_discount, mPreferCurrency);
        } else {
            holder.mCreditLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_order_refund_info;
    }

    /**
     * Holds the six views looked up once in bindView; bind assumes every id exists in the layout.
     */
    class ViewHolder extends EpoxyHolder {

        TextView mCreditCountTv;
        PriceView mCreditPriceView;
        PriceView mCouponPriceView;
        TextView mCouponTv;
        RelativeLayout mCouponLayout;
        RelativeLayout mCreditLayout;

        @Override
        protected void bindView(View itemView) {
            mCreditCountTv = itemView.findViewById(R.id.refund_credit_count_tv);
            mCreditPriceView = itemView.findViewById(R.id.credit_price_view);
            mCouponPriceView = itemView.findViewById(R.id.refund_coupon_price_view);
            mCouponTv = itemView.findViewById(R.id.refund_coupon_tv);
            mCouponLayout = itemView.findViewById(R.id.refund_coupon_layout);
            mCreditLayout = itemView.findViewById(R.id.credit_layout);
        }
    }
}
