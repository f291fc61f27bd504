package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and a list of entries, each with an id, a start time string and
 * a stock flag.
 */
public class KCalendarBean {

    public List<mResult> result;

    public boolean success;

    public mError error;

    public class mError {
        public String code;
        public String message;

    }

    public class mResult {

        public String id;

        public String start_time;
        /**
         * has_stock is the only boolean per entry; start_time stays an unparsed string.
         */
        public boolean has_stock;

    }

}
