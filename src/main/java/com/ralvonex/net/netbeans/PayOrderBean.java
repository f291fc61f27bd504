/*
 * A response bean whose result is typed Object, so callers must cast it to use it.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class PayOrderBean extends DravoroBaseBean {
    public Object result;
}
