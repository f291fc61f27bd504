/*
 * One theme entry: generic id, title, icon and photo urls, and the integer list activity_fnb_ids.
 */
package com.ralvonex.bean;

import java.util.List;

public class ThemeItem {
    public String theme_generic_id;
    public String theme_title;
    public String template_icon;
    public String app_and_mobile_web_icon;
    public String app_and_mobile_web_photo;
    public List<Integer> activity_fnb_ids;
}
