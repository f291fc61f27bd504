/*
 * Declares a model contract with two queries, one for a deals discount page and one for a paged
 * list of package cards. Each query takes its own parameter class and returns a sealed result that
 * is either Success, wrapping the page, or Failed. Both queries are plain functions, not suspend
 * functions.
 */
package com.ralvonex.modules.fnb_module.external.model

/**
 * F&B Deals discount model.
 *
 * Returns [FnbDealsDiscountPage] for the deals discount page.
 *
 * Errors: see [QueryFnbDealsDiscountResult.Failed].
 */
interface IKLookFnbDealsDiscountModel {

    companion object {
        const val KEY_DRAVORO_FNB_DEALS_MOCK_MODEL = "dravoro_fnb_deals_mock_model"
        const val KEY_DRAVORO_FNB_DEALS_MODEL = "dravoro_fnb_deals_model"
    }

    data class QueryFnbDealsDiscountParam(
        val cityId: Int?
    )

    sealed class QueryFnbDealsDiscountResult {
        data class Success(val discountPage: FnbDealsDiscountPage) : QueryFnbDealsDiscountResult()

        /**
         * The error defaults to null, so a Failed result may carry no PageError and callers must
         * handle that case.
         */
        data class Failed(val error: PageError? = null) : QueryFnbDealsDiscountResult()
    }

    fun queryFnbDealsDiscount(
        param: QueryFnbDealsDiscountParam
    ): QueryFnbDealsDiscountResult

    /**
     * pageNo has no default and must always be given, while pageSize falls back to 20 when
     * omitted.
     */
    data class QueryFnbDealsDiscountPackageListParam(
        val cityId: Int?,
        val packageType: String?,
        val priceRange: String?,
        val sortType: String?,
        val pageNo: Int,
        val pageSize: Int = 20
    )

    sealed class QueryFnbDealsDiscountPackageListResult {
        data class Success(val packageCardListPage: FnbDealsDiscountPackageListPage) : QueryFnbDealsDiscountPackageListResult()
        data class Failed(val error: PageError? = null) : QueryFnbDealsDiscountPackageListResult()
    }

    /**
     * Callers must branch on both Success and Failed.
     */
    fun queryFnbDealsDiscountPackageList(
        param: QueryFnbDealsDiscountPackageListParam
    ): QueryFnbDealsDiscountPackageListResult
}
