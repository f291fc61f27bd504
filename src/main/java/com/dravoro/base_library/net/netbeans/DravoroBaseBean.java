/*
 * Base response that adds a success flag, false until set, and an error with code and message.
 */
package com.dravoro.base_library.net.netbeans;

public class DravoroBaseBean extends BaseBean {

    public boolean success = false;
    public Error error;

    public static class Error {
        public String code;
        public String message;
    }
}
