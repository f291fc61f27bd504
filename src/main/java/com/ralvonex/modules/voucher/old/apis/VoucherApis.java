/*
 * Retrofit declaration of offline voucher redemption: it posts a RedeemVouncherUnitEntity body to
 * the same path as HMApi.getRedeemUnitUrl and exposes the parsed RedeemVoucherUnitBean as
 * cancelable live data.
 */
package com.ralvonex.modules.voucher.old.apis;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.RedeemVoucherUnitBean;
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoucherApis {
    // 核销
    @POST("/v1/order/voucher/offline/redeem")
    CancelableWithResourceLiveData<RedeemVoucherUnitBean> redeemOfflineVoucher(@Body RedeemVouncherUnitEntity param);
}
