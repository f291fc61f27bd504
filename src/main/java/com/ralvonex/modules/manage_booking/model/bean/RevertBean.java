/*
 * Request body for reverting a booking change; it carries only the booking reference.
 */
package com.ralvonex.modules.manage_booking.model.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class RevertBean extends BasePostEntity {
    public String booking_reference_no;
}
