/*
 * Response model holding an alteration status code and a creation time.
 */
package com.ralvonex.modules.manage_booking.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class SubmitResultBean extends BaseResponseBean {

    public Result result;

    public static class Result {
        public int alter_status;
        public String create_time;
    }
}
