package com.ralvonex.modules.voucher.apis;

import com.dravoro.network.call.NetworkCall;
import com.ralvonex.modules.voucher.model.RedeemVoucherUnitBean;
import com.ralvonex.net.postinfoentity.RedeemVouncherUnitEntity;

import retrofit2.x.a;
import retrofit2.x.n_2;

public interface VoucherApis {

    /**
     * Returns the redeemed voucher units for the offline redeem request body passed in.
     */
    @n_2("/v1/order/voucher/offline/redeem")
    NetworkCall<RedeemVoucherUnitBean> redeemOfflineVoucher(@a RedeemVouncherUnitEntity redeemVouncherUnitEntity);
}
