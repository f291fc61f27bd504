package com.dravoro.account_implementation.account.personal_center.notification.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * One page of the notification inbox (v1/usrcsrv/push/history) in the response form the inbox's ApiCall needs; the
 * page and its rows are the app's notification beans, which the list adapter shows.
 */
public class NotificationBean extends BaseResponseBean {

    public com.ralvonex.bean.NotificationBean.Result result;
}
