/*
 * Extends BaseResponseBean from the network package instead of DravoroBaseBean. Its result wraps a
 * list of HomeNotification items.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.HomeNotification;

import java.util.List;

/**
 * Desc: 首页通知条
 */
public class HomeNotificationBean extends BaseResponseBean {

    public mResult result;

    public class mResult{
        public List<HomeNotification> notification;
    }

}
