/*
 * A response bean whose result holds the order ref and guid, an int payment status and an error
 * description.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class WeChatPayConfirmBean extends DravoroBaseBean{

    public mResult result;
    /**
     * A non-static inner class, so an instance needs an enclosing WeChatPayConfirmBean.
     */
    public class mResult{
        public String order_refid;
        public String order_guid;
        public int payment_status;
        public String err_des;
    }
}
