package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and one result for a place. The result has a country name, a
 * thumbnail, an id and a description, plus three lists: activities with prices and flags,
 * categories with thumbnails, and fix_position entries with only an id and a name.
 */
public class DestinationCityBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {

        public List<Activities> activities;

        public String country_name, thumb_url, id, desc;

        public List<Categories> categories;

        public List<Fixposition> fix_position;
    }

    public class mError {
        public String code;
        public String message;
    }

    public class Activities {
        public boolean is_instant;
        public String name, id, thumb_url;
        public String market_price;
        public String sell_price;
        public String participants;
        /**
         * is_favourite is a string here, while is_instant in the same class is a boolean.
         */
        public String is_favourite;
        public String subname;
    }

    public class Categories {
        public String id;
        public String thumb_url;
        public String name;
    }

    public class Fixposition {
        public String id;
        public String name;
    }

}
