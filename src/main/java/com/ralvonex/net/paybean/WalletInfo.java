/*
 * A Serializable wallet summary with currency, total and pending amounts as strings, a color
 * string and a guid.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;

public class WalletInfo implements Serializable {
    public String currency;
    public String total_money;
    public String color_rgb;
    public String wallet_guid;
    public String pending_total_money;
}
