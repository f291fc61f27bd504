/*
 * Router-registered implementation of IKLookFnbMapModel that runs card-list and label-list queries
 * through an RPC service, which is created lazily on the first query. Each query turns its param
 * into an RPC request with fromModel and calls the service. It then maps the response: a present
 * result becomes Success through toModel, and anything else becomes Failed. Both methods branch
 * the same way and share only the service instance.
 */
package com.ralvonex.modules.fnb_module.map.impl

import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbMapModel
import com.ralvonex.modules.fnb_module.external.model.PageError
import com.ralvonex.modules.fnb_module.map.rpc.IFnbMapRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = arrayOf(IKLookFnbMapModel::class), key = ["dravoro_fnb_map_model"])
class DravoRoFnbMapModel : IKLookFnbMapModel{

    private val mRpcService by lazy {
        HttpServiceCreator.create(IFnbMapRpcService::class.java)
    }

    override fun queryFnbMapCardList(param: IKLookFnbMapModel.QueryFnbMapCardParam): IKLookFnbMapModel.QueryFnbMapCardListResult {
        // A null response returns Failed() with no PageError argument, unlike the branches below.
        val rsp = mRpcService.queryFnbMapCardList(IFnbMapRpcService.QueryFnbMapCardRpcRequest.fromModel(param))
                ?: return IKLookFnbMapModel.QueryFnbMapCardListResult.Failed()
        return if (rsp.result != null) {
            IKLookFnbMapModel.QueryFnbMapCardListResult.Success(rsp.toModel())
        } else {
            // With no result, the error's code and message are copied into a PageError. If the
            // error is missing too, an argument-less PageError() is used.
            rsp.error?.let { error ->
                IKLookFnbMapModel.QueryFnbMapCardListResult.Failed(PageError(error.code, error.message))
            } ?: IKLookFnbMapModel.QueryFnbMapCardListResult.Failed(PageError())
        }
    }

    override fun queryFnbMapLabelList(param: IKLookFnbMapModel.QueryFnbMapLabelParam): IKLookFnbMapModel.QueryFnbMapLabelListResult {
        val rsp = mRpcService.queryFnbMapLabelList(IFnbMapRpcService.QueryFnbMapLabelRpcRequest.fromModel(param))
                ?: return IKLookFnbMapModel.QueryFnbMapLabelListResult.Failed()
        return if (rsp.result != null) {
            IKLookFnbMapModel.QueryFnbMapLabelListResult.Success(rsp.toModel())
        } else {
            rsp.error?.let { error ->
                IKLookFnbMapModel.QueryFnbMapLabelListResult.Failed(PageError(error.code, error.message))
            } ?: IKLookFnbMapModel.QueryFnbMapLabelListResult.Failed(PageError())
        }
    }
}
