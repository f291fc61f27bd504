/*
 * Serializable response bean whose result carries a RefundMessage, with two nested reason beans
 * pairing a title and hint with an integer reason code; the child variant adds an input type
 * string.
 */
package com.ralvonex.modules.order_refund.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.refund.RefundMessage;

import java.io.Serializable;

public class RefundAmountBean extends DravoroBaseBean implements Serializable{

    public mResult result;
    public class mResult implements Serializable{
        public RefundMessage refund_message;
    }

    public static class ReasonMessagesMultiLevelBean implements Serializable{
        public String title;
        public String hint;

        public int reason_code;
    }

    public static class ChildRefundReasonBean implements Serializable {

        public String title;
        public String hint;
        public String input_type;
        public int reason_code;
    }
}
