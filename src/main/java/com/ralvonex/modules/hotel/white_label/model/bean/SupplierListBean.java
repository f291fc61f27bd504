/*
 * Gson response model for the supplier-info query: result carries a list of suppliers plus a list
 * of default suggested activity areas. Each supplier groups its basic info, FAQ entries, suggested
 * area and terms. Each of these is a nested object that stays null when its key is missing from
 * the JSON.
 */
package com.ralvonex.modules.hotel.white_label.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class SupplierListBean extends BaseResponseBean {

    @SerializedName("result")
    public ResultBean result;

    public static class ResultBean {

        @SerializedName("supplier_info_list")
        public List<SupplierBean> supplierList;
        /**
         * Reuses the suggested-area type nested under SupplierBean, so both kinds of area parse
         * into the same id and name pair.
         */
        @SerializedName("default_suggest_activity_area_info")
        public List<SupplierBean.SuggestAreaInfoBean> activitiesAreaInfo;

        public static class SupplierBean {
            @SerializedName("supplier_info")
            public SupplierInfoBean supplierInfo;
            @SerializedName("supplier_faq")
            public SupplierFaqBean supplierFaq;
            @SerializedName("suggest_area_info")
            public SuggestAreaInfoBean areaInfo;
            @SerializedName("supplier_tnc")
            public SupplierTncBean supplierTnc;

            public static class SuggestAreaInfoBean {
                @SerializedName("area_id")
                public int areaId;

                @SerializedName("area_name")
                public String areaName;
            }

            public static class SupplierTncBean  {

                @SerializedName("tnc_list")
                public List<MarkdownBean> tncList;
            }

            /**
             * Basic supplier details. Text fields are null when absent from the JSON, and a
             * missing id parses to 0.
             */
            public static class SupplierInfoBean {

                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                @SerializedName("description")
                public String description;
                @SerializedName("promotion")
                public String promotion;
                @SerializedName("promotion_description")
                public String promotionDescription;
                @SerializedName("genius")
                public String genius;
                /**
                 * Read from the JSON key selected; a missing value parses to false.
                 */
                @SerializedName("selected")
                public boolean isSelected;
            }

            public static class SupplierFaqBean {
                @SerializedName("commons")
                public List<CommonsBean> commons;

                /**
                 * Each entry carries both text and a resource id for the question and the answer.
                 * A missing id parses to 0 and missing text to null.
                 */
                public static class CommonsBean {
                    @SerializedName("question")
                    public String question;
                    @SerializedName("question_res_id")
                    public int questionId;
                    @SerializedName("answer")
                    public String answer;
                    @SerializedName("answer_res_id")
                    public int answerId;
                }
            }
        }
    }
}
