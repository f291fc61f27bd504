/*
 * Holds review filter data: a total review count, an ordered list of star keys, and a map from
 * star key to a count with its own nested map of per-language counts. lang_list pairs each
 * language code with its description.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;
import java.util.Map;

public class ReviewFilterBean extends BaseResponseBean {
    public Result result;

    public static class Result {

        public int review_count;
        public List<String> star_order_list;
        /**
         * Keys here are Strings, so they must match the entries in star_order_list exactly for a
         * lookup to succeed.
         */
        public Map<String, StarCountMapBean> star_count_map;
        public List<LangListBean> lang_list;
    }

    public static class LangListBean {
        public String lang_code;
        public String lang_desc;
    }

    public static class StarCountMapBean {
        public int count;
        public Map<String, LangCountMapBean> lang_count_map;
    }

    public static class LangCountMapBean {
        public int count;
    }
}
