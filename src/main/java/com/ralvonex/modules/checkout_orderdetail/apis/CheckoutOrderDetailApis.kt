/*
 * Retrofit declaration of the order detail request, returning a cancelable LiveData that wraps the
 * parsed CheckoutOrderDetailBean.
 */
package com.ralvonex.modules.checkout_orderdetail.apis

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * If callers omit the optional arguments, payment_asset_no is sent empty and
 * other_info_type_version as 2; passing null drops that query parameter.
 */
interface CheckoutOrderDetailApis {

    /**
     * get order detail
     * @param orderNo order no
     */
    @GET("/v1/customerorderservice/appapi/order/detail")
    fun getOrderDetail(@Query("order_no")orderNo:String,
                       @Query("payment_asset_no") paymentAssetNo:String? ="",
                       @Query("other_info_type_version") infoType:String? = "2"): CancelableWithResourceLiveData<CheckoutOrderDetailBean>
}
