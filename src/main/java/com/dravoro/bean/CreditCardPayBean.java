package com.dravoro.bean;

/**
 * result is declared as Object, so no structure is fixed for it beyond the success flag and the
 * error.
 */
public class CreditCardPayBean {

    public boolean success;

    public mError error;

    public Object result;

    public class mError {
        public String code;
        public String message;
    }
}
