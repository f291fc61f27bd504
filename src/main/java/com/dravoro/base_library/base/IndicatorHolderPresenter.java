/*
 * Presenter that stores an indicator view and a load-progress view given at construction and
 * returns them through two getters; neither field is reassigned afterwards.
 */
package com.dravoro.base_library.base;

import androidx.annotation.Nullable;

public class IndicatorHolderPresenter extends BasePresenter {

    private IIndicatorView mIIndicatorView;
    private ILoadProgressView mILoadProgressView;

    public IndicatorHolderPresenter(IIndicatorView indicatorView, ILoadProgressView loadProgressView) {
        mIIndicatorView = indicatorView;
        mILoadProgressView = loadProgressView;
    }


    /**
     * Nullable because the constructor accepts null for either argument without checking it.
     */
    @Nullable
    public IIndicatorView getIndicatorView() {
        return mIIndicatorView;
    }

    @Nullable
    public ILoadProgressView getLoadProgressView() {
        return mILoadProgressView;
    }

}
