/*
 * Row shape with an int id, an activity id and a result string.
 */
package com.ralvonex.bean;

public class RecentbrowseDbBean {
    public int id;
    public String activityid;
    public String result;
}
