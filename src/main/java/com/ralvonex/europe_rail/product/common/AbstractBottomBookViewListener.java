/*
 * Toggles the fee description panel of a BottomBookFeeView in response to taps on the view. A
 * close tap always dismisses the panel. Taps on the price, the price description and the bottom
 * total all go through controlFeeShow, which hides the panel or shows it depending on the
 * visibility the view reports.
 */
package com.ralvonex.europe_rail.product.common;

import android.content.Context;
import android.view.View;

import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;

public abstract class AbstractBottomBookViewListener implements BottomBookFeeView.FeeViewListener {
    private Context mContext;
    private BottomBookFeeView mEuropeRailBottomBookView;

    public AbstractBottomBookViewListener(Context context, BottomBookFeeView europeRailBottomBookView) {
        mContext = context;
        mEuropeRailBottomBookView = europeRailBottomBookView;
    }

    @Override
    public void closeClickedListener(View view, boolean isFeeVisible) {
        mEuropeRailBottomBookView.dismissFeeDescInfo();
    }

    @Override
    public void priceClickedListener(View view, boolean isFeeVisible) {
        controlFeeShow(isFeeVisible);
    }

    @Override
    public void priceDescriptionClickedListener(View view, boolean isFeeVisible) {
        controlFeeShow(isFeeVisible);
    }

    @Override
    public void bottomTotalViewClickedListener(View view, boolean isFeeVisible) {
        controlFeeShow(isFeeVisible);
    }

    /**
     * isFeeVisible is the panel state the view passes in at tap time, so the panel flips: true
     * dismisses it and false shows it.
     */
    private void controlFeeShow(boolean isFeeVisible) {
        if (isFeeVisible) {
            mEuropeRailBottomBookView.dismissFeeDescInfo();
        } else {
            mEuropeRailBottomBookView.showFeeDescInfo();
        }
    }
}
