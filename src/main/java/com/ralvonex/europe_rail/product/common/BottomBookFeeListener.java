package com.ralvonex.europe_rail.product.common;

import android.content.Context;
import android.view.View;

import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;

/**
 * Click handling of the bottom book bar: the close button hides the fee breakdown; the price, the price
 * description and the total toggle it. Pages supply what the breakdown's visibility change and the book
 * button do.
 */
public abstract class BottomBookFeeListener implements BottomBookFeeView.FeeViewListener {
    private final Context mContext;
    private final BottomBookFeeView mBottomBookFeeView;

    public BottomBookFeeListener(Context context, BottomBookFeeView bottomBookFeeView) {
        mContext = context;
        mBottomBookFeeView = bottomBookFeeView;
    }

    @Override
    public void closeClickedListener(View view, boolean descInfoIsShow) {
        mBottomBookFeeView.dismissFeeDescInfo();
    }

    @Override
    public void priceClickedListener(View view, boolean descInfoIsShow) {
        toggleFeeDescInfo(descInfoIsShow);
    }

    @Override
    public void priceDescriptionClickedListener(View view, boolean descInfoIsShow) {
        toggleFeeDescInfo(descInfoIsShow);
    }

    @Override
    public void bottomTotalViewClickedListener(View view, boolean descInfoIsShow) {
        toggleFeeDescInfo(descInfoIsShow);
    }

    private void toggleFeeDescInfo(boolean descInfoIsShow) {
        if (descInfoIsShow) {
            mBottomBookFeeView.dismissFeeDescInfo();
        } else {
            mBottomBookFeeView.showFeeDescInfo();
        }
    }
}
