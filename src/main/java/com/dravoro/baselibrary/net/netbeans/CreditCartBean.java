/*
 * Response holding a list of saved cards. Each card has its type, number, token, expiry month and
 * year, pay type, and default and expired flags.
 */
package com.dravoro.baselibrary.net.netbeans;

import java.util.List;

public class CreditCartBean extends DravoroBaseBean {

    public mResult result;

    public class mResult {
        public List<cReditcards> credit_cards;
    }

    public class cReditcards {
        public String card_type;
        public String credit_card_number;
        public String credit_card_token;
        public String expiration_month;
        public String expiration_year;
        public String pay_type;
        public boolean is_default;

        public boolean is_expired;

        /**
         * Starts false. It is kept next to the response fields, so it is reset whenever a new card
         * list replaces the old one.
         */
        public boolean checked;//我们的逻辑
    }
}
