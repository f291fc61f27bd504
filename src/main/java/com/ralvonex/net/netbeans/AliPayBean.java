/*
 * A response bean extending DravoroBaseBean whose result is a single string.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class AliPayBean extends DravoroBaseBean {

    public String result;
}
