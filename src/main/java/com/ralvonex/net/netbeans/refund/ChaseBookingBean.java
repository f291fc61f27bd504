/*
 * Result is typed as Object; callers must check its runtime type before use.
 */
package com.ralvonex.net.netbeans.refund;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class ChaseBookingBean extends DravoroBaseBean {
    public Object result;
}
