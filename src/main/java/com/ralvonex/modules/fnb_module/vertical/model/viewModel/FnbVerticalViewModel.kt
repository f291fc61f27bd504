/*
 * Keeps the current city id, city name and latlng as three independent LiveData values, read
 * through the getters and written only through the matching setters.
 */
package com.ralvonex.modules.fnb_module.vertical.model.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FnbVerticalViewModel : ViewModel() {

    /**
     * None of the three has an initial value, so observers receive nothing until the matching
     * setter runs.
     */
    private val cityId: MutableLiveData<Int> = MutableLiveData()
    private val cityName: MutableLiveData<String> = MutableLiveData()
    private val latlng: MutableLiveData<String> = MutableLiveData()

    fun getCityId(): LiveData<Int> {
        return cityId
    }

    fun getCityName(): LiveData<String> {
        return cityName
    }

    fun getLatlng(): LiveData<String> {
        return latlng
    }

    /**
     * All three setters use setValue and must be called on the main thread.
     */
    fun setCityId(cityId: Int) {
        this.cityId.value = cityId
    }

    fun setCityName(cityName: String) {
        this.cityName.value = cityName
    }

    fun setLatlng(latlng: String) {
        this.latlng.value = latlng
    }
}
