/*
 * Declares the search operations: reading, saving and clearing search history, plus fetching
 * start-page recommendations and input suggestions for a city id that may be null. Both
 * recommendation calls return sealed Success or Failed results rather than throwing.
 */
package com.ralvonex.modules.fnb_module.external.model

interface IKLookFnbSearchModel {
    companion object {
        const val KEY_DRAVORO_FNB_SEARCH_MODEL = "dravoro_fnb_search_model"
        const val KEY_DRAVORO_FNB_SEARCH_MOCK_MODEL = "dravoro_fnb_search_mock_model"
    }

    fun queryFnbSearchHistoryList(): QueryFnbSearchHistoryListResult

    fun saveSearchHistory(param: String)

    fun clearSearchHistory()

    fun queryFnbSearchRecommendStart(param: QueryFnbSearchRecommendStartParam) : QueryFnbSearchRecommendStartResult

    fun queryFnbSearchRecommendInput(param: QueryFnbSearchRecommendInputParam) : QueryFnbSearchRecommendInputResult

    /**
     * Sealed, so a when over the result must cover both Success and Failed; tips is null unless a
     * message is given.
     */
    sealed class QueryFnbSearchRecommendStartResult {
        data class Success(val startPage: SearchStartPage) : QueryFnbSearchRecommendStartResult()
        data class Failed(val tips: String? = null) : QueryFnbSearchRecommendStartResult()
    }

    data class QueryFnbSearchRecommendStartParam(val cityId: Int?)

    sealed class QueryFnbSearchRecommendInputResult {
        /**
         * Success returns the keyword along with its suggestions; Failed may carry a tip and a
         * code, both null by default.
         */
        data class Success(val keyword: String, val searchSuggest: SearchSuggest) : QueryFnbSearchRecommendInputResult()
        data class Failed(val tip: String? = null, val code: String? = null) : QueryFnbSearchRecommendInputResult()
    }

    data class QueryFnbSearchRecommendInputParam(val cityId: Int? , val keyword: String)

    data class QueryFnbSearchHistoryListResult(
            val historyList: List<String>?
    )
}
