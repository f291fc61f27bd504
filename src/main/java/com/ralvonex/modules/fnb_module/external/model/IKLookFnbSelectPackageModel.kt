/*
 * Declares how a caller loads the F&B packages of an activity. The caller builds a
 * QueryFnbPackageListParam and passes it to queryFnbPackageList. It then branches on the sealed
 * result, which carries either package data or an optional PageError.
 */
package com.ralvonex.modules.fnb_module.external.model

import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean

interface IKLookFnbSelectPackageModel {

    fun queryFnbPackageList(param: QueryFnbPackageListParam): QueryFnbPackageListResult

    data class QueryFnbPackageListParam(
        val activityId: String,
        val queryDate: String?,
        val isQueryAvailableData: Boolean = true,
    )

    sealed class QueryFnbPackageListResult {
        data class Success(val pageData: FnbPackageInfoBean) : QueryFnbPackageListResult()
        /**
         * error defaults to null, so a failure can carry no code or tip.
         */
        data class Failed(val error: PageError? = null) : QueryFnbPackageListResult()
    }

    companion object {
        const val KEY_DRAVORO_FNB_SELECT_PACKAGE_MODEL: String = "dravoro_fnb_select_package_model"
        const val KEY_DRAVORO_FNB_SELECT_PACKAGE_MOCK_MODEL: String = "dravoro_fnb_select_package_mock_model"
    }
}
