/*
 * Holds a success flag, an error code and message, and a result with a single string.
 */
package com.dravoro.bean;

public class AddWishBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        public String
                result;
    }

    public class mError {

        public String code;
        public String message;
    }

}
