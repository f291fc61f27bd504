/*
 * Gson target for a credits history response: the annotations map the server's snake_case keys
 * onto camelCase fields, and the nested CreditBean list holds one entry per credit transaction.
 */
package com.dravoro.account_external.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class CreditsHistoryBean extends BaseResponseBean {

    @SerializedName("result")
    public ResultBean result;

    public static class ResultBean {

        /**
         * {"locked_credits":398,"credits":[{"used":"false","received":"true","create_time":"2019-03-06 06:14:10","origin_transaction":398,"transaction":398,"id":419568903}],"credit":22,"current_limit":200,"on_the_way_credit":0,"expiring_credits":0,"expiring_time":"","on_the_way_amount":0,"amount":22,"on_the_way_amount_dec":"0","amount_dec":"HK$ 22"}
         */

        @SerializedName("amount")
        public float amount;

        /**
         * Paired with amountOnTheWayDes; the number and its display text come from separate keys
         * and neither is derived from the other.
         */
        @SerializedName("on_the_way_amount")
        public float amountOnTheWay;

        @SerializedName("amount_dec")
        public String amountDes;

        @SerializedName("on_the_way_amount_dec")
        public String amountOnTheWayDes;

        @SerializedName("credit")
        public int credits;

        @SerializedName("on_the_way_credit")
        public int creditsOnTheWay;

        @SerializedName("locked_credits")
        public int lockedCredits;

        @SerializedName("current_limit")
        public int currentLimit;

        /**
         * Mapped from expiring_credits, so it holds credits about to expire, with expiredTime read
         * from expiring_time.
         */
        @SerializedName("expiring_credits")
        public int expiredCredits;

        @SerializedName("expiring_time")
        public String expiredTime;


        @SerializedName("credits")
        public List<CreditBean> creditList;

        /**
         * Fields without SerializedName, such as id, tags and highlight, are matched by their own
         * names.
         */
        public static class CreditBean {
            public int id;
            /**
             * Kept as text; in the sample above used and received arrive as the strings "false"
             * and "true", so compare them as strings.
             */
            @SerializedName("used")
            public String used;
            @SerializedName("received")
            public String received;
            @SerializedName("create_time")
            public String createTime;
            /**
             * The sample sends transaction as the number 398; because the field is a String, Gson
             * stores that value as text.
             */
            @SerializedName("transaction")
            public String transaction;
            @SerializedName("order_refid")
            public String orderId;
            @SerializedName("rebate_credits_level")
            public int rebateCreditsLevel;
            @SerializedName("origin_transaction")
            public String originTransaction;
            /**
             * Typed as Object, so Gson fills it with whatever structure the JSON holds, such as
             * maps, lists or numbers.
             */
            @SerializedName("custom_info")
            public Object customInfo;
            @SerializedName("activity_template_id")
            public int templateId;
            public List<Tags> tags;
            public String highlight;

            public static class Tags {
                //红白、黄色、蓝色
                @SerializedName("type")
                public String type;
                public String color;
                public String content;
                @SerializedName("icon_url")
                public String iconUrl;
            }
        }
    }
}
