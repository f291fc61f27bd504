/*
 * Holds constants for a fragment title bar's visibility: two int states and a string key.
 */
package com.ralvonex.biz;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fragment 标题栏显隐相关的常量
 */

public class FragmentTitleVisibilityBiz {


    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    public static final int TITLE_VIEW_VISIBLE = 0;
    public static final int TITLE_VIEW_GONE = 1;

    public static String TITLE_VIEW_VISIBILITY = "title_view_visibility";


}
