/*
 * Horizontal row that shows a label, a price and an optional negative marker for one line of a
 * price receipt. The three-argument constructor inflates the row layout into itself, sets
 * full-width params with an 8dp bottom margin and then caches the child views. Either setContent
 * overload then fills them.
 */
package com.ralvonex.adapter.paymentDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;

/**
 * 机场接送详情页里面小票的View
 * */
public class AirportTransferDetailPriceView extends LinearLayout {

    public PriceView mPriceView;
    public TextView mPriceNameTv;
    public TextView mNegativeTv;


    /**
     * Must run after the layout is inflated, or findViewById returns null and setContent fails.
     */
    public final void initViews() {
        mPriceView = findViewById(R.id.base_fare_price_view);
        mPriceNameTv = findViewById(R.id.price_name_tv);
        mNegativeTv = findViewById(R.id.negative_tv);
    }

    public AirportTransferDetailPriceView(Context context) {
        this(context, null);
    }

    public AirportTransferDetailPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirportTransferDetailPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_airport_transfer_detail_price, this, true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = CommonUtil.dip2px(context, 8);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
        initViews();
    }

    /**
     * Hides the negative marker, so the row reads as a plain charge.
     */
    public void setContent(String coupon_text, String priceText, String currency) {
        mPriceNameTv.setText(coupon_text);
        mPriceView.setPrice(priceText, currency);
        mNegativeTv.setVisibility(GONE);
    }

    /**
     * @param negative：负的金额展示，肩负优惠券金额展示的
     *
     * */
    public void setContent(String coupon_text, String price, String currenty, String negative) {
        mPriceNameTv.setText(coupon_text);
        mPriceView.setPrice(price, currenty);
        // A null or empty negative hides the marker; for example "-" shows it beside a discount
        // amount.
        if(!TextUtils.isEmpty(negative)){
            mNegativeTv.setVisibility(VISIBLE);
            mNegativeTv.setText(negative);
        }else{
            mNegativeTv.setVisibility(GONE);
        }
    }
}
