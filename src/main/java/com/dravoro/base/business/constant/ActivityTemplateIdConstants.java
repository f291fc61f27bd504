/*
 * Maps an integer product template id, plus a productType string for YSim products, to analytics
 * screen names, vertical labels and yes/no display rules. The single-type checks compare the id
 * with one or two constants, isPTPActivity looks it up in an id array, and isNormalActivity tests
 * a range. The higher-level methods chain those checks in a fixed order and return on the first
 * match. YSim (id 9) is the only template whose answers also depend on productType, which is
 * compared with the buy and top-up values in YSimCardConstant. Every member is static; there is no
 * instance state.
 */
package com.dravoro.base.business.constant;

import android.text.TextUtils;

import com.dravoro.eventtrack.ga.constant.ScreenConstant;

import java.util.Arrays;

/**
 * Constant Class to
 * 1. define activity/ticket type & name
 * 2. check whether activity/ticket type
 * <p>
 * remind:
 * activity/ticket name is related to GA
 */
public class ActivityTemplateIdConstants {

    /**
     * Template ids are not contiguous. No constant uses 6, 10, 20 or 33, and the hotel,
     * entertainment and combo ids jump to 101, 100 and 109, so range tests like isNormalActivity
     * depend on these exact values.
     */
    public static final int TEMPLATE_ID_ATTRACTIONS_SHOW = 1;
    public static final int TEMPLATE_ID_TOURS_SIGHTSEEING = 2;
    public static final int TEMPLATE_ID_ACTIVITIES_EXPERIENCES = 3;
    public static final int TEMPLATE_ID_FNB = 4;
    public static final int TEMPLATE_ID_TRANSPORT_TRAVEL_SERVICE = 5;
    public static final int TEMPLATE_ID_WIFI = 7;
    public static final int TEMPLATE_ID_SIM_CARD = 8;
    public static final int TEMPLATE_ID_YSIM = 9;
    public static final int TEMPLATE_ID_CHINA_RAIL = 12;
    public static final int TEMPLATE_ID_RAIL_EUROPE = 11;
    public static final int TEMPLATE_ID_AIRPORT_TRANSFER = 13;
    public static final int TEMPLATE_ID_HOTEL_VOUCHER = 14;
    public static final int TEMPLATE_ID_CAR_RENTAL = 15;
    public static final int TEMPLATE_ID_HOTEL_API = 16;
    /**
     * Only isHotelApiOrCombo checks this id, together with 16; getVerticalType returns null for
     * it.
     */
    public static final int TEMPLATE_ID_HOTEL_COMBO_PACKAGE = 109;
    public static final int TEMPLATE_ID_JR_PTP = 17;
    public static final int TEMPLATE_ID_TAIWAN_BUS = 18;
    /**
     * Same value as TEMPLATE_ID_TAIWAN_BUS, so isCityBus and isTaiWanBus give the same answer for
     * every id, and getVerticalType labels 18 as the Taiwan bus vertical.
     */
    public static final int TEMPLATE_ID_CITY_BUS = 18;
    public static final int TEMPLATE_ID_GIFT_CARD = 19;
    public static final int TEMPLATE_ID_THAILAND_FERRIES = 21;
    public static final int TEMPLATE_ID_VIETNAM_FERRIES = 22;
    public static final int TEMPLATE_ID_INDONESIA_FERRIES = 23;
    public static final int TEMPLATE_ID_SINGAPORE_FERRIES = 24;
    public static final int TEMPLATE_ID_MALAYSIA_FERRIES = 25;
    public static final int TEMPLATE_ID_JAPAN_FERRIES = 26;
    public static final int TEMPLATE_ID_HONG_KONG_FERRIES = 27;
    public static final int TEMPLATE_ID_EUROPEAN_FERRIES = 28;
    public static final int TEMPLATE_ID_AUSTRALIA_BUS = 29;
    public static final int TEMPLATE_ID_RUSSIAN_BUS = 30;
    public static final int TEMPLATE_ID_EUROPEAN_BUS = 31;
    public static final int TEMPLATE_ID_THAILAND_BUS = 32;
    public static final int TEMPLATE_ID_VIETNAM_BUS = 34;
    public static final int TEMPLATE_ID_JAPANESE_BUS = 35;
    public static final int TEMPLATE_ID_PHILIPPINES_BUS = 36;
    public static final int TEMPLATE_ID_INDONESIAN_BUS = 37;
    public static final int TEMPLATE_ID_KOREAN_RAILS = 38;
    public static final int TEMPLATE_ID_TAIWAN_RAILS = 39;
    public static final int TEMPLATE_ID_AUSTRALIAN_RAILS = 40;
    public static final int TEMPLATE_ID_VIETNAM_RAILS = 41;
    public static final int TEMPLATE_ID_RUSSIAN_RAILS = 42;
    public static final int TEMPLATE_ID_AMERICAN_RAILS = 43;
    public static final int TEMPLATE_ID_CANADIAN_RAILS = 44;
    /**
     * Only isHotelVoucherNew matches 101; isHotelVoucher tests 14, so the screen name, booking
     * name and vertical methods treat 101 as an unknown id.
     */
    public static final int TEMPLATE_ID_HOTEL_VOUCHER_NEW = 101;
    /**
     * Only isEvent checks 100. getVerticalType returns null for it, and getActivityCategory falls
     * to its default branch, giving the activity screen name followed by " 100".
     */
    public static final int TEMPLATE_ID_ENTERTAINMENT = 100;


