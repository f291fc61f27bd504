/*
 * Fetches the detail-version result by passing the request to an OrderDetailApis service, which
 * HttpServiceCreator builds once when the instance is created. The router registers the class
 * under the non-mock IKLookOrderDetailModel key.
 */
package com.ralvonex.modules.order_detail.implementation

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.modules.order_detail.external.model.IKLookOrderDetailModel
import com.ralvonex.modules.order_detail.implementation.model.bean.OrderDetailVersionResult
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(
    interfaces = [IKLookOrderDetailModel::class],
    key = [IKLookOrderDetailModel.KEY_DRAVORO_ORDER_DETAL_MODEL]
)
class OrderDetailModel : IKLookOrderDetailModel {
    private val api: OrderDetailApis

    init {
        api = HttpServiceCreator.create(OrderDetailApis::class.java)
    }

    override fun getOrderDetailVersion(orderGuid: String): CancelableWithResourceLiveData<OrderDetailVersionResult> {
        // Returns the API's LiveData as is, with no caching or mapping here.
        return api.getOrderDetailVersion(orderGuid)
    }
}
