/*
 * Defines a model contract that looks up city data from an optional latitude-longitude string,
 * returning Success with an FnbCitySelectPage or Failed.
 */
package com.ralvonex.modules.fnb_module.external.model

interface IKLookFnbCityLocateModel {


    fun queryFnbCityLocate(param: QueryFnbCityLocateParam): QueryFnbCityLocateResult


    data class QueryFnbCityLocateParam(val latLng: String?)


    sealed class QueryFnbCityLocateResult {
        data class Success(val pageData: FnbCitySelectPage) : QueryFnbCityLocateResult()
        /**
         * Failed may carry no error, since it defaults to null.
         */
        data class Failed(val error: PageError? = null) : QueryFnbCityLocateResult()
    }


    companion object {
        const val KEY_DRAVORO_FNB_CITY_LOCATE_MODEL = "dravoro_fnb_city_locate_model"
        const val KEY_DRAVORO_FNB_CITY_LOCATE_MOCK_MODEL = "dravoro_fnb_city_locate_mock_model"
    }
}
