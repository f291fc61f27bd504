/*
 * Holds a success flag, an error code and message, and a result carrying one avatar URL.
 */
package com.dravoro.bean;

public class AvatarPostBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        public String avatar_url;
    }

    public class mError {
        public String code;
        public String message;
    }
}
