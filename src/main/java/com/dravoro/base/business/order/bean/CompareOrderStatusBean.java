/*
 * Serializable pair of an order status and a list of ticket statuses.
 */
package com.dravoro.base.business.order.bean;

import java.io.Serializable;
import java.util.List;

public class CompareOrderStatusBean implements Serializable {
    public String order_status;
    public List<String> ticketStatusList;
}
