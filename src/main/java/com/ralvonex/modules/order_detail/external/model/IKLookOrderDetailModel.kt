/*
 * Contract for fetching an order's detail-version result by order GUID as cancelable resource
 * LiveData, plus the router keys for the real and mock implementations.
 */
package com.ralvonex.modules.order_detail.external.model

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.order_detail.implementation.model.bean.OrderDetailVersionResult

interface IKLookOrderDetailModel {
    fun getOrderDetailVersion(orderGuid: String): CancelableWithResourceLiveData<OrderDetailVersionResult>

    companion object {
        const val KEY_DRAVORO_ORDER_DETAL_MODEL = "dravoro_order_detail_model"
        const val KEY_DRAVORO_ORDER_DETAL_MOCK_MODEL = "dravoro_order_detail_mock_model"
    }
}
