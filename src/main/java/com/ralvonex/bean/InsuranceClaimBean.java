/*
 * Response model for a claim form. It holds the user's title, names and email, the terms as
 * markdown, the claimable units, and FAQ entries typed with the rail home FAQ model.
 */
package com.ralvonex.bean;

import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.List;

/**
 * 功能描述：DravoroFlex 的 claim 申请提交时候需要用到的数据类
 */
public class InsuranceClaimBean extends BaseResponseBean {

    public Result result;

    public static class Result {
        public UserInfo user_info;
        public List<MarkdownBean> terms_condition;
        /**
         * One entry per claimable unit, each identified by SKU name and id, voucher code and unit
         * detail number.
         */
        public List<ClaimUnit> claim_unit;
        public List<EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean> faq_dravoro_flex;
    }

    public static class UserInfo {
        /**
         * title :
         * first_name :
         * last_name :
         * email :
         */
        public String title; // 性别
        public String first_name;
        public String last_name;
        public String email;
    }

    // 用于区分选择状态
    public static class ClaimUnit {
        /**
         * sku_name : General Admission - Adult
         * sku_id : 12345678
         * voucher_code : 466759
         * unit_detail_no : upepn6h31b0dtdp
         */
        public String sku_name;
        /**
         * sku_id is a long, unlike the string identifiers next to it.
         */
        public long sku_id;
        public String voucher_code;
        /**
         * unit_id
         */
        public String unit_detail_no;

        public int status;
        public boolean checked;
    }


}
