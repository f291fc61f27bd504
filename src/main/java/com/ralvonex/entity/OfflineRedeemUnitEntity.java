/*
 * Describes one SKU line in an offline redemption: its sku_id and names, the count to redeem now
 * and the count already redeemed.
 */
package com.ralvonex.entity;

import java.io.Serializable;

public class OfflineRedeemUnitEntity implements Serializable {

    public String sku_id;

    /**
     * sku  名称
     */
    public String price_name;

    /**
     * 根据当前语言显示
     */
    public String price_local_name;

    /**
     * 要退的数量
     */
    public int count;

    /**
     * 已退的数量
     */
    public int redeemedCount;
}
