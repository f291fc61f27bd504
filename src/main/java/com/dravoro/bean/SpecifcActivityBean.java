package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and one detailed item. The item has names, a city, a favourite
 * flag, coordinates, a rating, texts, an image list, a review count, notes, instant booking and a
 * list of packages. Notes are grouped in Notify, and each package has its own id, names and
 * prices.
 */
public class SpecifcActivityBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {

        public String city_name;
        public String name;
        public boolean is_favourite;
        public String subname;
        /**
         * latitude and longitude are doubles, so they can be used as numbers directly; rating and
         * reviews_count are strings.
         */
        public double latitude;
        public double longitude;
        public String rating;
        public String desc;
        /**
         * images is a list of strings, one per image.
         */
        public List<String> images;
        public String directions_and_location;
        public String id;
        public String detail;
        public String reviews_count;
        public Notify notify;
        public String recommend;
        public String terms_and_conditions;
        public String frequently_asked_questions;
        public boolean is_instant;
        public List<Packages> packages;
    }

    public class mError {
        public String code;
        public String message;
    }

    /**
     * Every note field is a string, duration and recommended_number included.
     */
    public class Notify {

        public String cancellation;
        public String language;
        public String recommended_number;
        public String duration;
        public String transportation;
        public String confirmation;
    }

    public class Packages {
        public String id;
        public String name;
        public String market_price;
        public String subname;
        public String sell_price;
    }

}
