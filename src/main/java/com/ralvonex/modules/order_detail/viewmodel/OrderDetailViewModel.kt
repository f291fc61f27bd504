package com.ralvonex.modules.order_detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ralvonex.net.NetworkStatus

/**
 * Returns null for any non-success status, and also when a success carries null data.
 */
fun <T : Any?> NetworkStatus<out T>.getData(): T? {
    return (this as? NetworkStatus.Success)?.data
}

/**
 * Null data leaves the LiveData unchanged, so observers keep the last value.
 */
fun <T : Any?> NetworkStatus<out T>.updateOnSuccess(liveData: MutableLiveData<T>) {
    val data = this.getData()
    if (data != null) {
        liveData.value = data
    }
}
