/*
 * Paged response: current_page, total and limit describe the page, activities holds its GroupItem
 * cards, and extend_activities adds a HomeBean.ExtendActivity block.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class WifiHomeBean extends BaseResponseBean {

    public ResultBean result;

    public static class ResultBean {
        public int current_page;
        public int total;
        public int limit;
        public List<GroupItem> activities;
        public HomeBean.ExtendActivity extend_activities;

    }
}
