/*
 * Defines a model contract that turns an optional query string into an activity card list result,
 * returned directly as either Success with the list or Failed with an optional PageError.
 */
package com.ralvonex.modules.fnb_module.external.model

import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean

interface IKLookFnbActivityCardListModel {

    fun queryFnbActivityCardList(param: QueryFnbActivityCardListParam): QueryFnbActivityCardListResult


    data class QueryFnbActivityCardListParam(val queryParam: String?)


    sealed class QueryFnbActivityCardListResult {
        data class Success(val activityCardList: FnbActivityCardListBean.Result) : QueryFnbActivityCardListResult()
        /**
         * The error defaults to null, so a failure may carry no PageError at all.
         */
        data class Failed(val error: PageError? = null) : QueryFnbActivityCardListResult()
    }


    companion object {
        const val KEY_DRAVORO_FNB_ACTIVITY_CARD_LIST_MODEL = "dravoro_fnb_activity_card_list_model"
        const val KEY_DRAVORO_FNB_ACTIVITY_CARD_LIST_MOCK_MODEL = "dravoro_fnb_activity_card_list_mock_model"
    }
}
