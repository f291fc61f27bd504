package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and a result with a detail title, a pick, a list of detail
 * sections and a list of banners. Each detail section holds theme items that point to a
 * CityActivity as activity or city. Ids are ints throughout this class, unlike ThemesSubPageBean,
 * where they are strings.
 */
public class ThemesBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {

        public String detail_title;

        /**
         * Declared as Object, so the Pick class below is not attached to it by type, and any typed
         * read must convert the value first.
         */
        public Object pick;

        public List<Detail> detail;
        public List<Banner> banner;
    }

    public class mError {

        public String code;
        public String message;
    }

    public class Pick {

        public String description;
        public String subtitle;
        public String type;
        public String img_url;
        public int id;
        public String web_link;
        public String thumb_url;
        public String title;
    }

    /**
     * Has the same fields as Banner plus theme_items, the list of entries this section shows.
     */
    public class Detail {

        public String description;
        public int id;
        public String img_url;
        public boolean show_title;
        public String subtitle;
        public String type;
        public String thumb_url;
        public String web_link;
        public String title;

        /**
         * Each entry fills activity, city, or both, depending on the data; both fields share the
         * CityActivity type.
         */
        public List<Items> theme_items;
    }

    public class Banner {

        public String description;
        public int id;
        public String img_url;
        public boolean show_title;
        public String subtitle;
        public String type;
        public String thumb_url;
        public String web_link;
        public String title;
    }

    public class CityActivity {

        public String subname;
        public String city_name;
        /**
         * market_price, participants and sell_price are ints here, while most other beans keep
         * prices as strings.
         */
        public int market_price;
        public int participants;
        public int sell_price;
        public String name;
        public String img_url;
        public int id;
        public String thumb_url;
    }

    public class Items {

        public String description;
        public int id;
        public String item_type;
        public String subtitle;
        public String title;
        /**
         * activity and city are both typed CityActivity, so a city entry is read through the same
         * fields as an activity entry.
         */
        public CityActivity activity;
        public CityActivity city;
    }

    /**
     * City has an image, an id, a name, a city name and a thumbnail, with no price fields.
     */
    public class City {

        public String img_url;
        public int id;
        public String name;
        public String city_name;
        public String thumb_url;
    }

}
