/*
 * Declares a paged keyword search for voucher stores within an activity. The caller fills a
 * QueryFnbVoucherStoreSearchParam, then branches on Success, which holds an FnbVoucherStorePage,
 * or on Failed, which holds an optional PageError.
 */
package com.ralvonex.modules.fnb_module.external.model

interface IKLookFnbVoucherStoreModel {

    fun queryFnbVoucherStore(param: QueryFnbVoucherStoreSearchParam): QueryFnbVoucherStoreSearchResult

    /**
     * Unless given, limit is 20 and pageNo is 1; searchKey may be null.
     */
    data class QueryFnbVoucherStoreSearchParam(
        val activityId: String,
        val searchKey: String?,
        val limit: Int = 20,
        val pageNo: Int = 1
    )

    sealed class QueryFnbVoucherStoreSearchResult {
        data class Success(val pageData: FnbVoucherStorePage) : QueryFnbVoucherStoreSearchResult()
        data class Failed(val error: PageError? = null) : QueryFnbVoucherStoreSearchResult()
    }

    companion object {
        const val KEY_DRAVORO_FNB_VOUCHER_STORE_MODEL: String = "dravoro_fnb_voucher_store_model"
        const val KEY_DRAVORO_FNB_VOUCHER_STORE_MOCK_MODEL: String = "dravoro_fnb_voucher_store_mock_model"
    }
}
