/*
 * Plain data holder for an order as the purchase push methods receive it. It has public fields and
 * no logic: order-level totals and coupon data, plus nested per-product and per-SKU lists.
 */
package com.dravoro.eventtrack.ga.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class GaPurchaseBean {

    public String affiliateId;

    /**
     * One entry of products. quantity and unitCount are separate ints, and nothing here relates
     * them.
     */
    public static class ProductInfo {
        public String activity_id;
        public String categoryId;
        public String cityId;
        public String item_brand;
        public String package_desc;
        public String ticket_id;
        public String ticket_price;
        public String ticket_start_time;
        public int quantity;
        public int unitCount;
    }

    public String coupon_batch_id;

    /**
     * Marked nullable, so anything reading the coupon code must handle null.
     */
    @Nullable
    public String coupon_code;
    public String coupon_discount;
    public String coupon_id;
    public String credit_use_amount;
    public String order_create_date;
    public String order_currency;

    public String order_guid;

    /**
     * Like skus, this list stays null until assigned, because nothing in the bean creates it.
     */
    public List<ProductInfo> products;

    /**
     * Counts and prices are held as strings, so any arithmetic on them needs parsing by the
     * reader.
     */
    public static class Sku {
        public String sub_category_id;
        public String activity_name_en;
        public String currency;
        public String sku_count;
        public String sku_id;
        public String sku_price;
    }

    public List<Sku> skus;
    public String total_pay_price;
    public String total_price;
    public String user_total_pay_price;
}
