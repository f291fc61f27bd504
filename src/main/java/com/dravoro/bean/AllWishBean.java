/*
 * Holds a success flag, an error, and a list of items. Each item has an id, two names, a
 * thumbnail, prices, a participant count and a favourite flag.
 */
package com.dravoro.bean;

import java.util.List;

public class AllWishBean {

    public boolean success;

    public mError error;

    public List<mResult> result;

    public class mResult {

        public String id;

        public String name;

        public String subname;

        /**
         * Prices and participants are strings, so they must be parsed before any arithmetic.
         */
        public String market_price;
        public String thumb_url;
        public String sell_price;
        public String participants;

        public boolean is_favourite;
    }

    public class mError {

        public String code;
        public String message;
    }

}
