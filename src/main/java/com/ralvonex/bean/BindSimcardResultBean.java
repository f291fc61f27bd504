/*
 * Response bean whose nested Result pairs an iccid string with an integer card_status.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class BindSimcardResultBean extends DravoroBaseBean {
    public static class Result {
        public String iccid;
        public int card_status;
    }
}
