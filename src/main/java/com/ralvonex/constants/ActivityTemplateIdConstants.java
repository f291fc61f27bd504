/*
 * Classifies ticket template ids into booleans and into screen or vertical names, using an
 * activity subtype string for YSIM. Predicates compare against the id constants, and the composite
 * checks and name builders chain them in a fixed if-else order, so the first matching branch
 * decides. YSIM (9) is the only template whose answer depends on the subtype; a null or
 * unrecognised subtype counts as neither buy nor top-up.
 */
package com.ralvonex.constants;

import android.text.TextUtils;

public class ActivityTemplateIdConstants {

    public static final int TEMPLATE_ID_SIM_CARD = 8; //Sim card 模版替换
    public static final int TEMPLATE_ID_YSIM = 9; //YSIM

    public static final int TEMPLATE_ID_WIFI = 7; //Wifi card 模版替换

    public static final int TEMPLATE_ID_FNB = 4; // FNB

    public static final int TEMPLATE_ID_CHINA_RAIL = 12; // China Rail

    public static final int TEMPLATE_ID_RAIL_EUROPE = 11; // Rail Europe

    /**
     * Private, so callers test these ids only through isAirportTransfer and isHotelVoucher.
     */
    private static final int TEMPLATE_ID_AIRPORT_TRANSFER = 13; // Airport Transfer
    private static final int TEMPLATE_ID_HOTEL_VOUCHER = 14;

    /**
     * Matched with TextUtils.equals, which accepts null without throwing; case must match exactly.
     */
    private static final String ACTIVITY_SUBTYPE_YSIM_BUY = "ysim_buy"; //Ysim
    private static final String ACTIVITY_SUBTYPE_YSIM_TOP_UP = "ysim_top_up"; //Ysim


    public static boolean isWifi(int ticketTemplateId) {
        return ticketTemplateId == TEMPLATE_ID_WIFI;
    }

    public static boolean isSimCard(int ticketTemplateId) {
        return ticketTemplateId == TEMPLATE_ID_SIM_CARD;
    }

    public static boolean isYSim(int ticketTemplateId) {
        return ticketTemplateId == TEMPLATE_ID_YSIM;
    }

    /**
     * Both the YSIM id and the exact subtype must match; a top-up subtype on any other template
     * gives false.
     */
    public static boolean isYSimTopUp(int ticketTemplateId, String activitySubType) {
        return isYSim(ticketTemplateId) && TextUtils.equals(activitySubType, ACTIVITY_SUBTYPE_YSIM_TOP_UP);
    }

    public static boolean isYSimBuy(int ticketTemplateId, String activitySubType) {
        return isYSim(ticketTemplateId) && TextUtils.equals(activitySubType, ACTIVITY_SUBTYPE_YSIM_BUY);
    }

    //是否有开始时间
    public static boolean isHaveBeginTime(int ticketTemplateId, String activitySubType) {
        // YSIM with a non-buy subtype falls through to default and returns false; YSIM buy returns
        // true.
        switch (ticketTemplateId) {
            case TEMPLATE_ID_WIFI:
            case TEMPLATE_ID_SIM_CARD:
                return true;
            case TEMPLATE_ID_YSIM:
                if (isYSimBuy(ticketTemplateId, activitySubType))
                    return true;
            default:
                return false;
        }
    }

    //是否有结束时间
    public static boolean isHaveEndTime(int ticketTemplateId) {
        // Only WiFi (7) has an end time; SIM card (8) has a begin time but no end time.
        if (isWifi(ticketTemplateId)) {
            return true;
        }
        return false;
    }

    public static boolean shouldShowCityExploreInShoppingComplete(int ticketTemplateId) {
        // False for 7, 8, 9 and 11; every other id, unknown ones included, returns true.
        return !isWifi(ticketTemplateId)
                && !isYSim(ticketTemplateId)
                && !isSimCard(ticketTemplateId)
                && !isRailEurope(ticketTemplateId);
    }

    //取货还货地点是否需要动态显示
    public static boolean isPickUpReturnTextDynamic(int ticketTemplateId) {
        // Same set as isWifiYsimSimCard; YSIM counts whatever its subtype, unlike in
        // isShowPickUpLocation.
        if (isWifi(ticketTemplateId)) return true;
        if (isSimCard(ticketTemplateId)) return true;
        if(isYSim(ticketTemplateId)) return true;
        return false;
    }

    /**
     * 获取活动类型
     */
    public static String getActivityCategory(int ticketTemplateId, String activitySubType) {
        // Ids 11, 12 and 13 match no branch and reach the fallback, e.g. 12 gives ACTIVITY_SCREEN
        // followed by " 12"; YSIM with any subtype other than top-up, null included, gets
        // SIM_BOOKING_SCREEN.
        if (isFnb(ticketTemplateId)) {
            return ScreenConstant.FNB_ACTIVITY_SCREEN;
        } else if (isNormalActivity(ticketTemplateId)) {
            return ScreenConstant.ACTIVITY_SCREEN;
        } else if (isWifi(ticketTemplateId)) {
            return ScreenConstant.WIFI_ACTIVITY_SCREEN;
        } else if (isSimCard(ticketTemplateId)) {
            return ScreenConstant.SIM_CARD_ACTIVITY_SCREEN;
        } else if (isYSim(ticketTemplateId)) {
            if (isYSimTopUp(ticketTemplateId, activitySubType)) {
                return ScreenConstant.SIM_TOP_UP_SCREEN;
            } else {
                return ScreenConstant.SIM_BOOKING_SCREEN;
            }
        } else if (isHotelVoucher(ticketTemplateId)) {
            return ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER;
        }
        return ScreenConstant.ACTIVITY_SCREEN + " " + ticketTemplateId;

    }

