/*
 * Retrofit declarations for the order list and recently-purchased endpoints, each returning
 * CancelableWithResourceLiveData. Three methods share the list path and differ only in the
 * get_alter_info_flag query and the @PageMainApi marker. pageSize defaults to 10, while page and
 * listType must always be passed.
 */
package com.ralvonex.modules.order_list.model

import com.dravoro.network.eventtrack.annotation.PageMainApi
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.dravoro.order_external.order_list.bean.OrderListBean
import com.ralvonex.net.netbeans.RecentlyPurchasedBean
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderListApi {

    @GET("/v1/order/myorders/list")
    fun fetchOrderList(@Query("pageSize") pageSize: Int = 10, @Query("page") pageNum: Int, @Query("listType") listType: String): CancelableWithResourceLiveData<OrderListBean>

    @GET("/v1/order/myorders/list")
    fun fetchOrderListWithAlterInfo(@Query("pageSize") pageSize: Int = 10, @Query("page") pageNum: Int, @Query("listType") listType: String, @Query("get_alter_info_flag") alterInfo: Int): CancelableWithResourceLiveData<OrderListBean>

    @GET("/v1/usrcsrv/recently/purchased/act/cards")
    fun getRecentlyPurchased(@Query("token") token: String): CancelableWithResourceLiveData<RecentlyPurchasedBean>

    @PageMainApi
    @GET("/v1/order/myorders/list")
    fun fetchOrderListOnlyOnListPage(@Query("pageSize") pageSize: Int = 10, @Query("page") pageNum: Int, @Query("listType") listType: String): CancelableWithResourceLiveData<OrderListBean>
}
