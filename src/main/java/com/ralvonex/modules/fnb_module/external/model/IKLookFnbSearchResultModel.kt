/*
 * Declares one paged search-result query: the caller sends city, keyword, search type and page
 * number, and gets back either a Success page or a Failed result with an optional tip.
 */
package com.ralvonex.modules.fnb_module.external.model

interface IKLookFnbSearchResultModel {
    companion object {
        const val KEY_DRAVORO_FNB_SEARCH_RESULT_MODEL = "dravoro_fnb_search_result_model"
        const val KEY_DRAVORO_FNB_SEARCH_RESULT_MOCK_MODEL = "dravoro_fnb_search_result_mock_model"
    }

    fun queryFnbSearchResult(param: QueryFnbSearchResultParam): QueryFnbSearchResultPageResult

    sealed class QueryFnbSearchResultPageResult {
        data class Success(val resultPage: SearchResultPage) : QueryFnbSearchResultPageResult()
        data class Failed(val tip: String? = null) : QueryFnbSearchResultPageResult()
    }

    /**
     * pageSize is 20 when a caller leaves it out.
     */
    data class QueryFnbSearchResultParam(
            val cityId: Int?,
            val keyWord: String,
            val searchType: String,
            val pageNo: Int,
            val pageSize: Int = 20
    )
}