    /**
     * 获取booking 页面的screen_name
     */
    public static String getBookingCategory(int ticketTemplateId, String activitySubType) {
        // Branches mirror getActivityCategory, appending a suffix to BOOKING_OPTION_SCREEN; an
        // unmatched id such as 13 yields BOOKING_OPTION_SCREEN + " 13".
        if (isFnb(ticketTemplateId)) {
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - F&B";
        } else if (isNormalActivity(ticketTemplateId)) {
            return ScreenConstant.BOOKING_OPTION_SCREEN;
        } else if (isWifi(ticketTemplateId)) {
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - WiFi";
        } else if (isSimCard(ticketTemplateId)) {
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - SIM Card";
        } else if (isYSim(ticketTemplateId)) {
            if (isYSimTopUp(ticketTemplateId, activitySubType)) {
                return ScreenConstant.BOOKING_OPTION_SCREEN + " - YSIM Top Up";
            } else {
                return ScreenConstant.BOOKING_OPTION_SCREEN + " - YSIM Card";
            }
        } else if (isHotelVoucher(ticketTemplateId)) {
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - Hotel Voucher";
        }
        return ScreenConstant.BOOKING_OPTION_SCREEN + " " + ticketTemplateId;
    }

    public static boolean isNormalActivity(int ticketTemplateId) {
        // Every id below 7 except FNB's 4 counts, zero and negatives included: 0, 1, 2, 3, 5 and 6
        // give true, and 7 or above never does.
        return ticketTemplateId < 7 && ticketTemplateId != 4;
    }

    /**
     * 需要显示价格承诺的活动
     */
    public static boolean needShowPriceGuarantee(int ticketTemplateId) {
        // True for every id except 7, 8 and 9.
        return !isWifi(ticketTemplateId) && !isSimCard(ticketTemplateId) && !isYSim(ticketTemplateId);
    }


    public static boolean isFnb(int ticketTemplateId) {
        return ticketTemplateId == TEMPLATE_ID_FNB;
    }

    /**
     * Equal to isPickUpReturnTextDynamic for every id.
     */
    public static boolean isWifiYsimSimCard(int ticktTemplateId) {
        return ticktTemplateId == TEMPLATE_ID_WIFI || ticktTemplateId == TEMPLATE_ID_SIM_CARD || ticktTemplateId == TEMPLATE_ID_YSIM;

    }

    /**
     * 是否走sku预订流程 (SkuDialog / SkuBookingActivity)
     * Every template books through the SKU flow, as on the newer detail page (BookingManager):
     * SkuDialog itself sends WiFi, SIM card and YSIM to WifiBookingActivity.
     */
    public static boolean isSkuBooking(int ticketTemplateId) {
        return true;
    }

    public static boolean isShowPickupAndReturnTime(int ticketTemplateId, String activitySubType) {
        // Pickup and return times show exactly when a begin time exists, so both follow
        // isHaveBeginTime.
        return isHaveBeginTime(ticketTemplateId, activitySubType);
    }

    public static String getVerticalType(int ticketTemplateId, String activitySubType) {
        if(isWifi(ticketTemplateId) || isSimCard(ticketTemplateId)) {
            return "WiFi & SIM";
        } else if (isYSim(ticketTemplateId)) {
            // A YSIM subtype that is neither buy nor top-up leaves this branch without returning,
            // so the method ends at return null.
            if (isYSimBuy(ticketTemplateId, activitySubType)) {
                return "Ysim";
            } else if (isYSimTopUp(ticketTemplateId, activitySubType)) {
                return "Ysim Top Up";
            }
        } else if (isRailEurope(ticketTemplateId)) {
            return "Europe Rail Vertical Page";
        } else if (isFnb(ticketTemplateId)) {
            return "F&B";
        } else if (isYSim(ticketTemplateId)) {
            return "Ysim";
        } else if (isChinaRail(ticketTemplateId)) {
            return "China Rail Vertical Page";
        } else if (isHotelVoucher(ticketTemplateId)) {
            return "Hotel Voucher";
        }
        // Null for any id without a label, such as 1 or 13; callers must handle it.
        return null;
    }

    public static boolean isShowPickUpLocation(int ticketTemplateId, String activitySubType) {
        // Same result as isHaveBeginTime for every input: WiFi and SIM card always, and YSIM only
        // with the buy subtype.
        switch (ticketTemplateId) {
            case TEMPLATE_ID_WIFI:
            case TEMPLATE_ID_SIM_CARD:
                return true;
            case TEMPLATE_ID_YSIM:
                if (isYSimBuy(ticketTemplateId, activitySubType))
                    return true;
            default:
                return false;
        }
    }

    public static boolean isOpenTicket(int ticketTemplateId) {
        // Only the hotel voucher template (14) counts as an open ticket.
        return isHotelVoucher(ticketTemplateId);
    }

    /**
     * 是否是RailEurope
     */
    public static final boolean isRailEurope(int ticketTemplate) {
        return ticketTemplate == TEMPLATE_ID_RAIL_EUROPE;
    }

    public static final boolean isChinaRail(int ticketTemplate) {
        return ticketTemplate == TEMPLATE_ID_CHINA_RAIL;
    }

    /**
     * Airport transfer (13) has no branch in getActivityCategory, getBookingCategory or
     * getVerticalType, so those return their fallback values for it.
     */
    public static final boolean isAirportTransfer(int ticketTemplate) {
        return ticketTemplate == TEMPLATE_ID_AIRPORT_TRANSFER;
    }

    public static final boolean isHotelVoucher(int ticketTemplate) {
        return ticketTemplate == TEMPLATE_ID_HOTEL_VOUCHER;
    }
}
