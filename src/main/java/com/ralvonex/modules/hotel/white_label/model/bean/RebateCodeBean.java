/*
 * Gson response model whose result object carries one rebate code string, read from the JSON key
 * code.
 */
package com.ralvonex.modules.hotel.white_label.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

public class RebateCodeBean extends BaseResponseBean {
    @SerializedName("result")
    public ResultBean result;

    public static class ResultBean {
        @SerializedName("code")
        public String rebateCode;
    }
}
