/*
 * Runs the voucher store query through IFnbRpcService and turns the reply into either a Success
 * holding the converted result or a Failed carrying a PageError. No path logs anything.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbVoucherStoreModel
import com.ralvonex.modules.fnb_module.external.model.PageError
import com.ralvonex.modules.fnb_module.model.rpc.IFnbRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbVoucherStoreModel::class], key = ["dravoro_fnb_voucher_store_model"])
internal class DravoRoFnbVoucherStoreModel : IKLookFnbVoucherStoreModel {
    private val rpcService: IFnbRpcService by lazy {
        HttpServiceCreator.create(IFnbRpcService::class.java)
    }

    override fun queryFnbVoucherStore(param: IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchParam): IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult {
        val response = rpcService.queryFnbVoucherStoreResult(
            IFnbRpcService.QueryFnbVoucherStorePageRpcRequest.fromModel(param)
        )
        // A null response gives Failed without building a PageError here.
        if (response == null) {
            return IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Failed()
        }
        if (response.result != null) {
            return IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Success(
                response.result.toModel()
            )
        }
        // Reached for every non-null response that lacks a result. The error message is stored as
        // tip, and both fields stay null when error is absent.
        return IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Failed(
            PageError(
                code = response.error?.code,
                tip = response.error?.message
            )
        )
    }
}
