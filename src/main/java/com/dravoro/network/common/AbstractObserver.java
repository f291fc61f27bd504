/*
 * Adapts each `Resource` emitted to a LiveData observer into calls on one of six overridable
 * hooks, one per request state. `onChanged` is the only entry point and is final. It tests the
 * states in a fixed order, and the first match picks the hook. The failure hooks return a boolean:
 * true means the subclass handled the error, and false passes it to the optional
 * `INetworkErrorView`. Every hook does nothing by default, so a subclass overrides only what it
 * needs.
 */
package com.dravoro.network.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;

/**
 * 响应状态适配：
 * 1，LOADING 加载中 {@link AbstractObserver#dealLoading()}
 * 2，SUCCESS 响应成功 {@link AbstractObserver#dealSuccess(Object)}
 * 3，FAILED 请求失败 {@link AbstractObserver#dealFailed(Resource)}，如果返回true，框架不会做其他处理，如果返回false，则交给 INetworkErrorView 统一展示错误
 * 4，ERROR_NOT_LOGIN 未登录 {@link AbstractObserver#dealNotLogin(Resource)}，返回false时交给 INetworkErrorView 处理
 * 5，ERROR_OTHER 其他错误 {@link AbstractObserver#dealOtherError(Resource)}，返回false时交给 INetworkErrorView 统一展示错误
 * 6，CANCELED 接口请求取消 {@link AbstractObserver#dealCanceled()}
 */
public class AbstractObserver<T> implements Observer<Resource<T>>, KLResponseCallBack<T> {

    /**
     * May be null; then a hook that returns false just ends handling with no fallback display.
     */
    @Nullable
    private INetworkErrorView mNetworkErrorView;

    //本地提供的默认错误提示
    private String mDefaultErrorMessage;

    /**
     * Passing null gives an observer that relies entirely on its own hooks for errors.
     */
    public AbstractObserver(@Nullable INetworkErrorView networkErrorView) {
        mNetworkErrorView = networkErrorView;
    }

    /**
     * Used as the third argument of `dealError` on both error fallbacks; it stays null until this
     * is called.
     */
    public void setDefaultErrorMessage(String defaultErrorMessage) {
        mDefaultErrorMessage = defaultErrorMessage;
    }

    /**
     * A null response is ignored. Otherwise the checks run loading, success, failed, not-login,
     * other error, canceled, so a resource matching several states only reaches the first.
     */
    @Override
    public final void onChanged(@Nullable Resource<T> response) {
        try {
            if (null != response) {
                if (response.isLoading()) {
                    dealLoading();
                } else if (response.isSuccess()) {
                    dealSuccess(response.getData());
                } else if (response.isFailed()) {
                    // A hook's false result falls back to the error view, which gets the code, the
                    // server message and the local default message.
                    if (!dealFailed(response) && null != mNetworkErrorView) {
                        mNetworkErrorView.dealError(response.getErrorCode(), response.getErrorMessage(), mDefaultErrorMessage);
                    }
                } else if (response.isErrorNotLogin()) {
                    // For not-login, the fallback is the error view's own `dealNotLogin`, with no
                    // code or message passed.
                    if (!dealNotLogin(response) && null != mNetworkErrorView) {
                        mNetworkErrorView.dealNotLogin();
                    }
                } else if (response.isErrorOther()) {
                    if (!dealOtherError(response) && null != mNetworkErrorView) {
                        mNetworkErrorView.dealError(response.getErrorCode(), response.getErrorMessage(), mDefaultErrorMessage);
                    }
                } else if (response.isCanceled()) {
                    dealCanceled();
                }
            }
        } catch (Exception e) {
            // Exceptions thrown by any hook are logged and swallowed, so one failing callback does
            // not crash the observer chain.
            e.printStackTrace();
            // When the shared Retrofit configuration reports debugger mode, the exception is
            // rethrown so the fault surfaces.
            if(HttpServiceCreator.getRetrofitConfiguration().isDebugger()){
                throw e;
            }
        }
    }

    @Override
    public void dealSuccess(@NonNull T data) {
        //default do nothing
    }

    /**
     * Returning false here makes `onChanged` hand the failure to the error view, if one is set.
     */
    @Override
    public boolean dealFailed(Resource<T> response) {
        //default do nothing
        return false;
    }

    @Override
    public boolean dealNotLogin(Resource<T> response) {
        //default do nothing
        return false;
    }

    @Override
    public void dealLoading() {
        //default do nothing
    }

    @Override
    public void dealCanceled() {
        //default do nothing
    }

    // 是否处理OtherError
    @Override
    public boolean dealOtherError(Resource<T> response) {
        //default do nothing
        return false;
    }
}
