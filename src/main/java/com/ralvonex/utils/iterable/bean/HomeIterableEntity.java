/*
 * Tracking event payload with a name, a creation time and DataFields holding a platform string and
 * a bounce flag.
 */
package com.ralvonex.utils.iterable.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

public class HomeIterableEntity extends BaseIterableEntity {
    public String eventName;
    public long createdAt;
    public DataFields dataFields;

    public static class DataFields {
        public String platform;
        public boolean bounce;

    }
}
