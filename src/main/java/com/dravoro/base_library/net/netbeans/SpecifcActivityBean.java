/*
 * Response bean for one bookable activity. Its result holds text, prices, images, location and
 * flags, plus nested notice details, a list of purchasable packages with optional date and
 * inventory info, and share data. Prices, ratings and counts are kept as strings, while
 * coordinates are doubles.
 */
package com.dravoro.base_library.net.netbeans;

import java.io.Serializable;
import java.util.List;

public class SpecifcActivityBean extends DravoroBaseBean{


    public mResult result;


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * SpecifcActivityBean; the same holds for Notify and Share_Activity.
     */
    public class mResult {

        public String id;
        public String name;
        public String subname;
        public String detail;
        public String city_id;
        public String city_name;
        public String desc;
        public List<String> images;
        public String market_price;
        public String sell_price;
        public String recommend;
        public String rating;
        public String participants;
        public String participants_format;
        public String reviews_count;
        public String hot_state;
        public String video_url;
        public Notify notify;
        public String terms_and_conditions;
        public String frequently_asked_questions;
        public double latitude;
        public double longitude;
        public String directions_and_location;
        public List<Packages> packages;
        public Share_Activity share_activity;
        public boolean is_instant;
        public boolean is_favourite;

    }

    public class Notify {

        public String confirmation;
        public String cancellation;
        public String transportation;
        public String duration;
        public String language;
        public String recommended_number;
    }

    /**
     * Static and Serializable, so a package can be serialized on its own; the type of its special
     * field must be Serializable too, or serialization fails.
     */
    public static class Packages implements Serializable{

        public String id;
        public String name;
        public String subname;
        public String market_price;
        public String sell_price;
        /**
         * Starts true, so a package built through its constructor reports stock unless the value
         * is set to false.
         */
        public boolean has_stock = true;
        public int minimum_quantity;
        public PackageSpecialInfo special;
    }

    public static class PackageSpecialInfo implements Serializable {


        /**
         * arrangement_id : 1
         * default_date : 2018-01-01
         * inventory : 0
         */

        public int arrangement_id;
        public String default_date;
        public int inventory;
    }

    public class Share_Activity {

        public String title;
        public String image;

        public String sub_title;
        public String url;
    }
}
