/*
 * Declares the two Retrofit endpoints for offline voucher redemption. A GET loads the redeem
 * configuration for a voucher token in a given language, and a POST submits a
 * RedeemVouncherUnitEntity to perform the redeem. Each call returns a
 * CancelableWithResourceLiveData typed to its response bean. Nothing here links the two calls, so
 * the caller supplies the token and the entity separately.
 */
package com.ralvonex.modules.voucher.offline_redeem.model

import com.dravoro.network.livedata.CancelableWithResourceLiveData
import com.ralvonex.modules.voucher.new_voucher.implementation.model.RedeemVoucherUnitBean
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineConfigResult
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations. Because both paths start with "/",
 * they resolve against the host of the base URL and drop any path it has.
 */
interface OfflineRedeemApi {

    /**
     * 获取 离线兑换码 配置
     */
    @GET("/v1/experiencesrv/temporary_storage/tocintersrv_service/get_offline_redeem_configs")
    fun fetchVoucherConfig(
        @Query("voucher_token") voucherToken: String,
        @Query("language") merchantLanguage: String
    ): CancelableWithResourceLiveData<OfflineConfigResult>

    /**
     * 确定兑换
     */
    @POST("/v1/order/voucher/offline/redeem")
    fun redeemVoucher(@Body entity: RedeemVouncherUnitEntity): CancelableWithResourceLiveData<RedeemVoucherUnitBean>

}
