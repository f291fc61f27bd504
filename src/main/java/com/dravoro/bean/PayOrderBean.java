package com.dravoro.bean;

/**
 * result is declared as Object, with only success and error typed.
 */
public class PayOrderBean {

    public boolean success;

    public mError error;

    public Object result;

    public class mError {
        public String code;
        public String message;
    }
}
