/*
 * Response for a ticket's menu. It holds menu and activity ids as strings and categories that
 * reuse SpecifcActivityBean2.MenuCategory.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * Desc: 门票的 菜单说明
 */
public class MenuListBean extends DravoroBaseBean {

    public Result result;

    public static class Result{
        public String menu_id;
        public String activity_id;

        public List<SpecifcActivityBean2.MenuCategory> categories;
    }
}
