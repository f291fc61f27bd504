/*
 * Response bean whose result holds a customer id and a credit card source string.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class GetSourceIdBean extends DravoroBaseBean {

    public Result result;

    public class Result {
        public String customer_id;
        public String credit_card_source;
    }
}
