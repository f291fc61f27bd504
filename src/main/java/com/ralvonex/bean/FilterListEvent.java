/*
 * Event object that carries a list of tree-list Node filter choices to its receiver.
 */
package com.ralvonex.bean;

import com.dravoro.widget.treelist.Node;

import java.util.List;

/**
 * 传递给SessionOne中Filter的筛选项
 */
public class FilterListEvent {

    // 需要把node集合告诉FilterChildrenAdapter
    public List<Node> nodes;

    public FilterListEvent(List<Node> nodes) {
        this.nodes = nodes;
    }
}
