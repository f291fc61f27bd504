/*
 * Fetches one page of food-and-beverage search results through IFnbRpcService and converts it into
 * a SearchResultPage. The response is examined in order: a null response, then result, then error,
 * and finally a response with neither. Each case is mapped to Success or Failed.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel
import com.ralvonex.modules.fnb_module.external.model.SearchResultPage
import com.ralvonex.modules.fnb_module.model.rpc.IFnbRpcService
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbSearchResultModel::class], key = ["dravoro_fnb_search_result_model"])
internal class DravoRoFnbSearchResultModel : IKLookFnbSearchResultModel {

    private val rpcService: IFnbRpcService by lazy {
        HttpServiceCreator.create(IFnbRpcService::class.java)
    }

    override fun queryFnbSearchResult(param: IKLookFnbSearchResultModel.QueryFnbSearchResultParam): IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult {
        val response = rpcService.queryFnbSearchResult(
            IFnbRpcService.QueryFnbSearchResultPageRpcRequest.fromModel(
                param
            )
        )
        if (response == null) {
            return IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Failed()
        }
        // Result takes priority, so a response with both result and error is returned as Success.
        if (response.result != null) {
            // A missing total, pageNo or pageSize falls back to 0; null entries in themeList are
            // removed, and an absent list becomes empty.
            return IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Success(
                SearchResultPage(
                    total = response.result.total ?: 0,
                    pageNo = response.result.pageNo ?: 0,
                    pageSize = response.result.pageSize ?: 0,
                    searchResultList = response.result.toModel(),
                    response.result.themeList?.filterNotNull() ?: emptyList(),
                )
            )
        }
        if (response.error != null) {
            LogUtil.w(
                TAG,
                "queryFnbSearchSuggest -> response body has error, the error code:"
                        + response.error?.code + " & the error msg: " + response.error?.message + "."
            )
            // Only the error message is passed on; the code is logged but not returned.
            return IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Failed(response.error.message)
        }
        LogUtil.w(
            TAG,
            "queryFnbSearchResult -> response body is not null, but the result and error all null."
        )
        // A response with neither result nor error gives Failed with no message.
        return IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Failed()
    }

    companion object {
        private const val TAG = "DravoRoFnbSearchResultModel"
    }
}
