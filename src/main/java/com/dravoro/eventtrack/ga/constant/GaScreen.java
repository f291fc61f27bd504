package com.dravoro.eventtrack.ga.constant;

/**
 * Screen and category names reported to Google Analytics, under the name these callers use: the
 * values are the ones in {@link ScreenConstant}.
 */
public class GaScreen extends ScreenConstant {
    public static String ADD_NEW_CARD_PAGE = "Add New Card Screen";
    public static String APPLY_PROMO_CODE_PAGE = "Apply Promo Code Screen";
    public static String AIRPORT_TRANSFER_VIEW_VEHICLE_ORDER_DETAILS_SCREEN = "Airport Transfer Vehicle Order Details Screen";
}
