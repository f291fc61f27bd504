/*
 * Serializable menu entry; sub_menu_list nests more entries of the same type, so entries can form
 * a tree.
 */
package com.ralvonex.modules.local.bean;

import java.io.Serializable;
import java.util.List;

public class MenuItemBean implements Serializable {
    public String title;
    public String icon_src;
    public String deep_link;
    public String deep_link_title;
    public String business_name;
    public String type;
    public List<MenuItemBean> sub_menu_list;
}
