/*
 * Holds one saved set of affiliate parameters with the time it was stored, so callers can tell
 * when the set has expired.
 */
package com.ralvonex.dbentity;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 联盟参数
 */
public class AffiliateIdInfo {
   public String aid;
   public String wid;
   public String affiliatePartner; // 合作联盟
   public long time; // 存储的时间戳
   public String content; //联盟内容

   public boolean isExpired() { // 存储的联盟参数超过30天就过期
      // The L suffix makes the product a long: 2,592,000,000 ms is more than int can hold.
      return System.currentTimeMillis() - time > 30 * 24 * 60 * 60 * 1000L;
   }

   @NotNull
   @Override
   public String toString() {
      return "aid = [" + aid + "], " +
             "wid = [" + wid + "], " +
             "affiliatePartner = [" + affiliatePartner + "], " +
             "content = [" + content + "]";
   }
}
