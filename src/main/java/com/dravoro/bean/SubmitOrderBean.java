package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and a result with an id, a remaining ticket count and a list of
 * price entries.
 */
public class SubmitOrderBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        public String id;
        /**
         * remain_ticket_count is a string, while each price entry's num is an int.
         */
        public String remain_ticket_count;
        public List<mPrices> prices;
    }

    public class mPrices {
        public String id;
        public String name;
        public String price;
        public String market_price;
        public int num;
    }

    public class mError {
        public String code;
        public String message;
    }

}
