/*
 * A response bean whose result holds the string fields of a signed payment request: sign, nonce,
 * partner and prepay ids, timestamp, sign package and app id.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class WeChatPayBean extends DravoroBaseBean{

    public mResult result;
    /**
     * A non-static inner class, so an instance needs an enclosing WeChatPayBean.
     */
    public class mResult{
        public String sign;
        public  String noncestr;
        public  String partnerid;
        public  String prepayid;
        public  String timestamp;
        public  String signpackage;
        public  String appid;
    }
}
