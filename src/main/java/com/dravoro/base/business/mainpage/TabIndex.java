/*
 * Integer positions 0 to 4 for the five main-page tabs; with source retention the annotation is
 * dropped after compiling.
 */
package com.dravoro.base.business.mainpage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabIndex {
    int TAB_EXPLORE = 0;
    int TAB_DESTINATION = 1;
    int TAB_WISH = 2;
    int TAB_BOOKINGS = 3;
    int TAB_ACCOUNT = 4;
}
