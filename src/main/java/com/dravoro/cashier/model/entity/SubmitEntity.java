/*
 * Submit data: order number, method key, token, terms_accepted as a string, and card info with
 * is_new, bin, last4, kvalue and save_card.
 */
package com.dravoro.cashier.model.entity;

public class SubmitEntity {

    public String order_no;
    public String method_key;
    public String token;
    public String terms_accepted;

    public CreditCardInfoBean credit_card_info;

    public static class CreditCardInfoBean {


        public boolean is_new;
        public String bin;
        public String last4;
        public String kvalue;
        public boolean save_card;
    }
}
