/*
 * Models an activity list response. The result carries page counters, grouped items, the sort
 * type, the selected time, name and sub-name filter lists, the current theme, all available themes
 * and referral stats.
 */
package com.dravoro.base_library.net.netbeans;

import java.util.List;

public class ActivityListBeans extends DravoroBaseBean {

    public Result result;

    /**
     * Result, Name, SubName and SubNameItem are inner classes, so creating them with new needs an
     * enclosing ActivityListBeans instance.
     */
    public class Result {

        public int activities_current_page;
        public int activities_total_count;
        public int activities_total_page;
        public List<GroupItem> items;
        public String sort_type;
        public SubName subname;
        public Name name;
        public Template theme;
        public String selected_time;
        public String id;
        public int page_number;
        public List<Template> themes;
        public ReferralStat stat;

    }

    public class Name {

        public String selected;
        public String type;
        public List<NameItemBean> items;

    }

    public class SubName {

        public String selected;
        public List<SubNameItem> items;

    }

    public class SubNameItem {

        public String id;
        public String name;
    }

    /**
     * Static, so a Template can be created without an ActivityListBeans instance.
     */
    public static class Template {

        public String icon_url;
        public String image_url;
        public String title;
        public String id;
    }
}
