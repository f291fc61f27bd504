/*
 * Response body for the category request; the presenter reads result.category_list and hands it
 * straight to the view.
 */
package com.ralvonex.modules.category.main_category.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

public class AllCategoryBean extends BaseResponseBean{

    public ResultBean result;

    public static class ResultBean {

        public List<MenuItemBean> category_list;

    }

}
