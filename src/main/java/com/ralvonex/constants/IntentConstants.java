/*
 * Shared key strings and two int codes, so that the code sending a value and the code reading it
 * agree on one name.
 */
package com.ralvonex.constants;

public class IntentConstants {

    /**
     * The key text is departure_date_time, not start_time; search for that string when tracing who
     * reads it.
     */
    public static final String START_TIME = "departure_date_time";
    public static final String IS_CHECK_REVIEW = "is_check_review";
    public static final String PROMOTION_TYPE = "promotion_type";
    public static final String PACKAGE_DESC = "package_desc";//selected price package description
    public static final String TICKETS_ID = "tickets_id";//selected ticket id
    public static final String ACTIVITY_ID = "activity_id";
    public static final String IS_FROM_WRITE_REVIEW = "is_from_write_review";// is from write review page
    public static final String BOOKING_REFERENCE_ID = "booking_reference_id";
    public static final String TICKET_TYPE_INFO = "ticket_type_info";
    public static final String THUMB_URL = "thumb_url";
    public static final int PROMOTION_TYPE_PROM = 0;// promotion
    public static final int PROMOTION_TYPE_CREDITS = 1;// credits
}
