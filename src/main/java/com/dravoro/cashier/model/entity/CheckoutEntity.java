/*
 * Carries an order number, a method key, the supported method list and card info with is_new, bin
 * and last4.
 */
package com.dravoro.cashier.model.entity;

import java.util.List;

public class CheckoutEntity {

    public List<String> supported_method_list;

    public String order_no;
    public String method_key;

    public CreditCardInfo credit_card_info;

    public static class CreditCardInfo {
        public boolean is_new;
        public String bin;
        public String last4;
    }

}
