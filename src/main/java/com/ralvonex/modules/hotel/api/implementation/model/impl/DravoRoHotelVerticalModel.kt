package com.ralvonex.modules.hotel.api.implementation.model.impl

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelVerticalModel
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Looked up through the router by key "dravoro_hotel_vertical_model".
 */
@RouterService(interfaces = [IKLookHotelVerticalModel::class], key = ["dravoro_hotel_vertical_model"])
class DravoRoHotelVerticalModel : IKLookHotelVerticalModel {

    companion object {
        private const val TAG = "DravoRoHotelVerticalModel"
    }

    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    override fun queryFilterList(param: IKLookHotelVerticalModel.QueryHotelFilterListParam): IKLookHotelVerticalModel.QueryHotelFilterListResult {
        val requestBean = IHotelRpcService.QueryHotelFilterListRpcRequest.fromModel(param)
        val rpcResponse = rpcService.queryHotelFilterList(requestBean)
        if (rpcResponse == null) {
            LogUtil.e(TAG, "queryFilterList -> Rpc 网络请求发生异常，导致没有结果返回")
            // No response is reported as NetWorkError, kept apart from Failed, which means the
            // server answered with an error or an empty body.
            return IKLookHotelVerticalModel.QueryHotelFilterListResult.NetWorkError()
        }
        return when {
            // Result takes priority over error; the mapped value itself may be null.
            rpcResponse.result != null -> IKLookHotelVerticalModel.QueryHotelFilterListResult.Success(rpcResponse.result?.toModel())
            rpcResponse.error != null -> {
                LogUtil.w(TAG, "queryFilterList -> response body has error, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
                IKLookHotelVerticalModel.QueryHotelFilterListResult.Failed(rpcResponse.error?.message)
            }
            else -> {
                LogUtil.w(TAG, "queryFilterList -> response body is not null, but the result and error all null.")
                IKLookHotelVerticalModel.QueryHotelFilterListResult.Failed()
            }
        }
    }

}
