/*
 * Network response type that adds a result list of redeem-unit entities to the base response.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;

import java.util.List;

public class RedeemVoucherUnitBean extends BaseResponseBean {
    public List<OfflineRedeemUnitInfo.VouncherRedeemEntity> result;
}
