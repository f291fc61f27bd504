/*
 * Request body for adding a booking, made only of public fields that callers fill directly. Nested
 * classes carry the price lines, the extra info entries and the add-on packages. BookingEditEntity
 * reuses the PriceItem, OtherInfo and AdditionInfo classes.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class BookingAddEntity extends BasePostEntity {

    public long   package_id;
    public String schedule_end_time;

    public List<AdditionInfo> addition_info;

    public List<PriceItem>   price_items;
    public List<OtherInfo>   other_info;
    public List<AddonPackage> addon_package;

    public long arrangement_id;
    public long schedule_end_id;
    public int shoppingcart_type;

    public static class PriceItem {
        public long price_id;
        public int  count;
        public long   event_id;
        public long   sku_id;
        public String price_name;
    }

    public static class OtherInfo {
        public long type_id;
        /**
         * Defaults to -1 rather than Java's int default of 0, so an entry whose traveler number is
         * never set can be told apart from one set to 0.
         */
        public int traveler_no = -1;
        public String content;
    }

    public static class AdditionInfo {
        public long   type_id;
        public String type_name;
        public String content;
    }

    public static class AddonPackage {
        public long arrangement_id;
        public long package_id;
        public String shoppingcart_id;
        /**
         * Add-on price lines reuse the outer PriceItem type, with the same price, event and sku
         * ids.
         */
        public List<PriceItem> price_items;
    }
}
