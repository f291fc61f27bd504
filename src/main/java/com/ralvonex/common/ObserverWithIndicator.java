/*
 * Drives an IIndicatorView through a distinct load mode for each Resource state, and takes its
 * default error message from that view at construction. The failed and other-error hooks return
 * true, so the error view is skipped for them. The not-logged-in hook returns false, so the error
 * view's dealNotLogin still runs.
 */
package com.ralvonex.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.http.Resource;

public class ObserverWithIndicator<T> extends AbstractObserver<T> {
    private final IIndicatorView mIndicatorView;

    public ObserverWithIndicator(@NonNull IIndicatorView indicatorView, INetworkErrorView networkErrorView) {
        super(networkErrorView);
        this.mIndicatorView = indicatorView;
        // Read once here; later changes on the view are not picked up.
        setDefaultErrorMessage(indicatorView.getDialogDefaultErrorMessage());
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
    public void dealSuccess(@NonNull T data) {
        mIndicatorView.setLoadMode(3);
    }

    @CallSuper
    @Override
    public boolean dealFailed(Resource<T> data) {
        mIndicatorView.setLoadMode(2);
        return true;
    }

    @CallSuper
    @Override
    public boolean dealNotLogin(Resource<T> data) {
        mIndicatorView.setLoadMode(6);
        return false;
    }

    @CallSuper
    @Override
    public boolean dealOtherError(Resource<T> data) {
        mIndicatorView.setLoadMode(4);
        return true;
    }
}
