/*
 * Event object that carries the current filter groups and their option selections.
 */
package com.ralvonex.modules.china_rail.product.model.event;

import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;

import java.util.List;

public class EventFilterBean {
    public List<ChinaRailInfoListBean.ResultBean.FilterTermBean> mFilterList;
}
