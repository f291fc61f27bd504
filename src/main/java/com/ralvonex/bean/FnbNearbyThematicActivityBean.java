/*
 * Response model for nearby activities grouped by theme. Each result has a theme title, a generic
 * id, icon and photo URLs, and its activity_fnbs list of activity items.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.GroupItem;

import java.util.List;

public class FnbNearbyThematicActivityBean extends DravoroBaseBean {

    /**
     * theme_title : Snorkeling
     * theme_generic_id : 9
     */

    public List<ResultBean> result;

    public static class ResultBean {
        public String theme_title;
        public int theme_generic_id;
        public String app_and_mobile_web_icon;
        public String app_and_mobile_web_photo;
        public List<GroupItem> activity_fnbs;
    }
}
