/*
 * Holds a success flag, an error, and a result that wraps a list of saved cards. Each card has a
 * type, a token, a number, expiry month and year, and default, expired and checked flags.
 */
package com.dravoro.bean;

import java.util.List;

public class CreditCartBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mError {
        public String code;
        public String message;
    }

    public class mResult {
        public List<cReditcards> credit_cards;

    }

    /**
     * The class name starts with a lower-case letter and must be used exactly as written.
     */
    public class cReditcards {
        public String card_type;
        public boolean is_default;
        public String expiration_month;
        public String expiration_year;
        public String credit_card_token, credit_card_number;
        public boolean is_expired;
        /**
         * checked is a boolean alongside is_default and is_expired, so each card carries three
         * separate flags.
         */
        public boolean checked;

    }

}
