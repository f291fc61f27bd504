/*
 * A response bean whose nested result carries a single card_token string.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class CardTokenBean extends DravoroBaseBean {

    public Result result;
    public class Result{
        public  String card_token;
    }
}
