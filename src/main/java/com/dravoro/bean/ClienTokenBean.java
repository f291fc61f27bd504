/*
 * result is a bare string, held beside the success flag and the error.
 */
package com.dravoro.bean;

public class ClienTokenBean {

    public String result;
    public boolean success;
    public mError error;

    public class mError {

        public String code;
        public String message;
    }
}
