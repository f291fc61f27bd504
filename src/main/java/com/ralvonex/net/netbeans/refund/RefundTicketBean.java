/*
 * Refund reason response built on BaseResponseBean. Its result holds the reasons as a tree: each
 * ReasonMessagesMultiLevelBean can nest more reasons of the same type through child_refund_reason,
 * to any depth.
 */
package com.ralvonex.net.netbeans.refund;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class RefundTicketBean extends BaseResponseBean implements Serializable {
    public mResult result;

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing bean.
     */
    public class mResult implements Serializable {
        public List<ReasonMessagesMultiLevelBean> reason_messages_multi_level;
    }

    public static class ReasonMessagesMultiLevelBean implements Serializable {

        public String title;
        public String input_type;
        public String hint;
        public int reason_code;
        public List<ReasonMessagesMultiLevelBean> child_refund_reason;
    }

    public static class ChildRefundReasonBean implements Serializable {
        public String title;
        public String hint;
        /**
         * 用来标识是否需要输入说明
         * optional 代表可填写可不想，需要根据title和hint去判断是添加阐述还是选择游玩日期
         * require 代表必须填写
         */
        public String input_type;
        public int reason_code;
    }

}
