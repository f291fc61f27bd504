/*
 * Drives an `IIndicatorView` from the request state, setting a different load mode for each of the
 * six states. Failed and other-error return true and display errors only through the indicator.
 * Not-login returns false, so the error view's `dealNotLogin` still runs.
 */
package com.dravoro.network.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.http.Resource;

/**
 * IIndicatorView 指示器实现对象 {@link IIndicatorView} ，根据请求状态切换指示器的加载模式
 */
public class ObserverWithIndicator<T> extends AbstractObserver<T> {

    private final IIndicatorView mIndicatorView;

    public ObserverWithIndicator(@NonNull IIndicatorView indicatorView, INetworkErrorView networkErrorView) {
        super(networkErrorView);
        mIndicatorView = indicatorView;
        // The indicator's default error text becomes the message passed to the error view's
        // `dealError`.
        setDefaultErrorMessage(mIndicatorView.getDialogDefaultErrorMessage());
    }

    /**
     * Overrides must call super, or the indicator stays in its previous mode.
     */
    @CallSuper
    @Override
    public void dealSuccess(@NonNull T data) {
        mIndicatorView.setLoadMode(3);
    }

    @CallSuper
    @Override
    public boolean dealFailed(Resource<T> response) {
        mIndicatorView.setLoadMode(2);
        // True suppresses the error view fallback in `onChanged`, leaving the indicator as the
        // only error display.
        return true;
    }

    @CallSuper
    @Override
    public boolean dealNotLogin(Resource<T> response) {
        mIndicatorView.setLoadMode(6);
        // False lets `onChanged` also call the error view's `dealNotLogin`.
        return false;
    }

    @CallSuper
    @Override
    public void dealLoading() {
        mIndicatorView.setLoadMode(1);
    }

    @CallSuper
    @Override
    public void dealCanceled() {
        mIndicatorView.setLoadMode(5);
    }

    @CallSuper
    @Override
    public boolean dealOtherError(Resource<T> response) {
        mIndicatorView.setLoadMode(4);
        return true;
    }
}
