/*
 * Implements the order list source by forwarding each call unchanged to OrderListApi, whose
 * service is requested from HttpServiceCreator.create on every call. No state is kept between
 * calls, and the returned live data comes straight from the service method.
 */
package com.ralvonex.adapter.orderList

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.dravoro.order_external.order_list.bean.OrderListBean
import com.ralvonex.modules.order_list.model.OrderListApi
import com.ralvonex.net.netbeans.RecentlyPurchasedBean

class OrderListModelImpl : OrderListModel {

    /**
     * Kotlin does not allow overrides to restate default values, so the pageSize default of 10
     * comes from OrderListModel.
     */
    override fun fetchOrderList(
        pageSize : Int,
        pageNum: Int,
        listType: String
    ): CancelableWithResourceLiveData<OrderListBean> {
        return HttpServiceCreator.create(OrderListApi::class.java).fetchOrderList(pageSize, pageNum, listType)
    }

    override fun fetchOrderListOnlyOnListPage(
        pageSize : Int,
        pageNum: Int,
        listType: String
    ): CancelableWithResourceLiveData<OrderListBean> {
        return HttpServiceCreator.create(OrderListApi::class.java).fetchOrderListOnlyOnListPage(pageSize, pageNum, listType)
    }

    override fun fetchOrderListWithAlterInfo(
        pageSize : Int,
        pageNum: Int,
        listType: String,
        alterInfo: Int
    ): CancelableWithResourceLiveData<OrderListBean> {
        return HttpServiceCreator.create(OrderListApi::class.java).fetchOrderListWithAlterInfo(pageSize, pageNum, listType, alterInfo)
    }

    /**
     * The token goes unchanged to the API method, which is named getRecentlyPurchased rather than
     * getRecentlyPurchasedData.
     */
    override fun getRecentlyPurchasedData(token : String): CancelableWithResourceLiveData<RecentlyPurchasedBean> {
        return HttpServiceCreator.create(OrderListApi::class.java).getRecentlyPurchased(token)
    }


}
