/*
 * Queries fnb activity cards through IFnbRpcService and turns the reply into Success or Failed.
 * The request is built from the param with fromModel, and the reply's result is passed to Success
 * unchanged, with no conversion step.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbActivityCardListModel
import com.ralvonex.modules.fnb_module.external.model.PageError
import com.ralvonex.modules.fnb_module.model.rpc.IFnbRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbActivityCardListModel::class], key = ["dravoro_fnb_activity_card_list_model"])
class DravoRoFnbActivityCardListModel : IKLookFnbActivityCardListModel {

    /**
     * Lazy, so the HTTP service proxy is created on the first query rather than when the router
     * builds this class.
     */
    private val rpcService: IFnbRpcService by lazy { HttpServiceCreator.create(IFnbRpcService::class.java) }

    override fun queryFnbActivityCardList(param: IKLookFnbActivityCardListModel.QueryFnbActivityCardListParam): IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult {
        val rpcResult = rpcService.queryFnbActivityCardList(IFnbRpcService.QueryFnbActivityCardListRpcRequest.fromModel(param))

        if (rpcResult == null) {
            return IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Failed()
        }

        val result = rpcResult.result
        if (result != null) {
            return IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Success(result)
        }

        val error = rpcResult.error
        // Reached when result is null; code and message are each null when the reply carries no
        // error.
        return IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Failed(PageError(error?.code, error?.message))
    }
}
