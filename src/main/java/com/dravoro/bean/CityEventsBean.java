/*
 * Holds a list of items, each with an id, names, prices, a thumbnail and an instant flag, plus a
 * success flag and an error.
 */
package com.dravoro.bean;

import java.util.List;

public class CityEventsBean {

    public List<mResult> result;
    public boolean success;
    public mError error;

    public class mError {

        public String code;
        public String message;
    }

    public class mResult {

        public String id;
        /**
         * is_favourite is a string here, but the field of the same name is a boolean in
         * AllWishBean.
         */
        public String is_favourite;
        public boolean is_instant;
        public String name;
        public String market_price;
        public String participants;
        public String sell_price;
        public String subname;
        public String thumb_url;
    }

}
