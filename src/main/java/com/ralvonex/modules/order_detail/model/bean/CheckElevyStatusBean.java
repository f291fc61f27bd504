/*
 * Response bean holding a nested Result with an int status and a boolean flag. Both are exposed
 * only through getters, since no setters exist.
 */
package com.ralvonex.modules.order_detail.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class CheckElevyStatusBean extends BaseResponseBean{

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result{

        private int status;
        /**
         * true 收费
         */
        private boolean is_elevy;

        public int getStatus() {
            return status;
        }

        /**
         * The getter is named isElevy and reads the field is_elevy.
         */
        public boolean isElevy() {
            return is_elevy;
        }
    }

}
