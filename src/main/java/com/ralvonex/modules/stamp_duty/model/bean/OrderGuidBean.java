/*
 * Post body holding a single order guid, given through the constructor.
 */
package com.ralvonex.modules.stamp_duty.model.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class OrderGuidBean extends BasePostEntity {

    public OrderGuidBean(String order_guid) {
        this.order_guid = order_guid;
    }

    public String order_guid;

}
