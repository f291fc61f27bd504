package com.dravoro.bean;

/**
 * result is declared as Object, leaving only success and error with a fixed structure.
 */
public class NotifyPaypalBean {

    public boolean success;

    public mError error;

    public Object result;

    public class mError {
        public String code;
        public String message;
    }
}
