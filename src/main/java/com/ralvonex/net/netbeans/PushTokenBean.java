/*
 * Response bean whose result field is a plain string rather than a nested object.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class PushTokenBean extends DravoroBaseBean {
    public String result;

    public class mResult {
        public String message;
    }
}
