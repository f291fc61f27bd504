/*
 * A Serializable pairing of one order status with a list of ticket status strings.
 */
package com.ralvonex.bean;

import java.io.Serializable;
import java.util.List;

public class CompareOrderStatusBean implements Serializable {
    public String order_status;
    public List<String> ticketStatusList;
}
