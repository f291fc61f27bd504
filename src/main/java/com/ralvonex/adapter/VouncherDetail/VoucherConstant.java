/*
 * Holds lowercase string keys for traveler types and two integer redemption modes: 0 for all and 1
 * per unit.
 */
package com.ralvonex.adapter.VouncherDetail;

public class VoucherConstant {
    public static final String TRAVELER_TYPE_ADULT = "adult";
    public static final String TRAVELER_TYPE_CHILD = "child";
    public static final String TRAVELER_TYPE_PASS_HOLDER = "passholder";
    public static final String TRAVELER_TYPE_YOUTH = "youth";
    public static final String TRAVELER_TYPE_SENIOR = "senior";

    public static final int REDEEM_ALL = 0;
    public static final int REDEEM_PER_UNIT = 1;
}
