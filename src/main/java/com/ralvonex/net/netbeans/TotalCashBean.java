package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * Cash and credits summary; amount is preformatted, e.g. "HKD 59.15".
 */
public class TotalCashBean extends DravoroBaseBean {

    /**
     * result : {"amount":"HKD 59.15","expiring_credits":0,"locked_credits":0,"current_limit":50000,"expiring_time":"","credits":[{"order_refid":"KUO39617692","used":"0","received":"1189052","transaction":"<a class=\"td_underline\" href=\"chinese-traditional/mobile/profile/credits\">Dravoro Cash<\/a>","date":"28 Nov, 2016","create_time":"2016-11-28 09:14:58","id":2073596}],"credit":"1189052"}
     */

    public mResult result;

    /**
     * Non-static inner classes as well; Gson fills them without an outer instance, so they must
     * not use it.
     */
    public class mResult {
        /**
         * amount : HKD 59.15
         * expiring_credits : 0
         * locked_credits : 0
         * current_limit : 50000
         * expiring_time :
         * credits : [{"order_refid":"KUO39617692","used":"0","received":"1189052","transaction":"<a class=\"td_underline\" href=\"chinese-traditional/mobile/profile/credits\">Dravoro Cash<\/a>","date":"28 Nov, 2016","create_time":"2016-11-28 09:14:58","id":2073596}]
         * credit : 1189052
         */

        public String amount;
        public int expiring_credits;
        public int locked_credits;
        public int current_limit;
        public String expiring_time;
        /**
         * A string, like used and received below, even though the values are numeric.
         */
        public String credit;
        public List<Credits> credits;
    }

    public class Credits {
        /**
         * order_refid : KUO39617692
         * used : 0
         * received : 1189052
         * transaction : <a class="td_underline" href="chinese-traditional/mobile/profile/credits">Dravoro Cash</a>
         * date : 28 Nov, 2016
         * create_time : 2016-11-28 09:14:58
         * id : 2073596
         */

        public String order_refid;
        public String used;
        public String received;
        /**
         * Holds HTML markup, as the sample shows; render it as HTML, not as plain text.
         */
        public String transaction;
        public String date;
        /**
         * Two date forms: date is for display and create_time is "yyyy-MM-dd HH:mm:ss"; neither is
         * parsed here.
         */
        public String create_time;
        public int id;
    }
}
