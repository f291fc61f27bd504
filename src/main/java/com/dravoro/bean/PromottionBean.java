package com.dravoro.bean;

/**
 * Holds a success flag, an error, and a result with a credits string and a message.
 */
public class PromottionBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mError {
        public String code;
        public String message;
    }

    public class mResult {

        public String credits;

        /**
         * This is the result's message, separate from the message inside mError.
         */
        public String message;
    }
}
