/*
 * Response for closing a home notification bar. The result gives a type, the visable flag and an
 * id.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 关闭首页通知条
 */
public class HomeDeleteNotificationBean extends DravoroBaseBean {

    public mResult result;

    public class mResult{
        public String type;
        public boolean visable;
        public int id;
    }

}
