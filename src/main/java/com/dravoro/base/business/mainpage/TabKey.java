/*
 * String keys for main-page tabs; there are six keys against the five indices in TabIndex, so the
 * two sets do not pair up one to one by name.
 */
package com.dravoro.base.business.mainpage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TabKey {
    String TAB_EXPLORE = "Home";
    String TAB_TRIP = "Trip";
    String TAB_WISH = "Wishlist";
    String TAB_BOOKINGS = "Booking";
    String TAB_ACCOUNT = "Account";
    String TAB_DEALS = "Deals";
}
