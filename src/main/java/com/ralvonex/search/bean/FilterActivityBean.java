/*
 * Data holder for a filter_activity node with name, id, priority flag and children.
 */
package com.ralvonex.search.bean;

import com.ralvonex.bean.FilterChildrenBean;

import java.util.List;

/**
 * 功能描述：filter_activity节点
 */
public class FilterActivityBean {
    public String name;
    public Integer id;
    public boolean priority;
    public List<FilterChildrenBean> children;

}
