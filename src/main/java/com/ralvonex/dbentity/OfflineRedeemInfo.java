/*
 * Holds a list of per-voucher redeem records, each pairing a voucher_number and voucher_token with
 * several int counts and a list of long redeem_time values.
 */
package com.ralvonex.dbentity;

import java.util.List;

public class OfflineRedeemInfo {
    public List<OfflineRedeemEntity> offlineRedeemEntities;

    public static class OfflineRedeemEntity {
        public String voucher_number;
        public String voucher_token;
        public int redeem_count;
        public List<Long> redeem_time;
        public int localRedeemCount;
        public int available_redeem_count;
    }
}
