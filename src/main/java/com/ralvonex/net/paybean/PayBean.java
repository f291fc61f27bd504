package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the pay page; the items sit under result.
 */
public class PayBean extends DravoroBaseBean implements Serializable {
    public mResult result;

    /**
     * Non-static inner class, so each instance holds its enclosing PayBean.
     */
    public class mResult {
        public List<PayShoppingcartItems> shoppingcart_items;
    }
}
