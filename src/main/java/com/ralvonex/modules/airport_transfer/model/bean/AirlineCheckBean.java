/*
 * A response bean for an airline check, carrying a validity flag, a message, and max, min and
 * modify time strings.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class AirlineCheckBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {

        public boolean is_valid;
        public String max_time;
        public String min_time;
        public String modify_time;
        public String message;
    }
}
