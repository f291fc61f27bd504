/*
 * Declares the Retrofit endpoint for explore products; every map entry becomes a query parameter,
 * and the result arrives through a cancelable resource LiveData.
 */
package com.ralvonex.platform.wish.vm

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.platform.plan.bean.ProductsResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WishMapApis {
    @GET("/v1/usrcsrv/plan/explore/products")
    fun products(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any>): CancelableWithResourceLiveData<ProductsResult>
}
