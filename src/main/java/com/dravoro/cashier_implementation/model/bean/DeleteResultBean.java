/*
 * Response of the delete-card call; result carries only a success message string.
 */
package com.dravoro.cashier_implementation.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * 删除卡片返回Bean
 */

public class DeleteResultBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean {
        public String success_message;
    }
}
