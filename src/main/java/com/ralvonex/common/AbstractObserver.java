/*
 * Turns each Resource state delivered to an androidx Observer into one callback from
 * KLResponseCallBack, whose defaults here do nothing and report errors as unhandled. onChanged
 * tests the states in a fixed order and calls the first that matches. For the failed,
 * not-logged-in and other-error states, a false return from the hook passes the error code,
 * message and default message on to the INetworkErrorView. Subclasses override the hooks and
 * return true to keep the error view out.
 */
package com.ralvonex.common;

import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.Resource;
import com.ralvonex.BuildConfig;

public class AbstractObserver<T> implements Observer<Resource<T>>, KLResponseCallBack<T> {
    private static final String TAG = AbstractObserver.class.getSimpleName();
    private static final String BUILD_TYPE_RELEASE = "release";
    /**
     * May be null; onChanged then skips every error-view call.
     */
    private INetworkErrorView mNetworkErrorView;
    private String mDefaultErrorMessage;   //对话框默认错误提示语

    public AbstractObserver(INetworkErrorView networkErrorView) {
        this.mNetworkErrorView = networkErrorView;
    }

    @Override
    public final void onChanged(@Nullable Resource<T> data) {
        if (data == null) return;
        try {
            if (data.isLoading()) {
                dealLoading();
            } else if (data.isSuccess()) {
                dealSuccess(data.getData());
            } else if (data.isFailed()) {
                // Example: a failed Resource with the default dealFailed (false) and a non-null
                // error view calls dealError with mDefaultErrorMessage, which stays null until
                // setDefaultErrorMessage is called.
                if (!dealFailed(data) && null != mNetworkErrorView) {
                    mNetworkErrorView.dealError(data.getErrorCode(), data.getErrorMessage(), mDefaultErrorMessage);
                }
            } else if (data.isErrorNotLogin()) {
                if (!dealNotLogin(data) && null != mNetworkErrorView)
                    mNetworkErrorView.dealNotLogin();
            } else if (data.isErrorOther()) {
                if (!dealOtherError(data) && null != mNetworkErrorView) {
                    mNetworkErrorView.dealError(data.getErrorCode(), data.getErrorMessage(), mDefaultErrorMessage);
                }
            } else if (data.isCanceled()) {
                dealCanceled();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (BuildConfig.BUILD_TYPE.equals(BUILD_TYPE_RELEASE))
                LogUtil.e(TAG, e.getMessage());
            else throw e;
        }
    }

    public void setDefaultErrorMessage(String message) {
        this.mDefaultErrorMessage = message;
    }

    @Override
    public void dealLoading() {
    }

    @Override
    public void dealSuccess(@NonNull T data) {
    }

    @Override
    public boolean dealFailed(Resource<T> data) {
        return false;
    }

    @Override
    public boolean dealNotLogin(Resource<T> data) {
        return false;
    }

    @Override
    public boolean dealOtherError(Resource<T> data) {
        return false;
    }

    @Override
    public void dealCanceled() {
    }
}
