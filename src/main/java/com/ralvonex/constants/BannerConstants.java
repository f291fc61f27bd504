/*
 * The string codes "1" to "4" follow the class comment's list, so TYPE_TOP_LEVEL is its category
 * and TYPE_THEME its collection.
 */
package com.ralvonex.constants;

/**
 * 跳转类型
 * 1.webLink
 * 2.activity
 * 3.category
 * 4.collection
 */
public class BannerConstants {

    public static final String TYPE_WEB_LINK = "1";
    public static final String TYPE_ACTIVITY = "2";
    public static final String TYPE_TOP_LEVEL = "3";
    public static final String TYPE_THEME = "4";

}
