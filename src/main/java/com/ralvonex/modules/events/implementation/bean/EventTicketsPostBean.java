/*
 * Serializable holder of four string fields; the two-argument constructor sets only activity_id
 * and password, leaving seat_label and operation_type null until they are assigned directly.
 */
package com.ralvonex.modules.events.implementation.bean;

import java.io.Serializable;

public class EventTicketsPostBean implements Serializable {
    public String activity_id;
    public String password;
    public String seat_label;
    public String operation_type;

    public EventTicketsPostBean() {
    }

    public EventTicketsPostBean(String activityId, String password) {
        this.activity_id = activityId;
        this.password = password;
    }
}
