/*
 * Answers every search-result query with the same empty first page of size 20, whatever param
 * holds. It is registered under its own router key for the same interface as the RPC-backed result
 * model.
 */
package com.ralvonex.modules.fnb_module.model.impl

import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel
import com.ralvonex.modules.fnb_module.external.model.SearchResultPage
import com.sankuai.waimai.router.annotation.RouterService

@RouterService(interfaces = [IKLookFnbSearchResultModel::class], key = ["dravoro_fnb_search_result_mock_model"])
internal class DravoRoFnbSearchResultMockModel : IKLookFnbSearchResultModel {
    override fun queryFnbSearchResult(param: IKLookFnbSearchResultModel.QueryFnbSearchResultParam): IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult {
        // The total is 0 and both datas and themes are empty, so every caller sees an empty
        // result.
        return IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Success(
            SearchResultPage(
                total = 0,
                pageNo = 1,
                pageSize = 20,
                datas = emptyList(),
                themes = emptyList()
            )
        )
    }

    companion object {
        private const val TAG = "DravoRoFnbSearchResultModel"
    }
}
