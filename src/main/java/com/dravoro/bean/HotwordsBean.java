package com.dravoro.bean;

import java.util.List;

/**
 * result is a plain list of strings, held beside the success flag and the error.
 */
public class HotwordsBean {

    public boolean success;

    public List<String> result;

    public mError error;

    public class mError {
        public String code;
        public String message;

    }
}
