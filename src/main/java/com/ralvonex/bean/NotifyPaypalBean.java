/*
 * Response with a success flag, an untyped result, and an error code and message.
 */
package com.ralvonex.bean;

public class NotifyPaypalBean {
    public boolean success;
    public Object result;
    public mError error;

    public class mError{
        public String message;
        public String code;
    }
}
