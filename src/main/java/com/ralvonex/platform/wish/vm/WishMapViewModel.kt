/*
 * Loads explore products for the wish map and publishes each request's state through one LiveData.
 * fetchProductsData records the mode and parameters, emits Loading, then suspends in loadProducts
 * until the network observer delivers a status, which replaces Loading. Callers observe through
 * getProductsLiveData.
 */
package com.ralvonex.platform.wish.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.platform.plan.bean.ProductsResult
import com.ralvonex.platform.wish.activity.WishModeType
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class WishMapViewModel : ViewModel() {

    /**
     * Kept private so only this view model writes statuses; getProductsLiveData exposes it
     * read-only.
     */
    private val productsLiveData = MutableLiveData<NetworkStatus<ProductsResult>>()

    var currentModeType : WishModeType? = null
    var lastParams : Map<String, Any> = emptyMap()

    /**
     * Suspends until the observer resumes the continuation with a delivered status. Observation is
     * not tied to the given lifecycle owner, so a destroyed owner does not stop it.
     */
    private suspend fun loadProducts(lifecycleOwner: LifecycleOwner, parameter: Map<String, Any>) = suspendCoroutine<NetworkStatus<ProductsResult>> { continuation ->
        HttpServiceCreator.create(WishMapApis::class.java)
            .products( parameter)
            .observeForever(CoroutineAbstractObserver(continuation))
    }

    fun fetchProductsData(lifecycle: LifecycleOwner, currentModeType: WishModeType, parameter: Map<String, Any>) {
        // 参数相同就不再重复请求
        if (this.currentModeType == currentModeType && lastParams.hashCode() == parameter.hashCode()) {
            return
        }
        this.currentModeType = currentModeType
        lastParams = parameter
        // Set before launching so observers see Loading before the result replaces it.
        productsLiveData.value = NetworkStatus.Loading
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here stays on the
            // main thread.
            productsLiveData.value = loadProducts( lifecycle, parameter)
        }
    }

    fun getProductsLiveData(): LiveData<NetworkStatus<ProductsResult>> {
        return productsLiveData
    }

}
