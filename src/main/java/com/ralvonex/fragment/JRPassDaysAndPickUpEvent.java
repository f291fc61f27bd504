/*
 * Plain holder for a list of group items, an int tag and the chosen pickup locations.
 */
package com.ralvonex.fragment;

import com.dravoro.base_library.net.netbeans.GroupItem;

import java.util.List;

public class JRPassDaysAndPickUpEvent {

    public List<GroupItem> activitys;
    public int tag;
    public List<GroupItem.PickupLocationsBean> selectedItem;
}
