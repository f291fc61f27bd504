/*
 * Exposes a Retrofit Call as a cancelable LiveData carrying a Resource, handing the call straight
 * to the parent class.
 */
package com.dravoro.network.call;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import retrofit2.Call;

/**
 * 接口方法的返回类型：一个可取消的、携带 Resource 的 LiveData（由 LiveDataWithResourceCallAdapterFactory 生成）
 */
public class ApiCall<R> extends CancelableWithResourceLiveData<R> {

    public ApiCall(Call<R> call) {
        super(call);
    }
}
