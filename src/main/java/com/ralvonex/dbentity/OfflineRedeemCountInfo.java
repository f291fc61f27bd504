/*
 * Holds a list of voucher entries, each with its token and number, the redeem count returned on
 * redemption, a locally kept count and the redeem times.
 */
package com.ralvonex.dbentity;

import java.util.List;

/**
 * Description: 保存当前产品剩余可核销次数信息
 */
public class OfflineRedeemCountInfo {
   public List<OfflineRedeemEntity> offlineRedeemEntities;

   public static class OfflineRedeemEntity {
      public String voucher_token;
      public String voucher_number;

      public int redeem_count;

      // 核销返回的可核销次数
      public int available_redeem_count;

      // 本地保存的可核销次数
      public int localRedeemCount;

      public List<Long> redeem_time;
   }
}
