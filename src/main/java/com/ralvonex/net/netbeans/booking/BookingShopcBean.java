/*
 * Shopping-cart booking response: Result bundles the chosen activity, package, arrangement and
 * time with price items, add-ons, extra info, addition info and SKU specs.
 */
package com.ralvonex.net.netbeans.booking;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.PickupMailtoType;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.List;

public class BookingShopcBean extends DravoroBaseBean {

    public Result result;

    public static class Result {
        public List<PriceItem> price_items;
        /**
         * Inside this class the simple name AddonPackage resolves to the nested class below, not
         * the top-level AddonPackage of the same package, so these entries carry price items and
         * ids rather than package details.
         */
        public List<AddonPackage> display_addon_package;
        public List<OtherInfo> other_info;
        public long activity_id;
        public String activity_type;
        public List<AdditionInfo> addition_info;
        public long arrangement_id;
        public String package_id;
        public String selected_time;
        public long shoppingcart_id;
        public String date_description;
        public List<ActivityPackagesBean.Package> activity_packages;
        public List<SkuEntity> package_specs;
        public List<SkuEntity> activity_specs;
        public String pickup_date_description;
        public PickupMailtoType pickup_mailto_type_info;
        public int activity_template_id;
    }

    /**
     * Ids here differ in type from Result: arrangement and cart ids are strings, while package_id
     * is a long.
     */
    public static class AddonPackage {
        public List<PriceItem> price_items;
        public String arrangement_id;
        public long package_id;
        public String shoppingcart_id;
    }

    public static class PriceItem {
        public int count;
        public String id;
    }

    public static class OtherInfo{
        public long type_id;
        public String content;
        public int id;
    }

    public static class AdditionInfo {
        /**
         * Known type_name values; compare them to the parsed field with equals rather than ==.
         */
        public static final String TYPE_NAME_PICKUP = "PickUp";
        public static final String TYPE_NAME_RETURN = "Return";
        public static final String TYPE_NAME_EndDate = "EndDate";

        public String type_name;
        public long type_id;
        public String content;
    }
}
