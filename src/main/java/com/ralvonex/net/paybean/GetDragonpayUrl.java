/*
 * A response bean whose nested result carries a single pay_url string.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class GetDragonpayUrl extends DravoroBaseBean {

    public Result result;
    public class Result{
        public String pay_url;
    }
}
