/*
 * Response body for the vertical menu endpoint. The menu entries sit under result.menus, next to
 * the fields inherited from the base response.
 */
package com.ralvonex.modules.category.common.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.VerticalEntranceBean;

import java.util.List;

public class CategoryBean extends BaseResponseBean {
    public Result result;

    public static class Result {
        public List<VerticalEntranceBean> menus;
    }
}
