/*
 * Paged response bean shaped like the nearby one, except that its result class is Result and it
 * reports current_page instead of page_no.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class FnbNextBean extends DravoroBaseBean {

    public Result result;

    public static class Result {

        public int current_page;
        public int limit;
        public int count;
        public List<GroupItem> activities;
    }
}
