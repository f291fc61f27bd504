/*
 * Shows the load-progress dialog while loading and dismisses it on every other state, cancel
 * included. Each error hook returns the base result, false, so AbstractObserver still forwards the
 * failure to the error view after the dialog is gone. An override that calls super keeps that
 * behaviour unless it returns true itself.
 */
package com.ralvonex.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.http.Resource;

public class ObserverWithProgressView<T> extends AbstractObserver<T> {
    private final ILoadProgressView mLoadProgressView;
    /**
     * Passed to showProgressDialog; true unless the three-argument constructor sets false.
     */
    private boolean mIsProgressViewCancelable = true;

    public ObserverWithProgressView(@NonNull ILoadProgressView progressView, INetworkErrorView networkErrorView) {
        // Defaults to a cancelable dialog.
        this(progressView, networkErrorView, true);
    }

    public ObserverWithProgressView(@NonNull ILoadProgressView progressView, INetworkErrorView networkErrorView, boolean isCancelable) {
        super(networkErrorView);
        this.mLoadProgressView = progressView;
        this.mIsProgressViewCancelable = isCancelable;
        setDefaultErrorMessage(progressView.getDialogDefaultErrorMessage());
    }

    @CallSuper
    @Override
    public void dealLoading() {
        // Called on every loading update, so repeated loading states call showProgressDialog
        // again.
        mLoadProgressView.showProgressDialog(mIsProgressViewCancelable);
    }

    @CallSuper
    @Override
    public void dealCanceled() {
        mLoadProgressView.dismissProgressDialog();
    }

    @CallSuper
    @Override
    public void dealSuccess(@NonNull T data) {
        mLoadProgressView.dismissProgressDialog();
    }

    @CallSuper
    @Override
    public boolean dealFailed(Resource<T> data) {
        mLoadProgressView.dismissProgressDialog();
        return super.dealFailed(data);
    }

    @CallSuper
    @Override
    public boolean dealNotLogin(Resource<T> data) {
        mLoadProgressView.dismissProgressDialog();
        return super.dealNotLogin(data);
    }

    @CallSuper
    @Override
    public boolean dealOtherError(Resource<T> data) {
        mLoadProgressView.dismissProgressDialog();
        return super.dealOtherError(data);
    }
}
