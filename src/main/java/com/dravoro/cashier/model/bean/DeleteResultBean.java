/*
 * Models a delete response whose result holds only a success message string.
 */
package com.dravoro.cashier.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class DeleteResultBean extends BaseResponseBean {

    public static class ResultBean {
        public String success_message;
    }

    public ResultBean result;

}
