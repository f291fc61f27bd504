package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;

//初始化  接口
public class SnatchInitBean extends BaseResponseBean {

    /**
     * Payload of the init call, holding the endpoints to poll and this user's queue token.
     */
    public UserInit result;

    public static class UserInit {

        public String queue_api;//队列接口

        public String promotion_api;//活动接口

        public String queue_token;//用户唯一token

        /** path of the purchase-confirm API (used with the queue token once the user's turn comes) */
        public String confirm_api;
    }

}
