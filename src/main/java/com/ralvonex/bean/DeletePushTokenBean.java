/*
 * Response holding a success flag, a result message, and an error message with a code.
 */
package com.ralvonex.bean;

public class DeletePushTokenBean {
    public boolean success;
    public mResult result;
    public mError error;

    public class mResult{
        public String message;
    }

    public class mError{
        public String message;
        public String code;
    }
}
