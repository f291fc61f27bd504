package com.dravoro.bean;

import java.util.List;

/**
 * Holds a success flag, an error, and a list of entries, each with only a name, a thumbnail URL
 * and an id.
 */
public class SearchCityBean {

    public List<mResult> result;

    public boolean success;

    public mError error;

    public class mError {
        public String code;
        public String message;

    }

    public class mResult {

        public String name;

        /**
         * All three fields are strings, including id.
         */
        public String thumb_url;

        public String id;

    }

}
