/*
 * One hook per Resource state; a true result from any of the three boolean hooks tells
 * AbstractObserver.onChanged to skip its error view.
 */
package com.ralvonex.common;

import androidx.annotation.NonNull;

import com.dravoro.network.http.Resource;

public interface KLResponseCallBack<T> {
    void dealLoading();
    void dealSuccess(@NonNull T data);
    boolean dealFailed(Resource<T> data);
    boolean dealNotLogin(Resource<T> data);
    boolean dealOtherError(Resource<T> data);
    void dealCanceled();
}
