/*
 * Serializable price holder where the amount, display text and currency are all strings.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.io.Serializable;

public class AirportTransferPriceBean implements Serializable{

    public String price;
    public String formatted;
    public String currency;
}
