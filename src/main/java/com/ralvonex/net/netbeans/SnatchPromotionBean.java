/*
 * Response of the activity-status poll. Result holds a status code and the time of the next status
 * in unix seconds.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;

//轮询活动
public class SnatchPromotionBean extends BaseResponseBean {

    public PromotionResult result;

    public static class PromotionResult {

        public int status;//活动状态
        public long start_unix_sec;//下一个状态的时间，秒
    }

}
