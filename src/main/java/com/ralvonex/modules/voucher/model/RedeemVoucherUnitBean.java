/*
 * Response model returned by the offline voucher redeem call; result carries a list of redeem
 * entries on top of the base response fields.
 */
package com.ralvonex.modules.voucher.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;

import java.util.List;

public class RedeemVoucherUnitBean extends BaseResponseBean {
    public List<OfflineRedeemUnitInfo.VouncherRedeemEntity> result;
}
