/*
 * Response to a refund request: Result carries the refund id, an audit status, a refund status and
 * a list of RefundResult entries. Each entry has its own status and type, its currencies and
 * amounts, a creation time, coupon and wallet details, and a unit list.
 */
package com.ralvonex.net.netbeans.refund;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class RefundResultBean extends DravoroBaseBean {
    public Result result;

    // 取消订单成功bean
    public static class Result {
        public long refund_id;
        /**
         * // 出现抵用券不足无法退款的时候，请求会提示成功，状态为0，等待客服审核
         return：
         0 等待审核
         1 审核通过
         2 审核不通过
         */
        public int audit_status;
        /**
         * // audit_status为1时有效，代表已经退款
         // 已申请退款不能取消订单， 已取消订单不能重复退款
         return：
         0 用户取消申请（未退款）
         1 退款成功， （错误码：1051406 已申请退款）
         2 退款失败 （错误码：1051407 已取消订单）
         */
        public int refund_status;

        /**
         * Each entry has its own refund_status, separate from the summary refund_status on Result.
         */
        public List<RefundResult> refund_infos;

    }


    // 以数组的格式给出退款对象
    public static class RefundResult {
        public int refund_status;
        public int refund_type;
        public String user_prefer_currency;
        public String user_pay_currency;
        public String refund_pay_amount;
        public String refund_prefer_amount ;
        /**
         * An int here, while the other amounts in this class are strings.
         */
        public int refund_credit_amount;
        public String refund_create_time;
        public String refund_coupon_code;
        public String refund_coupon_discount;
        public boolean is_refund_coupon;
        public String refund_credit_discount;
        public String refund_wallet_money_pay_amount;
        public String refund_wallet_money_prefer_amount;
        public List<String> unit;
    }

}
