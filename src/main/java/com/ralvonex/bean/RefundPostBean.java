/*
 * Refund request body: ticket, reason code, note and granularity, with the items to refund given
 * as a SKU-id-to-count map and a list of unit strings.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @class RefundPostBean
 * @Description Refund Request POST Bean
 */

public class RefundPostBean extends BasePostEntity implements Serializable {

    public long ticket_id;
    public int reason_code;
    /**
     * Boxed Integer values, so a missing count reads as null, not 0.
     */
    public Map<String, Integer> want_refund_sku_id_count;
    public String refund_note;
    public String refund_granularity;
    public String booking_reference_id;
    public String refund_request_type;
    public List<String> want_refund_unit;

}
