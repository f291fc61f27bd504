/*
 * Response shape for an agent check: the common BaseResponseBean fields plus a nested result
 * holding ticket, rating and status values, filled by Gson.
 */
package com.ralvonex.modules.chat.model;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

public class KLChatAgentCheckResultBean extends BaseResponseBean implements Serializable {

    /**
     * result : {"status":"offline","have_ticket":false}
     */

    public Result result;

    /**
     * Gson maps the snake_case keys onto the camelCase fields, while status matches its key by
     * name.
     */
    public static class Result implements Serializable{
        /**
         * have_ticket : true |false
         * 是否已创建chat ticket
         */

        @SerializedName("have_ticket")
        public boolean haveTicket;

        /**
         * rating_status : 0
         * ticket rating状态
         */
        @SerializedName("rating_status")
        public int        ratingStatus;

        public String status;

    }


}
