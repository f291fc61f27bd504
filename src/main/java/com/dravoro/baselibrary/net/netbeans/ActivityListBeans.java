/*
 * Shape of an activity-list response. result holds the tab names and subnames with the selected
 * ones, the available themes and the current theme, the sort and time selections, and one page of
 * GroupItem entries. The nested types are inner classes, so each instance needs an enclosing
 * ActivityListBeans.
 */
package com.dravoro.baselibrary.net.netbeans;

import java.util.List;

public class ActivityListBeans extends DravoroBaseBean {
    public Result result;

    public class Result {
        public String id;
        public Name name;
        public SubName subname;
        public List<Template> themes;
        public Template theme;
        public String sort_type;
        public String selected_time;
        public List<GroupItem> items;
        /**
         * An int, so it reads 0 until something sets it.
         */
        public int page_number;
    }

    public class Name {
        public List<NameItemBean> items;
        public String selected;
        public String type;
    }

    public class Template {
        public String id;
        public String title;
        public String image_url;
        public String icon_url;
    }

    public class SubName {
        public List<SubNameItem> items;
        public String selected;

    }

    public class SubNameItem {
        public String id;
        public String name;
    }
}
