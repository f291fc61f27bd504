/*
 * Serializable holder for one EventDetailBean; serializing it with the field set also needs
 * EventDetailBean to be serializable.
 */
package com.ralvonex.modules.events.implementation.bean;

import com.dravoro.order_external.order_detail.bean.EventDetailBean;

import java.io.Serializable;

public class EventCheckOutBean implements Serializable {
    public EventDetailBean ent_event_biz_data;
}
