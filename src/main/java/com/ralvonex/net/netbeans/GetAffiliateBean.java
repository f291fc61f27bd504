/*
 * Response bean whose result holds two string identifiers, wid and uid.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class GetAffiliateBean extends DravoroBaseBean {
    public Result result;

    public class Result {
        public String wid;
        public String uid;
    }
}
