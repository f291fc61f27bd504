/*
 * Response model whose result holds an object id, page name, locale, a nullable on/off flag and
 * that object's ChatInfo configuration.
 */
package com.dravoro.cs_chat.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class DoubleCheckBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {
        public String object_id;
        public String page_name;
        public String locale;
        public Boolean is_on;
        public ChatInfo object_config_info;
    }
}
