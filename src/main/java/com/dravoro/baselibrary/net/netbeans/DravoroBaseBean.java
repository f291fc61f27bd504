/*
 * Base for every response: a success flag that stays false until set, plus an error code and
 * message.
 */
package com.dravoro.baselibrary.net.netbeans;

//解析所有的基础信息
public class DravoroBaseBean extends BaseBean {
    // 默认失败,之后自己去设置是否成功
    public boolean success = false;

    /**
     * Stays null until something fills it.
     */
    public Error error;

    public class Error {

        public String code;
        public String message;

    }
}
