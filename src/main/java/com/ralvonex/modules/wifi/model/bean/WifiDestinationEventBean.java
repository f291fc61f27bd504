/*
 * Event payload carrying the checked nodes, posted by WifiDestinationFragment on confirm, just
 * before it finishes its activity.
 */
package com.ralvonex.modules.wifi.model.bean;

import com.dravoro.widget.treelist.Node;

import java.util.List;

public class WifiDestinationEventBean {
    public List<Node> mCheckList;
}
