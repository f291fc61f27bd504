/*
 * A response bean holding a change status, the original and updated price strings, an order status
 * and an embedded order result.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class RailChinaBookingCartStatusBean extends DravoroBaseBean {

    public mResult result;

    public static class mResult {
        public int alter_status;
        public String original_price;
        public int order_status;
        public String update_price;
        /**
         * Reuses GenerateOrderBean's static result type for the order details.
         */
        public GenerateOrderBean.mResult order_response;
    }
}
