/*
 * Response whose result tells only whether any unread notification exists.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class NotificationUnReadBean extends DravoroBaseBean {

    public ResultBean result;

    public static class ResultBean {
        public boolean has_unread;
    }
}
