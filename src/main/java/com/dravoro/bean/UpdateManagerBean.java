package com.dravoro.bean;

/**
 * Holds a success flag, an error, and a result with a numeric code, an update URL, a title and a
 * message.
 */
public class UpdateManagerBean {

    public boolean success;
    public mError error;
    public mResult result;

    public class mResult {
        /**
         * result.code is an int, while mError.code is a string, though both fields are named code.
         */
        public int code;
        public String updateurl;
        public String updatetitle;
        public String updatemsg;
    }

    public class mError {
        public String code;
        public String message;

    }
}
