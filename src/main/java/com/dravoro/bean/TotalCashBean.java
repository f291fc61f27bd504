package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and a result with amount and credit strings plus a list of
 * credit records.
 */
public class TotalCashBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {

        public List<Credits> credits;
        public String amount;
        public String credit;
    }

    public class mError {

        public String code;
        public String message;
    }

    /**
     * Each record has a date, a transaction, an order reference, a received amount and a used
     * amount, all strings.
     */
    public class Credits {

        public String date;
        public String transaction;
        public String order_refid;
        public String received;
        /**
         * received and used are separate fields, so a record's net change comes from combining the
         * two.
         */
        public String used;
    }

}
