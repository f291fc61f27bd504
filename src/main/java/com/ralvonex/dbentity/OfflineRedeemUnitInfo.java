/*
 * Holds offline redemption records as nested lists: the top object carries vouchers, and each
 * voucher carries its token, a global id and the SKUs redeemed under it. SKU entries sort by
 * redeem_time through compareTo and are matched by isEqual. They implement Serializable, so they
 * can go through Java serialization.
 */
package com.ralvonex.dbentity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class OfflineRedeemUnitInfo {
    public List<VouncherRedeemEntity> items;


    public static class VouncherRedeemEntity {
        /** * 用户id */
        @Deprecated public String user_id;
        public String global_id;
        /** * 凭证token */
        public String voucher_token;
        public List<SkuRedeemEntity> skus;
    }

    public static class SkuRedeemEntity implements Comparable<SkuRedeemEntity>, Serializable {
        /** * skuid */
        public String sku_id;
        /** * 兑换时间 */
        public long redeem_time;
        public int count;
        /** *
         * @key 选票参数id
         */
        @Nullable
        public List<String> extend_infos;

        /**
         * Orders by redeem_time ascending. Two entries with the same time compare as 0 whatever
         * their sku_id, e.g. times 100 and 100 give 0, and 100 against 200 gives -1.
         */
        @Override public int compareTo(@NonNull SkuRedeemEntity o) {
            if (this.redeem_time > o.redeem_time)
                return 1;
            if (this.redeem_time < o.redeem_time)
                return -1;
            return 0;
        }

        public boolean isUpload;

        /**
         * Matches only on sku_id and redeem_time, ignoring count, extend_infos and isUpload.
         * TextUtils.equals counts two null sku_ids as equal.
         */
        public boolean isEqual(SkuRedeemEntity skuRedeemEntity) {
            boolean skuIdEqual = TextUtils.equals(sku_id, skuRedeemEntity.sku_id);
            boolean timeEqual = redeem_time == skuRedeemEntity.redeem_time;
            return skuIdEqual && timeEqual;
        }

    }
}
