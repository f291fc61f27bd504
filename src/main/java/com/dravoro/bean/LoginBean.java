package com.dravoro.bean;

/**
 * Holds a success flag, an error, and a result with an avatar URL, a language, a message, a
 * currency and a token.
 */
public class LoginBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        public String avatar_url;
        /**
         * The field is spelled languge, and any mapping by name must match that spelling.
         */
        public String languge;
        public String message;
        public String currency;
        public String token;
    }

    public class mError {
        public String code;
        public String message;
    }
}
