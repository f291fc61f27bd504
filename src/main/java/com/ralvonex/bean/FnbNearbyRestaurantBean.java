/*
 * Paged response bean whose result reports a count, the page_no and limit of this page, and the
 * GroupItem activities it returned.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * 附近餐厅 bean
 */
public class FnbNearbyRestaurantBean extends DravoroBaseBean {

    public ResultBean result;

    public static class ResultBean {

        public int count;
        public int page_no;
        public int limit;
        public List<GroupItem> activities;
    }
}
