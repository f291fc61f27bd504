/*
 * Plain holder of a payment method's id, type, name and url.
 */
package com.ralvonex.bean;

public class PayPaymentMethodBaen {
    public String id;
    public String type;
    public String name;
    public String url;
}