    /**
     * These labels are returned verbatim by getVerticalType, so editing a string changes the
     * category reported for that template.
     */
    public static final String VERTICAL_TYPE_WIFI_SIM = "WiFi & SIM";
    public static final String VERTICAL_TYPE_YSIM = "Ysim";
    public static final String VERTICAL_TYPE_YSIM_TOP_UP = "Ysim Top Up";
    public static final String VERTICAL_TYPE_FNB = "F&B";
    public static final String VERTICAL_TYPE_CHINA_RAIL = "China Rail Vertical Page";
    public static final String VERTICAL_HOTEL_VOUCHER = "Hotel Voucher";
    public static final String VERTICAL_AIRPORT_TRANSFERS_VERTICAL_PAGE = "Airport Transfers Vertical Page";
    public static final String VERTICAL_EUROPE_RAIL = "Europe Rail Vertical Page";
    public static final String VERTICAL_ATTRACTIONS_SHOWS = "Attractions & Shows";
    public static final String VERTICAL_ACTIVITIES_EXPERIENCES = "Activities & Experiences";
    public static final String VERTICAL_TRANSPORT_TRAVEL_SERVICE = "Transport & Travel Service ";
    public static final String VERTICAL_TOURS_SIGHTSEEING = "Tours & Sightseeing";
    public static final String VERTICAL_TRANSPORT_CAR_RENTAL = "Car Rental";
    public static final String VERTICAL_JR_PTP = "JR PTP";
    public static final String VERTICAL_TW_BUS = "TW Bus";
    /**
     * The ferry, bus and rail labels map one to one onto template ids 21 to 44 through the
     * explicit comparisons at the end of getVerticalType.
     */
    public static final String THAILAND_FERRIES = "Thailand Ferries";
    public static final String VIETNAM_FERRIES = "Vietnam Ferries";
    public static final String INDONESIA_FERRIES = "Indonesia Ferries";
    public static final String SINGAPORE_FERRIES = "Singapore Ferries";
    public static final String MALAYSIA_FERRIES = "Malaysia Ferries";
    public static final String JAPAN_FERRIES = "Japan Ferries";
    public static final String HONG_KONG_FERRIES = "Hong Kong Ferries";
    public static final String EUROPEAN_FERRIES = "European Ferries";
    public static final String AUSTRALIA_BUS = "Australia Bus";
    public static final String RUSSIAN_BUS = "Russian Bus";
    public static final String EUROPEAN_BUS = "European Bus";
    public static final String THAILAND_BUS = "Thailand Bus";
    public static final String VIETNAM_BUS = "Vietnam Bus";
    public static final String JAPANESE_BUS = "Japanese Bus";
    public static final String PHILIPPINES_BUS = "Philippines Bus";
    public static final String INDONESIAN_BUS = "Indonesian Bus";
    public static final String KOREAN_RAILS = "Korean Rails";
    public static final String TAIWAN_RAILS = "Taiwan Rails";
    public static final String AUSTRALIAN_RAILS = "Australian Rails";
    public static final String VIETNAM_RAILS = "Vietnam Rails";
    public static final String RUSSIAN_RAILS = "Russian Rails";
    public static final String AMERICAN_RAILS = "American Rails";
    public static final String CANADIAN_RAILS = "Canadian Rails";

