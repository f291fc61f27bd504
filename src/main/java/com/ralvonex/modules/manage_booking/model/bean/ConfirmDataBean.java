/*
 * Holds labeled key/value rows in three groups: participants, travel info, and per-traveller extra
 * info, where each traveller has a name and its own rows. ChildrenItem is the row type in all
 * three groups.
 */
package com.ralvonex.modules.manage_booking.model.bean;

import java.util.List;

public class ConfirmDataBean {

    public List<ChildrenItem> participate;

    public List<ChildrenItem> travel_info;

    public List<ExtraInfo> extra_info;

    public static class ChildrenItem {
        public String key;
        public String value;
    }

    public static class ExtraInfo {
        public String travel_name;
        public List<ChildrenItem> content;
    }
}
