/*
 * Event payload carrying the checked tree nodes, posted by WifiDestinationFragment after each
 * check change.
 */
package com.ralvonex.modules.wifi.model.bean;

import com.dravoro.widget.treelist.Node;

import java.util.List;

public class WifiClickEventBean {
    public List<Node> mCheckList;
}
