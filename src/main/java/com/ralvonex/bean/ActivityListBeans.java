/*
 * Response model for a paged activity listing. Its result carries the total count, page counters,
 * sort and time choices, name and subname pickers, the activity items, and one current theme plus
 * a list of themes.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.NameItemBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ActivityListBeans extends BaseResponseBean {

    public Result result;

    /**
     * Result, Name, SubName and SubNameItem are non-static inner classes, so Java code can
     * construct them only with an enclosing ActivityListBeans instance.
     */
    public class Result {
        public String selected_time;
        public String sort_type;

        public int activities_total_count;

        public int activities_total_page;

        public int activities_current_page;

        public String id; // activity id, served as a unique identifier amplitude report

        public Name name;

        public SubName subname;

        public List<GroupItem> items;

        public Template theme;

        public List<Template> themes;

        public int page_number;

        public ReferralStat stat;
    }

    public class Name {
        public String type;
        public String selected;
        public List<NameItemBean> items;
    }


    public class SubName {
        public String selected;
        public List<SubNameItem> items;
    }

    public class SubNameItem {
        public String name;
        public String id;
    }

    /**
     * Template is static, so other models can reuse it by name without an outer instance, as
     * EventListBean does for its themes list.
     */
    public static class Template {
        public String image_url;
        public String id;
        public String title;
        public String icon_url;

    }
}
