/*
 * Lists the server status codes that count as stock or booking-availability errors, and tests a
 * status against them. isStockError only sees the codes gathered into STOCK_ERRORS, which holds
 * all eighteen constants declared here.
 */
package com.ralvonex.constants;

import android.text.TextUtils;

public class StockErrorConstants {
    public static final String ACTIVITY_SOLD_OUT = "040028";

    public static final String ACTIVITY_OFFLINE = "040022";

    public static final String PACKAGE_SOLD_OUT = "040031";

    public static final String PACKAGE_OFFLINE = "040015";

    public static final String TIMESLOT_SOLD_OUT = "040024";

    public static final String TIMESLOT_SKU_OFFLINE = "040018";

    public static final String TIMESLOT_SCHEDULE_UNAVALIABLE = "040025";

    public static final String TIMESLOT_SCHEDULE_UNEXIST = "040023";

    public static final String TIMESLOT_UNIT_SOLD_OUT = "040032";

    public static final String BOOKING_DATA_UPDATE = "040039";

    public static final String UNIT_OFF_LINE = "040040";

    public static final String DATE_HAS_EXPIRED = "5045";

    /**
     * PCK 价格调整 价格超过
     */
    public static final String PCK_MORE_THAN_MAX_BUY = "040016";

    /**
     * PCK 价格调整 少于最小数量
     */
    public static final String PCK_LESS_THAN_MIN_BUY = "040017";


    public static final String PCK_SHOPC_MORE_THAN_MAX_BUY = "040027";
    /**
     * PCK accessibility active 修改
     */
    public static final String PCK_MAX_MIN_CHANGE = "040020";
    /**
     * 购买的数量超限，sku 无法满足用户的购买需求
     */
    public static final String BUY_MAX_OVER_TAKE = "040019";


    /**
     * activity必选unit
     */
    public static final String UNIT_MUST_BUY = "040033";

    /**
     * A code declared above but not added to this array is not treated as a stock error. Order
     * within the array does not change the result, since the scan returns at any match.
     */
    public static String[] STOCK_ERRORS = {ACTIVITY_SOLD_OUT, ACTIVITY_OFFLINE, PACKAGE_SOLD_OUT, PACKAGE_OFFLINE, TIMESLOT_SOLD_OUT, TIMESLOT_SKU_OFFLINE, TIMESLOT_SCHEDULE_UNAVALIABLE, TIMESLOT_SCHEDULE_UNEXIST, TIMESLOT_UNIT_SOLD_OUT, BOOKING_DATA_UPDATE, UNIT_OFF_LINE, PCK_MAX_MIN_CHANGE, BUY_MAX_OVER_TAKE, UNIT_MUST_BUY, PCK_LESS_THAN_MIN_BUY, PCK_MORE_THAN_MAX_BUY, PCK_SHOPC_MORE_THAN_MAX_BUY, DATE_HAS_EXPIRED};

    /**
     * Exact string match over the array. "040028" matches ACTIVITY_SOLD_OUT, but "40028" does not,
     * so leading zeros must be kept. A null or empty status matches no entry and returns false.
     */
    public static boolean isStockError(String status) {
        for (String error : STOCK_ERRORS) {
            if (TextUtils.equals(error, status)) {
                return true;
            }
        }
        return false;
    }
}
