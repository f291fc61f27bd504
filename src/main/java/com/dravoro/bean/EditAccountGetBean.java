package com.dravoro.bean;

/**
 * Holds a success flag, an error, and a result with account profile fields: mobile, title, first
 * and family names, country, city, traveller email and avatar URL.
 */
public class EditAccountGetBean {

    public boolean success;

    public mError error;

    public mResult result;

    public class mResult {
        public String mobile;
        public String title;
        public String firstName, familyName;
        public String country, city;
        public String travellerEmail;
        public String avatar_url;
    }

    public class mError {
        public String code;
        public String message;
    }

}