    /**
     * Tests F&B first, then ids below 7 other than 4, then WiFi, SIM card, YSim and hotel voucher.
     * Any other id gets the generic activity screen name plus a space and the id, e.g. 15 gives
     * ACTIVITY_SCREEN + " 15". productType is read only for YSim.
     */
    public static String getActivityCategory(final int templateId, String productType) {
        if (isFnb(templateId))
            return ScreenConstant.FNB_ACTIVITY_SCREEN;
        else if (isNormalActivity(templateId))
            return ScreenConstant.ACTIVITY_SCREEN;
        else if (isWifi(templateId))
            return ScreenConstant.WIFI_ACTIVITY_SCREEN;
        else if (isSimCard(templateId))
            return ScreenConstant.SIM_CARD_ACTIVITY_SCREEN;
        else if (isYSim(templateId)) {
            // A YSim product gets the top-up screen only when productType matches the top-up
            // value; null, the buy value or anything else selects the booking screen.
            return isYSimTopUp(templateId, productType) ? ScreenConstant.SIM_TOP_UP_SCREEN :
                    ScreenConstant.SIM_BOOKING_SCREEN;
        } else if (isHotelVoucher(templateId))
            return ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER;
        else
            return ScreenConstant.ACTIVITY_SCREEN + " " + templateId;
    }

    /**
     * Uses the same check order as getActivityCategory, but every result starts with the booking
     * option screen name and adds a suffix per type. Unknown ids append a space and the id, e.g.
     * 12 gives BOOKING_OPTION_SCREEN + " 12".
     */
    public static String getBookingCategory(final int templateId, String productType) {
        if (isFnb(templateId))
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - F&B";
        else if (isNormalActivity(templateId))
            return ScreenConstant.BOOKING_OPTION_SCREEN;
        else if (isWifi(templateId))
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - WiFi";
        else if (isSimCard(templateId))
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - SIM Card";
        else if (isYSim(templateId)) {
            // Only the top-up productType picks the top-up suffix; any other value, null included,
            // yields the card suffix.
            return isYSimTopUp(templateId, productType) ? ScreenConstant.BOOKING_OPTION_SCREEN + " - YSIM Top Up" : ScreenConstant.BOOKING_OPTION_SCREEN + " - YSIM Card";
        } else if (isHotelVoucher(templateId))
            return ScreenConstant.BOOKING_OPTION_SCREEN + " - Hotel Voucher";
        else
            return ScreenConstant.BOOKING_OPTION_SCREEN + " " + templateId;
    }


    /**
     * 判断ticket 是否是fnb open ticket
     */
    public static boolean isFnbOpenTicket(String openTicket, int templateId) {
        // The emptiness check runs first, so a null openTicket returns false rather than reaching
        // equals. Only the exact string "0" together with template 4 returns true.
        return !TextUtils.isEmpty(openTicket) && openTicket.equals("0")
                && ActivityTemplateIdConstants.isFnb(templateId);
    }

    /**
     * 判断ticket 是否是open ticket
     */
    public static boolean isOpenTicket(final int ticketMode) {
        // The argument goes straight to isHotelVoucher, so this returns true only when it equals
        // 14.
        return isHotelVoucher(ticketMode);
    }

    /**
     * 是否是Tour&Ticket&Transfer的astivity
     */
    public static boolean isTTDActivity(final int templateId) {

        // True for ids 1, 2, 3 and 5. F&B (4) is excluded even though it sits in the same low
        // range.
        return isAttractionsAndShows(templateId)
                || isToursAndSightseeing(templateId)
                || isActivitiesAndExperiences(templateId)
                || isTransportAndTravelService(templateId);

    }

