/*
 * One home-page group: type, class name, id, display type and text, plus a list of GroupItem
 * entries and a list of ContentItem articles.
 */
package com.dravoro.baselibrary.net.netbeans;

import java.util.List;

/**
 * 组信息
 */
public class GroupsBean
{
    public String type;//type <1主题 2活动 3城市 4邀请>
    public String class_name;
    public int id;
    public String display_type;
    public String display_text;
    public List<GroupItem> items;
    public List<ContentItem> content_items;
}
