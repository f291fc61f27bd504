/*
 * Response model whose result wraps a list of vertical entrance menu entries, on top of the base
 * response fields.
 */
package com.ralvonex.modules.category.main_category.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.VerticalEntranceBean;

import java.util.List;

public class CategoryBean  extends BaseResponseBean {

    public Result result;
    public static class Result {
        public List<VerticalEntranceBean> menus;
    }
}
