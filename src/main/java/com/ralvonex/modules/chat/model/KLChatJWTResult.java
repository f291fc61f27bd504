/*
 * Response with a nested result holding a JWT string and an object id, on top of the common
 * response fields.
 */
package com.ralvonex.modules.chat.model;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

public class KLChatJWTResult extends BaseResponseBean implements Serializable {


    /**
     * result : {"jwt":"XXXX","object_id":"0000-00-00"}
     */

    public Result result;

    public static class Result implements Serializable {
        public String jwt;
        public String object_id;
    }
}
