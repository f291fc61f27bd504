package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and one theme page. The page has a title, type, link, images and
 * descriptions, plus a list of theme items. Each item can point to an activity, a connoisseur or a
 * city, and all three use the Activity type.
 */
public class ThemesSubPageBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        public String description;
        public String id;
        public String img_url;
        public boolean show_title;
        public String subtitle;
        /**
         * Each entry's item_type is a string that sits beside the three Activity references.
         */
        public List<Themeitems> theme_items;
        public String thumb_url;
        public String title, type, web_link;
    }

    public class mError {
        public String code;
        public String message;
    }

    public class Themeitems {
        public String description;
        public String id;
        public String item_type;
        public Activity activity;
        public String subtitle;
        /**
         * connoisseur reuses the Activity type, so interviewee and connoisseur fields sit in the
         * same class as prices.
         */
        public Activity connoisseur;
        public Activity city;
    }

    public class Activity {
        public String name;
        public String thumb_url;

        public String city_name;
        public String interviewee_title;
        /**
         * Ids are strings here, while ThemesBean uses ints for ids.
         */
        public String id, img_url;

        /**
         * Prices and participants are strings here, while ThemesBean.CityActivity holds them as
         * ints.
         */
        public String market_price, participants;
        public String subname;
        public String sell_price;
        public String interviewee_name, connoisseur_title;
    }

    public class City {
        public String img_url;
        public String name;
        public String id;
        public String city_name;
        public String thumb_url;

    }

}
