/*
 * A response bean whose result is a CheckCyberSourceOrderInfo holding the order identifiers and
 * payment status.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.paybean.CheckCyberSourceOrderInfo;

public class CyberSourceOrderInfoBean extends DravoroBaseBean {
    public CheckCyberSourceOrderInfo result;

}