    /**
     * 判断ticket是否有开始时间
     */
    public static boolean isHaveBeginTime(final int templateId, String productType) {
        // WiFi and SIM card always have a begin time. YSim has one only for the buy productType,
        // so a top-up returns false, and every other id returns false.
        if (isWifi(templateId)) {
            return true;
        } else if (isSimCard(templateId)) {
            return true;
        } else if (isYSim(templateId)) {
            return isYSimBuy(templateId, productType);
        } else
            return false;
    }

    /**
     * Both the template id and productType must match. TextUtils.equals never equates null with
     * the non-null buy constant, so a null productType gives false.
     */
    public static boolean isYSimBuy(int templateId, String productType) {
        return isYSim(templateId) && TextUtils.equals(productType, YSimCardConstant.ACTIVITY_TYPE_YSIM_BUY);
    }

    /**
     * Mirrors isYSimBuy for the top-up value. For a YSim id whose productType is neither value,
     * both checks return false.
     */
    public static boolean isYSimTopUp(int templateId, String productType) {
        return isYSim(templateId) && TextUtils.equals(productType, YSimCardConstant.ACTIVITY_TYPE_YSIM_TOP_UP);
    }

    /**
     * Only WiFi (7) has an end time; SIM card and YSim have begin times but no end time here.
     */
    public static boolean isHaveEndTime(final int templateId) {
        if (isWifi(templateId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否显示价格保证
     */
    public static boolean needShowPriceGuarantee(final int templateId) {
        // Hides the guarantee for WiFi, SIM card and YSim (7, 8, 9) and shows it for every other
        // id, including ids that match no constant.
        if (ActivityTemplateIdConstants.isWifi(templateId)) {
            return false;
        } else if (ActivityTemplateIdConstants.isSimCard(templateId)) {
            return false;
        } else if (ActivityTemplateIdConstants.isYSim(templateId)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isWifi(final int templateId) {
        return templateId == TEMPLATE_ID_WIFI;
    }

    public static boolean isSimCard(final int templateId) {
        return templateId == TEMPLATE_ID_SIM_CARD;
    }

    public static boolean isYSim(final int templateId) {
        return templateId == TEMPLATE_ID_YSIM;
    }

    public static boolean isFnb(final int templateId) {
        return templateId == TEMPLATE_ID_FNB;
    }

    public static boolean isAttractionsAndShows(final int templateId) {
        return templateId == TEMPLATE_ID_ATTRACTIONS_SHOW;
    }

    public static boolean isToursAndSightseeing(final int templateId) {
        return templateId == TEMPLATE_ID_TOURS_SIGHTSEEING;
    }

    public static boolean isActivitiesAndExperiences(final int templateId) {
        return templateId == TEMPLATE_ID_ACTIVITIES_EXPERIENCES;
    }

    public static boolean isTransportAndTravelService(final int templateId) {
        return templateId == TEMPLATE_ID_TRANSPORT_TRAVEL_SERVICE;
    }

    public static boolean isHotelVoucher(final int templateId) {
        return templateId == TEMPLATE_ID_HOTEL_VOUCHER;
    }

    public static boolean isCarRental(final int templateId) {
        return templateId == TEMPLATE_ID_CAR_RENTAL;
    }

    /**
     * Matches either the hotel API id 16 or the combo package id 109.
     */
    public static boolean isHotelApiOrCombo(final int templateId) {
        return templateId == TEMPLATE_ID_HOTEL_API || templateId == TEMPLATE_ID_HOTEL_COMBO_PACKAGE;
    }

    public static boolean isAirportTransfer(final int templateId) {
        return templateId == TEMPLATE_ID_AIRPORT_TRANSFER;
    }

    public static boolean isChinaRail(final int templateId) {
        return templateId == TEMPLATE_ID_CHINA_RAIL;
    }

    public static boolean isRailEurope(final int templateId) {
        return templateId == TEMPLATE_ID_RAIL_EUROPE;
    }

    public static boolean isJrPTP(final int templateId) {
        return templateId == TEMPLATE_ID_JR_PTP;
    }

    public static boolean isPTPActivity(final int templateId) {
        // Arrays.asList wraps the Integer array, and contains autoboxes templateId and compares
        // with equals, so the test is by value. The array holds the literal ids 21 to 44 without
        // 33, plus 17 and 18, so changing a constant does not update it. For example, 17 and 18
        // return true while 11 and 12 return false.
        return Arrays.asList(PTP_TEMPLATE_GROUP).contains(templateId);
    }

    public static boolean isTaiWanBus(final int templateId) {
        return templateId == TEMPLATE_ID_TAIWAN_BUS;
    }

    public static boolean isCityBus(final int templateId) {
        return templateId == TEMPLATE_ID_CITY_BUS;
    }

    public static boolean isGiftCard(final int templateId) {
        return templateId == TEMPLATE_ID_GIFT_CARD;
    }

    /**
     * 判断是否是详情页普通模板的商品
     */
    public static boolean isNormalActivity(final int templateId) {
        // Accepts every id below 7 except 4. So 1, 2, 3 and 5 are true, as are 6, 0 and negative
        // ids, while 7 and above are false.
        return templateId < (TEMPLATE_ID_WIFI) && templateId != TEMPLATE_ID_FNB;
    }


    /**
     * activities 属于PTP类型
     * 包括各国巴士,渡轮,火车
     */
    public static final Integer[] PTP_TEMPLATE_GROUP = {21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 17, 18};

    /**
     * 判断 activity 是pick up&return 是否可以手动输入，
     * 即此时type要是wifi、sim card或者ysim，pickup&return 文字是动态的
     */
    public static boolean isPickUpReturnTextDynamic(int template_id) {
        // True for any WiFi, SIM card or YSim id regardless of productType, the same set that
        // isWifiYsimSimCard accepts.
        if (isWifi(template_id)) {
            return true;
        } else if (isSimCard(template_id)) {
            return true;
        } else {
            return isYSim(template_id);
        }
    }

    /**
     * 是否是Event Details  -- template id 100
     */
    public static boolean isEvent(int template_id) {
        return template_id == TEMPLATE_ID_ENTERTAINMENT;
    }

    /**
     * pickUp Location 是否可以显示
     */
    public static boolean isShowPickUpLocation(int template_id, String productType) {
        // Follows the same rules as isHaveBeginTime: WiFi and SIM card always, YSim only for the
        // buy productType, otherwise false.
        if (ActivityTemplateIdConstants.isWifi(template_id)) {
            return true;
        } else if (ActivityTemplateIdConstants.isSimCard(template_id)) {
            return true;
        } else if (ActivityTemplateIdConstants.isYSim(template_id)) {
            return isYSimBuy(template_id, productType);
        } else {
            return false;
        }
    }


    /**判断是否是wifi ysim simcard **/
    public static boolean isWifiYsimSimCard(final int ticketMode) {
        // True exactly for ids 7, 8 and 9.
        return isWifi(ticketMode) || isSimCard(ticketMode) || isYSim(ticketMode);
    }

    /**
     * 是否是新酒店券模板
     */
    public static boolean isHotelVoucherNew(final int template_id) {
        return template_id == ActivityTemplateIdConstants.TEMPLATE_ID_HOTEL_VOUCHER_NEW;
    }

    /**
     * pickup & return Time model 定义show
     */
    public static boolean isShowPickupAndReturnTime(int template_id, String productType) {
        // Delegates to isHaveBeginTime, so changing the begin-time rules also changes when this
        // time section is shown.
        return isHaveBeginTime(template_id, productType);
    }

    /**
     * 购物完成页是否显示城市探索，wifi、sim、ysim、欧铁不显示
     */
    public static boolean shouldShowCityExploreInShoppingComplete(int template_id) {
        // Returns false for WiFi, YSim, SIM card and Rail Europe (7, 9, 8, 11); every other id,
        // known or not, returns true.
        if (ActivityTemplateIdConstants.isWifi(template_id))
            return false;
        if (ActivityTemplateIdConstants.isYSim(template_id))
            return false;
        if (ActivityTemplateIdConstants.isSimCard(template_id))
            return false;
        if (ActivityTemplateIdConstants.isRailEurope(template_id))
            return false;
        return true;
    }

    /**
     * 浏览屏 category  中，wifi、sim使用自己的category
     */
    public static String getVerticalType(int template_id, String productType) {
        // WiFi and SIM card share one label and are tested before anything else.
        if(isWifi(template_id) || isSimCard(template_id)){
            return ActivityTemplateIdConstants.VERTICAL_TYPE_WIFI_SIM;
        }
        // A YSim id whose productType is neither buy nor top-up matches neither branch. Because
        // the remaining checks sit in the else, it falls through to return null.
        if (isYSim(template_id)) {
            if (isYSimBuy(template_id, productType)) {
                return ActivityTemplateIdConstants.VERTICAL_TYPE_YSIM;
            }
            if (isYSimTopUp(template_id, productType)) {
                return ActivityTemplateIdConstants.VERTICAL_TYPE_YSIM_TOP_UP;
            }
        } else {
            // Non-YSim ids are tested one at a time. Order does not change the result, since each
            // test matches a single value and no two tests here share one.
            if (isRailEurope(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_EUROPE_RAIL;
            }
            if (isFnb(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_TYPE_FNB;
            }
            if (isChinaRail(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_TYPE_CHINA_RAIL;
            }
            if (isHotelVoucher(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_HOTEL_VOUCHER;
            }
            if (isAirportTransfer(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_AIRPORT_TRANSFERS_VERTICAL_PAGE;
            }
            if (isAttractionsAndShows(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_ATTRACTIONS_SHOWS;
            }
            if (isActivitiesAndExperiences(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_ACTIVITIES_EXPERIENCES;
            }
            if (isTransportAndTravelService(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_TRANSPORT_TRAVEL_SERVICE;
            }
            if (isToursAndSightseeing(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_TOURS_SIGHTSEEING;
            }
            if (isCarRental(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_TRANSPORT_CAR_RENTAL;
            }
            if (isJrPTP(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_JR_PTP;
            }
            if (isTaiWanBus(template_id)) {
                return ActivityTemplateIdConstants.VERTICAL_TW_BUS;
            }
            // Ferry, bus and rail ids are compared directly with their constants rather than
            // through helper methods.
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_THAILAND_FERRIES) {
                return ActivityTemplateIdConstants.THAILAND_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_VIETNAM_FERRIES) {
                return ActivityTemplateIdConstants.VIETNAM_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_INDONESIA_FERRIES) {
                return INDONESIA_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_SINGAPORE_FERRIES) {
                return SINGAPORE_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_MALAYSIA_FERRIES) {
                return MALAYSIA_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_JAPAN_FERRIES) {
                return JAPAN_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_HONG_KONG_FERRIES) {
                return HONG_KONG_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_EUROPEAN_FERRIES) {
                return EUROPEAN_FERRIES;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_AUSTRALIA_BUS) {
                return AUSTRALIA_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_RUSSIAN_BUS) {
                return RUSSIAN_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_EUROPEAN_BUS) {
                return EUROPEAN_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_THAILAND_BUS) {
                return THAILAND_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_VIETNAM_BUS) {
                return VIETNAM_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_JAPANESE_BUS) {
                return JAPANESE_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_PHILIPPINES_BUS) {
                return PHILIPPINES_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_INDONESIAN_BUS) {
                return INDONESIAN_BUS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_KOREAN_RAILS) {
                return KOREAN_RAILS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_TAIWAN_RAILS) {
                return TAIWAN_RAILS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_AUSTRALIAN_RAILS) {
                return AUSTRALIAN_RAILS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_VIETNAM_RAILS) {
                return VIETNAM_RAILS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_RUSSIAN_RAILS) {
                return RUSSIAN_RAILS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_AMERICAN_RAILS) {
                return AMERICAN_RAILS;
            }
            if (template_id == ActivityTemplateIdConstants.TEMPLATE_ID_CANADIAN_RAILS) {
                return CANADIAN_RAILS;
            }

        }

        // Reached for ids with no label, such as 16, 19, 100, 101 and 109, and for YSim with an
        // unrecognised productType, so the result can be null.
        return null;
    }
}
