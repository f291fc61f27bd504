/*
 * Source-only IntDef annotation that lets lint check that an int field or parameter takes one of
 * these section type constants; nothing of it remains at runtime.
 */
package com.dravoro.base.business.common.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        SortType.TYPE_WHAT_TO_EXPECT,
        SortType.TYPE_HOW_TO_USE,
        SortType.TYPE_VOUCHER,
        SortType.TYPE_MENU,
        SortType.TYPE_REVIEW_SUBMIT,
        SortType.TYPE_MENU_LIST,
        SortType.TYPE_CHECK_REVIEW,
        SortType.TYPE_REVIEW_LIST,
        SortType.TYPE_VOUCHER_LOCATION_INSTRUCTION,
        SortType.BANNER_GALLERY,
        SortType.TYPE_FROM_WEBVIEW,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SortType {
    int TYPE_WHAT_TO_EXPECT = 1;
    int TYPE_HOW_TO_USE     = 2;
    int TYPE_VOUCHER        = 3;
    int TYPE_MENU           = 4;
    int TYPE_REVIEW_SUBMIT  = 5;
    // The values skip 6, so a raw 6 fails the IntDef check even though it lies between the other
    // constants.
    int TYPE_MENU_LIST      = 7;
    int TYPE_CHECK_REVIEW   = 8;
    int TYPE_REVIEW_LIST    = 9;
    int TYPE_VOUCHER_LOCATION_INSTRUCTION   = 10;
    int BANNER_GALLERY = 11;
    int TYPE_FROM_WEBVIEW = 12;
}
