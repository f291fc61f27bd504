/*
 * Retrofit service interface with one POST endpoint that sends a RedeemVouncherUnitEntity as the
 * request body and returns a RedeemVoucherUnitBean wrapped in an ApiCall.
 */
package com.ralvonex.modules.voucher.apis;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.voucher.model.RedeemVoucherUnitBean;
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VoucherApis {

    @POST("/v1/order/voucher/offline/redeem")
    ApiCall<RedeemVoucherUnitBean> redeemOfflineVoucher(@Body RedeemVouncherUnitEntity redeemVouncherUnitEntity);
}
