package com.dravoro.bean;

/**
 * Holds a success flag, an error code and message, and a result type with no fields.
 */
public class DeleteWishBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {

    }

    public class mError {

        public String code;
        public String message;
    }

}
