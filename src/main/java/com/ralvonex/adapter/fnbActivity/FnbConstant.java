/*
 * String tags given to each theme carousel item, telling it whether the carousel holds one, two,
 * or three or more themes.
 */
package com.ralvonex.adapter.fnbActivity;

public class FnbConstant {
    /**
     * 用于区别横向滑动FNB中doubleItem布局的时候情况
     */
    public static String THEME_SINGLE_TYPE = "single";
    public static String THEME_DOUBLE_TYPE = "double";
    public static String THEME_OTHER_TYPE = "other";
}
