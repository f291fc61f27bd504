/*
 * Loads a city introduction and publishes its network status to observers. fetchData first sets
 * Loading. It then launches a coroutine in the view model scope. That coroutine suspends in
 * loadCityIntroduce2 until the request's LiveData observer resumes it, then stores the returned
 * status. Only this class writes the state; other code reads it through cityIntroduceLiveData.
 */
package com.selrorex.city_introduce

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrorex.city_introduce.bean.CityIntroduceResult
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus

import kotlinx.coroutines.launch

import kotlin.coroutines.suspendCoroutine

class CityIntroduceViewModel: ViewModel() {

    private val cityIntroduceData = MutableLiveData<NetworkStatus<CityIntroduceResult>>()

    val cityIntroduceLiveData: LiveData<NetworkStatus<CityIntroduceResult>>
        get() = cityIntroduceData


    /**
     * Suspends until the observer resumes the continuation. The request is observed without a
     * lifecycle, so the result is delivered even if the given owner is destroyed first.
     */
    suspend fun loadCityIntroduce2(lifecycle: LifecycleOwner, cityId: String)
        = suspendCoroutine<NetworkStatus<CityIntroduceResult>> {
        // A new service proxy is created on each call, and each call starts a separate request.
        val cityIntroduceApis = HttpServiceCreator.create(CityIntroduceApis::class.java)
        val liveData = cityIntroduceApis.loadCityIntroduce(cityId)
        liveData.observeForever(CoroutineAbstractObserver(it))
    }

    fun fetchData(lifecycle: LifecycleOwner, cityId: String) {
        // Set synchronously so observers see Loading before the coroutine starts; the loaded
        // result later overwrites it.
        cityIntroduceData.value = NetworkStatus.Loading

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly rather than
            // using postValue is allowed here.
            cityIntroduceData.value = loadCityIntroduce2(lifecycle, cityId)
        }
    }

}
