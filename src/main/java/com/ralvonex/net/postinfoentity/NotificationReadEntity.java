/*
 * Post body holding only a request_id string, sent through the shared BasePostEntity base.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class NotificationReadEntity extends BasePostEntity{
    public String request_id;
}
