/*
 * Entity extending BasePostEntity that carries a user id, a booking reference, an integer reason
 * code and a refund note.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

public class PostRefundResult extends BasePostEntity {

    public String userId;
    public String bookingRefNo;
    public int reasonCode;
    public String refundNote;
}
