/*
 * Request body for editing a booking. It repeats BookingAddEntity's fields, reuses its
 * AdditionInfo, PriceItem and OtherInfo classes, and adds a long shoppingcart_id.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class BookingEditEntity extends BasePostEntity {
    public List<BookingAddEntity.AdditionInfo> addition_info;
    public List<BookingAddEntity.PriceItem> price_items;
    public List<BookingAddEntity.OtherInfo> other_info;
    public long package_id;
    public long shoppingcart_id;
    public long arrangement_id;
    public String schedule_end_time;
    public long schedule_end_id;
    public List<AddonPackage> edit_addon;
    public int shoppingcart_type;

    /**
     * Unlike BookingAddEntity.AddonPackage, this holds shoppingcart_id as a long rather than a
     * String and carries its own shoppingcart_type.
     */
    public static class AddonPackage {
        public List<BookingAddEntity.PriceItem> price_items;
        public long arrangement_id;
        public long package_id;
        public long shoppingcart_id;
        public int shoppingcart_type;
    }

}
