/*
 * Shows a progress dialog while a request loads and dismisses it on every other state. Each
 * failure hook dismisses the dialog and then returns the base class result, false. As a result,
 * `onChanged` still sends errors and not-login to the error view, unless a subclass overriding
 * these hooks returns true. The dialog's cancelable flag is fixed at construction.
 */
package com.dravoro.network.common;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.http.Resource;

/**
 * ProgressBarView {@link ILoadProgressView} 实现对象，主要作用就是加载中...
 */
public class ObserverWithProgressView<T> extends AbstractObserver<T> {

    private final ILoadProgressView mLoadProgressView;
    /**
     * The initializer is always overwritten by a constructor; the two-argument constructor passes
     * true.
     */
    private boolean mIsProgressViewCancelable = true;

    public ObserverWithProgressView(@NonNull ILoadProgressView loadProgressView, INetworkErrorView networkErrorView) {
        this(loadProgressView, networkErrorView, true);
    }

    public ObserverWithProgressView(@NonNull ILoadProgressView loadProgressView, INetworkErrorView networkErrorView, boolean isProgressViewCancelable) {
        super(networkErrorView);
        mLoadProgressView = loadProgressView;
        mIsProgressViewCancelable = isProgressViewCancelable;
        // The progress view's default error text becomes the fallback message for `dealError`.
        setDefaultErrorMessage(mLoadProgressView.getDialogDefaultErrorMessage());
    }

    @CallSuper
    @Override
    public void dealSuccess(@NonNull T data) {
        mLoadProgressView.dismissProgressDialog();
    }

    @CallSuper
    @Override
    public boolean dealFailed(Resource<T> response) {
        mLoadProgressView.dismissProgressDialog();
        // `super` returns false, so the error view fallback still runs after the dialog is
        // dismissed.
        return super.dealFailed(response);
    }

    @CallSuper
    @Override
    public boolean dealNotLogin(Resource<T> response) {
        mLoadProgressView.dismissProgressDialog();
        return super.dealNotLogin(response);
    }

    @CallSuper
    @Override
    public void dealLoading() {
        // Only the loading state shows the dialog; all five other states dismiss it.
        mLoadProgressView.showProgressDialog(mIsProgressViewCancelable);
    }

    @CallSuper
    @Override
    public void dealCanceled() {
        mLoadProgressView.dismissProgressDialog();
    }

    @CallSuper
    @Override
    public boolean dealOtherError(Resource<T> response) {
        mLoadProgressView.dismissProgressDialog();
        return super.dealOtherError(response);
    }
}
