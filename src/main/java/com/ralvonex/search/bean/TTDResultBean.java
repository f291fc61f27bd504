/*
 * Response wrapper whose result field is typed as SearchResultBean.Result, so it parses into the
 * same shape as the search hit response.
 */
package com.ralvonex.search.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class TTDResultBean extends BaseResponseBean {

    public SearchResultBean.Result result;

    /**
     * Holds a subset of the search result fields under the same JSON names.
     */
    public class Result implements Serializable {
        public String start;
        public int total;
        public List<GroupItem> activities;
        public List<SearchResultBean.CityItem> cities;
        public List<String> start_time;
        public List<SearchResultBean.TemplateTag> template_tag_mapping;
        public SearchResultBean.Price price;
        public ReferralStat stat;
    }
}
