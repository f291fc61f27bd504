/*
 * Declares the Retrofit endpoints for the cash credit wallet: reading wallet info, paging through
 * its trades, and posting a redeem exchange. Each call returns a CancelableWithResourceLiveData
 * that wraps the response bean, so callers get results by observing it rather than from a direct
 * return value.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.api

import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashRedeemBean
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashTradeBean
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.CashWalletBean
import com.dravoro.account_implementation.account.personal_center.cash_credit.bean.ExchangeCashBean
import com.dravoro.network.livedata.CancelableWithResourceLiveData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation, and the paths have no leading slash, so each resolves
 * against the base URL of whichever Retrofit instance creates it.
 */
interface CashCreditApi {
    /**
     * get cash credit wallet info
     */
    @GET("v1/usrcsrv/personal/giftcard")
    fun getCashWalletInfo(): CancelableWithResourceLiveData<CashWalletBean>

    /**
     * get cash transaction info
     */
    @GET("v1/order/trades")
    fun getCashTransactionInfo(
        @Query("wallet_guid") walletGuid: String,
        @Query("page") page: String,
        @Query("page_size")  page_size: Int): CancelableWithResourceLiveData<CashTradeBean>

    /**
     * redeem exchange for gift card
     */
    @POST("v1/order/trades/exchange")
    fun cashExchange(@Body cashRedeemBean: CashRedeemBean): CancelableWithResourceLiveData<ExchangeCashBean>
}
