/*
 * LiveData bound to one Retrofit call so its holder can cancel that request. cancel() does nothing
 * for a null call and only prints any exception the call throws.
 */
package com.dravoro.network.livedata;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;

public class CancelableLiveData<T> extends MutableLiveData<T> {

    private Call mCall;

    public CancelableLiveData(Call call) {
        this.mCall = call;
    }

    /**
     * cancel request
     */
    public void cancel() {
        if (mCall != null) {
            try {
                mCall.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
