/*
 * Holds the route path string used to open the activity detail page.
 */
package com.dravoro.booking_external.router;

public class RouterPath {
    /* activity */
    public static final String PAGE_ACTIVITY_DETAIL = "booking/activity_detail";

}
