/*
 * Response bean extending DravoroBaseBean whose result holds six FilterChildrenBean groups
 * (attractions, cuisines, dish types, features, landmarks and locations) plus an int count.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class FnbFilterBean extends DravoroBaseBean {

    public ResultBean result;

    public static class ResultBean {

        public FilterChildrenBean attractions;
        public FilterChildrenBean cuisines;
        public FilterChildrenBean dish_types;
        public FilterChildrenBean features;
        public FilterChildrenBean landmarks;
        public FilterChildrenBean locations;
        public int count;

    }
}
