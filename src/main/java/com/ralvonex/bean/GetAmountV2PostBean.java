/*
 * Post body requesting a refund amount for a ticket and booking. It names the refund type and
 * granularity, the units to refund, and a count for each SKU id.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GetAmountV2PostBean extends BasePostEntity implements Serializable {

    public long ticket_id;
    public String booking_reference_id;
    public String refund_request_type;
    public List<String> want_refund_unit;
    public String refund_granularity;
    public Map<String, Integer> want_refund_sku_id_count;
}
