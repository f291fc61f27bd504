/*
 * Request body for redeeming vouchers, holding a list of voucher entries. Each entry has a token,
 * the SKUs redeemed and optional extra submitted data. The converting constructor copies a stored
 * OfflineRedeemUnitInfo into these types. The empty constructor leaves every field null for
 * callers to fill.
 */
package com.ralvonex.net.postinfoentity;

import androidx.annotation.Nullable;

import com.dravoro.network.http.bean.BasePostEntity;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;

import java.util.ArrayList;
import java.util.List;

public class RedeemVouncherUnitEntity extends BasePostEntity {

    public List<VouncherRedeemEntity> items;

    public static class SubmitInfo {
        public String id;
        public String title;
        public String content;
        @Nullable
        public String version;
    }

    public static class SkuRedeemEntity {
        public long sku_id;
        public int  count;
        public long redeem_time;
    }

    public static class VouncherRedeemEntity {
        public String                voucher_token;
        public List<SkuRedeemEntity> skus;
        /**
         * The converting constructor never sets this, so it stays null unless a caller fills it.
         */
        @Nullable
        public List<SubmitInfo>     biz_data_list;
    }

    /**
     * Given null, items stays null. Otherwise each offline voucher becomes one
     * VouncherRedeemEntity, kept in the same order.
     */
    public RedeemVouncherUnitEntity(OfflineRedeemUnitInfo offlineRedeemUnitInfo){
        if(offlineRedeemUnitInfo != null){
            items = new ArrayList<>();
            VouncherRedeemEntity vouncherRedeemEntity;
            SkuRedeemEntity skuRedeemEntity;
            for(OfflineRedeemUnitInfo.VouncherRedeemEntity offlineVouncher : offlineRedeemUnitInfo.items){
                vouncherRedeemEntity = new VouncherRedeemEntity();
                vouncherRedeemEntity.voucher_token = offlineVouncher.voucher_token;
                // A voucher without a SKU list keeps skus as null rather than an empty list.
                if(offlineVouncher.skus != null){
                    vouncherRedeemEntity.skus = new ArrayList<>();
                    for(OfflineRedeemUnitInfo.SkuRedeemEntity offlineSku : offlineVouncher.skus){
                        skuRedeemEntity = new SkuRedeemEntity();
                        skuRedeemEntity.count = offlineSku.count;
                        skuRedeemEntity.redeem_time = offlineSku.redeem_time;
                        // Long.valueOf yields the long stored in this class, and the result is
                        // unboxed on assignment.
                        skuRedeemEntity.sku_id = Long.valueOf(offlineSku.sku_id);
                        vouncherRedeemEntity.skus.add(skuRedeemEntity);
                    }
                }
                items.add(vouncherRedeemEntity);
            }
        }
    }

    /**
     * Leaves items null, so a caller must build the list before sending.
     */
    public RedeemVouncherUnitEntity(){

    }
}
