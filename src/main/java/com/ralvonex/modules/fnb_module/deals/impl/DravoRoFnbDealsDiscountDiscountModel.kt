/*
 * Serves deals-discount queries by sending them over HTTP and turning each reply into a Success or
 * Failed result. Both queries follow the same path: the model param is converted with fromModel,
 * sent through the lazily created RPC service, and the reply is sorted by which field it carries.
 * A missing reply gives Failed with no PageError, and a result gives Success with
 * result.toModel(). An error gives Failed with its code and message, and an empty reply gives
 * Failed with a default PageError.
 */
package com.ralvonex.modules.fnb_module.deals.impl

import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.deals.rpc.IFnbDealsDiscountRpcService
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel
import com.ralvonex.modules.fnb_module.external.model.PageError
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Registered by interface and key so the router can hand out this RPC-backed model in place of the
 * mock one.
 */
@RouterService(interfaces = [IKLookFnbDealsDiscountModel::class], key = ["dravoro_fnb_deals_model"])
class DravoRoFnbDealsDiscountDiscountModel : IKLookFnbDealsDiscountModel {
    /**
     * Created on the first query and then shared by both methods.
     */
    private val mDiscountRpcService by lazy {
        HttpServiceCreator.create(
            IFnbDealsDiscountRpcService::class.java
        )
    }

    override fun queryFnbDealsDiscount(param: IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountParam): IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult {
        val response = mDiscountRpcService.queryFnbDealsPageInfo(
            IFnbDealsDiscountRpcService.QueryFnbDealsPageInfoRpcRequest.fromModel(
                param
            )
        ) ?: return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult.Failed()

        // Result is checked before error, so a reply that carries both counts as Success.
        if (response.result != null) {
            return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult.Success(
                response.result.toModel())
        } else if (response.error != null) {
            return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult.Failed(
                PageError(response.error.code, response.error.message)
            )
        } else {
            // Reached when the reply has neither a result nor an error.
            return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult.Failed(PageError())
        }
    }

    override fun queryFnbDealsDiscountPackageList(
        param: IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListParam
    ): IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult {
        val response = mDiscountRpcService.queryFnbDiscountPackageList(
            IFnbDealsDiscountRpcService.QueryFnbDiscountPackageListRpcRequest.fromModel(
                param
            )
        ) ?: return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult.Failed()

        if (response.result != null) {
            return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult.Success(
                response.result.toModel()
            )
        } else if (response?.error != null) {
            return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult.Failed(
                PageError(response.error.code, response.error.message)
            )
        } else {
            return IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult.Failed(
                PageError()
            )
        }
    }
}
