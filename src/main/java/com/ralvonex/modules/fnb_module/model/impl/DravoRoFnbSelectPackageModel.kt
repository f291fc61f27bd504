/*
 * Loads the package list for a food-and-beverage selection through IFnbRpcService. A null response
 * maps to a bare Failed, and any response with a result maps to Success.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSelectPackageModel
import com.ralvonex.modules.fnb_module.external.model.PageError
import com.ralvonex.modules.fnb_module.model.rpc.IFnbRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbSelectPackageModel::class], key = ["dravoro_fnb_select_package_model"])
internal class DravoRoFnbSelectPackageModel : IKLookFnbSelectPackageModel {
    private val rpcService: IFnbRpcService by lazy {
        HttpServiceCreator.create(IFnbRpcService::class.java)
    }

    override fun queryFnbPackageList(param: IKLookFnbSelectPackageModel.QueryFnbPackageListParam): IKLookFnbSelectPackageModel.QueryFnbPackageListResult {
        val response = rpcService.queryFnbPackageList(
            IFnbRpcService.QueryFnbPackageListRpcRequest.fromModel(
                param
            )
        )
        if (response == null) {
            return IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Failed()
        }
        if (response.result != null) {
            // The RPC result is handed over unchanged, with no toModel conversion.
            return IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Success(response.result)
        }

        // Every non-null response without a result ends here; if error is also null, PageError
        // gets null for both code and message.
        return IKLookFnbSelectPackageModel.QueryFnbPackageListResult.Failed(
            PageError(
                response.error?.code,
                response.error?.message
            )
        )
    }
}
