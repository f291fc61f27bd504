/*
 * Review filter response keyed twice: a star key maps to a StarCountMapBean, whose lang_count_map
 * then maps a language code to its review count.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;
import java.util.Map;

public class ReviewFilterBean extends BaseResponseBean {
    public Result result;

    public static class Result {
        /**
         * 3：{"lang_count_map":{"en":{"count":1}},"count":1}.
         */
        public Map<String, StarCountMapBean> star_count_map;
        public int review_count;
        public List<String> star_order_list;
        public List<LangListBean> lang_list;
    }

    public static class LangListBean {
        public String lang_code;
        public String lang_desc;
    }

    public static class StarCountMapBean {
        /**
         * From the sample above: star 3 has lang_count_map {en: {count: 1}} and a count of 1.
         */
        public Map<String, LangCountMapBean> lang_count_map;
        public int count;
    }

    public static class LangCountMapBean {
        /**
         * 评论数目.
         */
        public int count;
    }
}
