/*
 * Models a car rental order's detail as nested Serializable holders, reached through a ticket's
 * extra fields, covering package and insurance, vehicle, payment lines, pickup and return shops,
 * driver, required documents and cancellation terms. Amounts and times here are text fields, many
 * already worded for display, so the app shows them rather than computing them. The structure has
 * no behaviour: parsing fills it top-down and readers walk it, checking each list and nested
 * object for null because absent keys leave them unset.
 */
package com.dravoro.order_external.order_detail.bean;

import java.io.Serializable;
import java.util.List;

public class CarRentalBean implements Serializable {
    public String order_detail_title;
    public String order_confirm_hours_str;
    public String order_price_change_str;
    public PackageInfo order_detail_package_info;
    public VehicleInfo order_detail_vehicle_info;
    public List<PaymentDetailItemList> order_detail_payment_detail_item_list;
    public ShopCollection order_detail_shop_collection;
    public ContactInfo contact_info;
    public DriverInfo driver_info;
    public ImportantInfo important_info;
    public List<CancleLationPolicy> cancellation_policy_item_list;
    public String tnc_url;
    public boolean confirming_cancelable;
    public OverrideInfo override_info;
    public int credits;
    public String ticket_guid;

    public static class PackageInfo implements Serializable {
        public String package_name;
        /**
         * The more and less lists hold the same SubInsurance shape and are kept apart only by the
         * field they arrive in.
         */
        public List<SubInsurance> more_sub_insurance_list;
        public List<SubInsurance> less_sub_insurance_list;
        public String mileage_policy_name;
        public String fuel_policy_name;
        public String payment_policy_name;
        /**
         * package_service_list and selected_addition_service_list share one shape, a name plus a
         * description.
         */
        public List<PackageServiceList> package_service_list;
        public List<PackageServiceList> selected_addition_service_list;
        /**
         * Each insurance entry nests its own coverage list, whose items repeat SubInsurance's
         * first three fields without an image.
         */
        public List<InsureanceList> insurance_list;

        ///子保险
        public static class SubInsurance implements Serializable {
            public String sub_insurance_name;
            public String deposit_price_desc;
            public String excess_price_desc;
            public String image_url;
        }

        public static class PackageServiceList implements Serializable {
            public  String service_name;
            public  String service_desc;
        }

        //////////////车辆保险/////////////
        public static class InsureanceList implements Serializable {
            public String name;
            public String desc;
            public List<SubPackageList> sub_package_coverage_list;

            public static class SubPackageList  implements Serializable{
                public String sub_insurance_name;
                public String deposit_price_desc; //保证金文案
                public String excess_price_desc;
            }
        }

    }

    public static class VehicleInfo implements Serializable {
        public String car_image;
        public String supplier_name;
        public String supplier_logo;
        public String eds_supplier_desc;
        public String store_supplier_desc;
        public List<VehicleBrief> vehicle_brief_list;

        public static class VehicleBrief  implements Serializable{
            public String icon_url;
            public String type;
            public String text;
        }
    }

    /**
     * 基础价格
     */
    public static class PaymentDetailItemList implements Serializable {
        public String payment_name;
        public String payment_price_str;
        public String payment_price_str2;
        public String payment_id;

        /**
         * Breaks one payment line into named sub-items, each with its own price string.
         */
        public List<PaymentPriceList> payment_price_item_list;

        public static class PaymentPriceList  implements Serializable{
            public String item_name;
            public String payment_item_price_str;
        }

    }

    public static class ShopCollection implements Serializable {
        public Shop pickup_shop;
        /**
         * A list of lists: each inner list groups ShopInfoBean pieces, and readers must handle
         * null or empty at both levels.
         */
        public List<List<ShopInfoBean>> pickup_info_list;
        public Shop return_shop;
        /**
         * Mirrors pickup_info_list for the return shop.
         */
        public List<List<ShopInfoBean>> dropoff_info_list;

        /**
         * Used for both pickup_shop and return_shop, so fields such as date describe whichever
         * shop holds them.
         */
        public static class Shop implements Serializable {
            public String country_code;
            public String guides_title;
            public String date; //取车时间
            public String shop_code;
            public boolean is_airport_shop;
            public String shop_name;
            public String shop_address;
            public String shop_special_reminder;
            public String shop_holiday_reminder;
            public List<GuideInfo> guides;
            public List<ShopOpenHoursInfo> shop_opening_hours_info_list;
            /**
             * A shop may list several phone numbers, each a plain string.
             */
            public List<String> shop_telephone_list;
            public String convenience_desc;
            public String opening_hours_charge_explain_desc;

            //商家列表的信息
            public static class GuideInfo implements Serializable {
                public String title;
                public String content;
            }

            /**
             * 营业时间
             */
            public static class ShopOpenHoursInfo implements Serializable {
                public String hours_range;
                public String charge_price;
            }
        }
        public static class ShopInfoBean implements Serializable {
            public String text;
            public String type; //text,price_text
        }
    }

    public static class ContactInfo implements Serializable {
        public String email_address;
        public String phone_number;
    }

    /**
     * driver_age and app_driver_age are both text, not numbers, unlike the integer ages in
     * DriverageDetail.
     */
    public static class DriverInfo implements Serializable {
        public String driver_name;
        public String driver_age;
        public String app_driver_age;
        public String first_name;
        public String family_name;
        public String title;
        public String date_of_birth;
        public String drive_license_issue_country;
    }


    public static class ImportantInfo implements Serializable {
        public DriverageDetail driver_age_detail;
        public MandatoryDocuments mandatory_documents;

        /**
         * Age limits are ints; a missing key leaves 0, which readers cannot tell apart from a real
         * zero.
         */
        public static class DriverageDetail  implements Serializable {
            public int driving_age;
            public int free_age;
            public int young_age;
            public int max_age;
        }


        public static class MandatoryDocuments  implements Serializable {
            public String foreginer_licenses_text;
            public String local_licenses_text;
            /**
             * Both license lists use the ForeignDriver item shape, so the class name does not
             * limit it to foreign drivers.
             */
            public List<ForeignDriver> foreigndriver_licenses;
            public List<ForeignDriver> localdriver_licenses;

            public static class ForeignDriver  implements Serializable{
                public String driver_licenses_name;
                public String driver_licenses_desc;

            }

        }
    }

    /**
     * One row per cancellation window; time and charge ranges are preformatted strings, so no
     * ordering is enforced here.
     */
    public static class CancleLationPolicy implements Serializable {
        public String time_range_str;
        public String charge_range_str;
        public String cancellation_date;
        public String cancellation_desc;
    }

    /**
     * A separate type from OverrideInfoBean with overlapping fields plus ios_support_version; the
     * two are not interchangeable.
     */
    public static class OverrideInfo implements Serializable {
        public String ios_support_version;
        public String activity_name;
        public String activity_img_url;
        public String android_support_version;
    }
}
