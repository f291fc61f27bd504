/*
 * Refund amount breakdown view preset for a single refund unit. All three constructors chain to
 * the three-argument one, which sets the credit, gift card, promo code and amount titles from
 * string resources and hides the flex and protect rows.
 */
package com.ralvonex.adapter.refundDetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ralvonex.R;
import com.ralvonex.view.BaseRefundDetailView;

public class RefundUnitDetailView extends BaseRefundDetailView {

    public RefundUnitDetailView(Context context) {
        this(context, null);
    }

    public RefundUnitDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundUnitDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setData();
    }

    /**
     * Runs only after the base constructor, which the title and row fields used here depend on.
     */
    private void setData() {
        creditTitleTv.setText(getContext().getString(R.string.refund_credits_refund));
        giftCardTv.setText(getContext().getString(R.string.gift_card_order_refund_title));
        couponTitleTv.setText(getContext().getString(R.string.refund_promo_code_refund));
        amountTitleTv.setText(getContext().getString(R.string.refund_amount));
        flexTv.setVisibility(GONE);
        protectTv.setVisibility(GONE);
    }
}
