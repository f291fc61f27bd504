/*
 * Serializable referral response: result carries share info, reward entries and the texts, links
 * and totals shown for inviting others.
 */
package com.dravoro.account_external.bean;

import com.dravoro.base.business.common.bean.ShareEntity;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class ReferLinkBean extends BaseResponseBean implements Serializable {

    public mResult result;

    public class mResult implements Serializable {

        /**
         * Its type comes from ShareEntity, so that class must also be Serializable for this bean
         * to serialize.
         */
        public ShareEntity.ShareInfo share_info;
        public List<ReWardsBean> rewards;
        public String refer_image;
        public String refer_url ;
        public String bonus_get;
        public String bonus_give;
        public String code;
        public String title;
        public String body ;
        public String detail;
        public String currency_display;
        public String special_clause;
        public String available_awards;//可赚取的邀请码奖励
        public String total_awards;  //累计赚取的邀请码奖励
        /**
         * Counts and amounts here are strings, so they arrive as display text rather than numbers.
         */
        public String invite_count ;      //已邀请
        public String referral_get_desc;      //被邀请人可获得金额文案
        public String bonus;      //被邀请人可获得的邀请奖励
        public boolean has_used_code;
        public String referral_give_desc;//邀请码注册后双方奖励文案

    }

    /**
     * One reward line: description text, currency, and amount kept as a string.
     */
    public class ReWardsBean implements Serializable{

        public String description;
        public String currency;
        public String number;


    }




}
