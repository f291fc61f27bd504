/*
 * Response whose result is a list of OfflineRedeemUnitInfo.VouncherRedeemEntity entries, with no
 * other logic.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;

import java.util.List;

public class RedeemVoucherUnitBean extends DravoroBaseBean {

    public List<OfflineRedeemUnitInfo.VouncherRedeemEntity> result;
}
