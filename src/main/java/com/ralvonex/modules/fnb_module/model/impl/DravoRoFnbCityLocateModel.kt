/*
 * Fetches the city-locate result through IFnbRpcService and maps the reply into the module's
 * result type. A null reply gives Failed with no error, and a non-null result becomes Success
 * after toModel converts it. Otherwise Failed carries the RPC error's code and message, each null
 * when the error is absent.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbCityLocateModel
import com.ralvonex.modules.fnb_module.external.model.PageError
import com.ralvonex.modules.fnb_module.model.rpc.IFnbRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbCityLocateModel::class], key = ["dravoro_fnb_city_locate_model"])
class DravoRoFnbCityLocateModel : IKLookFnbCityLocateModel {

    /**
     * Created on the first query, not at construction.
     */
    private val rpcService: IFnbRpcService by lazy { HttpServiceCreator.create(IFnbRpcService::class.java) }

    override fun queryFnbCityLocate(param: IKLookFnbCityLocateModel.QueryFnbCityLocateParam): IKLookFnbCityLocateModel.QueryFnbCityLocateResult {
        val rpcResult = rpcService.queryFnbCityLocate(IFnbRpcService.QueryFnbCityLocateRpcRequest.fromModel(param))

        if (rpcResult == null) {
            return IKLookFnbCityLocateModel.QueryFnbCityLocateResult.Failed()
        }

        val result = rpcResult.result
        if (result != null) {
            return IKLookFnbCityLocateModel.QueryFnbCityLocateResult.Success(result.toModel())
        }

        val error = rpcResult.error
        return IKLookFnbCityLocateModel.QueryFnbCityLocateResult.Failed(PageError(error?.code, error?.message))
    }
}
