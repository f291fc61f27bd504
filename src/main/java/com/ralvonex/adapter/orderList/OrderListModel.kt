/*
 * Declares the source for paged order lists and recently purchased items, each returning a
 * cancelable live data holding the response resource.
 */
package com.ralvonex.adapter.orderList

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.dravoro.order_external.order_list.bean.OrderListBean
import com.ralvonex.net.netbeans.RecentlyPurchasedBean

interface OrderListModel {

    /**
     * pageSize defaults to 10, but pageNum follows it without a default, so callers skipping
     * pageSize must pass pageNum and listType by name.
     */
    fun fetchOrderList(pageSize :Int = 10, pageNum :Int, listType : String) : CancelableWithResourceLiveData<OrderListBean>
    fun fetchOrderListOnlyOnListPage(pageSize :Int = 10, pageNum :Int, listType : String) : CancelableWithResourceLiveData<OrderListBean>
    fun fetchOrderListWithAlterInfo(pageSize :Int = 10, pageNum :Int, listType : String, alterInfo : Int) : CancelableWithResourceLiveData<OrderListBean>
    fun getRecentlyPurchasedData(token : String) : CancelableWithResourceLiveData<RecentlyPurchasedBean>

}
