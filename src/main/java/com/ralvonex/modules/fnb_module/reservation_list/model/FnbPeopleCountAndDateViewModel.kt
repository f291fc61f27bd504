/*
 * Keeps the chosen people count and date as observable values that others can only read, with one
 * update method for each. notifyDataUpdateForRequest emits a new empty value to tell observers
 * that a request is needed.
 */
package com.ralvonex.modules.fnb_module.reservation_list.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FnbPeopleCountAndDateViewModel : ViewModel() {

    private val peopleCountLiveData = MutableLiveData<Int>()

    private val dateLiveData = MutableLiveData<String>()

    private val dataUpdateForRequestLiveData = MutableLiveData<Any>()

    val peopleCount: LiveData<Int>
        get() = peopleCountLiveData

    val date: LiveData<String>
        get() = dateLiveData

    val dataUpdateForRequest: LiveData<Any>
        get() = dataUpdateForRequestLiveData

    fun updatePeopleCount(value: Int) {
        peopleCountLiveData.value = value
    }

    fun updateDate(value: String) {
        this.dateLiveData.value = value
    }

    fun notifyDataUpdateForRequest() {
        // A new Any instance is made on every call, so each call emits a distinct value; setting
        // value must happen on the main thread.
        dataUpdateForRequestLiveData.value = Any()
    }

}
