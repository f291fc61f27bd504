/*
 * LiveData of Resource-wrapped results tied to one Retrofit call, where cancel() cancels it and
 * then drops the reference.
 */
package com.dravoro.network.livedata;

import androidx.lifecycle.MutableLiveData;

import com.dravoro.network.http.Resource;

import retrofit2.Call;

public class CancelableWithResourceLiveData<R> extends MutableLiveData<Resource<R>> {

    private Call<R> mCall;

    public CancelableWithResourceLiveData(Call<R> call) {
        this.mCall = call;
    }

    /**
     * cancel request
     */
    public void cancel() {
        if (mCall != null) {
            try {
                mCall.cancel();
                // The reference is cleared only after cancel() returns normally, so later cancel
                // calls do nothing. If cancel() throws, the call is kept and a later cancel tries
                // again.
                mCall = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
