/*
 * Declares the contract for loading map data, with two query methods for cards and labels. Each
 * method takes an immutable parameter object of optional filters and returns either a Success
 * holding a list or a Failed holding an optional PageError. Callers build a parameter object, call
 * the query and branch on which result subtype comes back.
 */
package com.ralvonex.modules.fnb_module.external.model

import com.ralvonex.modules.fnb_module.map.bean.LocalityList
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean

interface IKLookFnbMapModel {

    /**
     * The class is abstract rather than sealed, so a when over the result needs an else branch.
     * Failed may carry a null error.
     */
    abstract class QueryFnbMapCardListResult {
        data class Success(val mapCardList: List<FnbActivityCardListBean.Result.ActivityCard>) : QueryFnbMapCardListResult()
        data class Failed(val error: PageError? = null) : QueryFnbMapCardListResult()
    }

    /**
     * The result is returned directly rather than through a callback, so the call does not finish
     * until the implementation has produced it.
     */
    fun queryFnbMapCardList(param: QueryFnbMapCardParam) : QueryFnbMapCardListResult
    /**
     * Every filter defaults to null, and paging defaults to pageNo 1 with a limit of 20. For
     * example, copy(pageNo = 2) changes only the page.
     */
    data class QueryFnbMapCardParam(      val latLng: String? = null,
                                          val radius: String? = null,
                                          val cityId: String? = null,
                                          val themes: String? = null,
                                          val categoryId: String? = null,
                                          val categoryIds: String? = null,
                                          val themeId: String? = null,
                                          val people: String? = null,
                                          val reservationDate: String? = null,
                                          val locationArea: String? = null,
                                          val locationMetro: String? = null,
                                          val locationPlace: String? = null,
                                          val pageNo: Int = 1,
                                          val limit: Int = 20,
                                          val activityIds: String? = null,
                                          val userLatLng: String? = null



    )


    abstract class QueryFnbMapLabelListResult {
        data class Success(val mapLabelList: List<LocalityList>) : QueryFnbMapLabelListResult()
        data class Failed(val error: PageError? = null) : QueryFnbMapLabelListResult()
    }


    fun queryFnbMapLabelList(param: QueryFnbMapLabelParam) :QueryFnbMapLabelListResult
    /**
     * These are the card query's filters without pageNo, limit or activityIds.
     */
    data class QueryFnbMapLabelParam(
        val cityId: String? = null,
        val latLng: String? = null,
        val radius: String? = null,
        val userLatLng: String? = null,
        val people: String? = null,
        val reservationDate: String? = null,
        val themes: String? = null,
        val categoryId: String? = null,
        val themeId: String? = null,
        val locationArea: String? = null,
        val locationMetro: String? = null,
        val locationPlace: String? = null,
        val categoryIds : String? =null
    )


    companion object {
        /**
         * These constant keys live on the interface so that all callers share a single spelling
         * for each.
         */
        const val KEY_DRAVORO_FNB_MAP_MODEL = "dravoro_fnb_map_model"
        const val KEY_DRAVORO_FNB_MAP_MOCK_MODEL = "dravoro_fnb_map_mock_model"
    }
}
