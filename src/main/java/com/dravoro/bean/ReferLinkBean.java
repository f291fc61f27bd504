package com.dravoro.bean;

/**
 * Holds a success flag, an error, and a result with a refer URL, a has_used_code flag, a code, a
 * bonus, and detail, title and body texts.
 */
public class ReferLinkBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mError {
        public String code;
        public String message;
    }

    public class mResult {
        public String refer_url;
        public boolean has_used_code;
        public String code, bonus;
        public String detail, title, body;

    }

}
