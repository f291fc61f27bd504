/*
 * Plain mutable holder with public fields for a link, its host and title, many string ids and
 * search parameters, order and payment references, and boolean flags. It has no behavior beyond a
 * toString summary. Callers fill and read the fields directly, so nothing is validated, and any
 * field not set stays null, false or the default given at its declaration.
 */
package com.ralvonex.bean;

import androidx.annotation.Nullable;

public class LinkActionParseBean {
    /**
     * Starts at -1 instead of the int default 0.
     */
    public int requestCodeLogin = -1;
    public String merchantLanguage;
    public String link;
    public String title;
    public String host;
    public String l0id;
    public String l1id;
    public String l2id;
    public String l3id;

    public String activityId;
    public String entrance;
    public String search_key;
    public String search_location;
    public String search_location_type;
    public String search_tag_ids;
    public String search_template_ids;
    public String search_type;
    public String shoppingCartId;
    public String cityId;
    public String couponCode;
    public String categoryId;
    public String themeId;
    public String menuId;
    public String id;
    public boolean needAppLogin;
    public boolean checkPhoneAndEmailBind = false;
    public boolean isTokenExpired = false;

    /**
     * Starts true, as does isDirectPop, so both read true until a caller sets them false.
     */
    public boolean isLinkActionCorrect = true;
    public boolean isDirectPop = true;
    public boolean is_dialog;
    public boolean is_independent;
    public boolean isHotels = false;

    public String is_from_search_home;
    public String search_country_id;


    public String search_city_id;

    public String voucherToken;
    public String reviewTicketId;
    public String orderNo;
    public String orderGuid;
    public String orderLanguage;
    public boolean hasPreTrack;

    public String campaign;
    public String entrance_path;
    public boolean preview = false;
    public String city_name;
    public String pageType;
    public String region_type;
    public String country_name;
    public String nsw_option_status;
    public String confirmType;
    public String settlementType;
    public String countryId;

    public String booking_ef_no;
    public String paymentAssetNo;
    @Nullable
    public String rate;
    public String combineType;
    public String show_front_ids;
    public String un_show_front_ids;
    public String wish_tab_tag;
    public String rail_type;
    @Nullable
    public String webviewUrl;
    public String product_type;
    public String product_type_id;
    public String aid;
    public String eventId;
    public String room_id;
    public String srv_option_status;
    public String thirdparty;
    public String ticketStatus;
    /**
     * Starts true, unlike the boolean fields declared beside it.
     */
    public boolean forceNotChangeCurrency = true;
    public boolean is_destination_independent = false;
    public boolean needPop = false;

    @Override
    public String toString() {
        // Joins only a subset of fields with no escaping, so a null field prints as the text null
        // and the result is for reading, not for parsing back.
        return "link:" + link + ",host:" + host + ",activityId:" + activityId + ",cityId" + cityId + ",themeId:"
                + themeId + ",categoryId:" + categoryId + ",campaign:" + campaign + ",aid:" + aid+",voucherToken:"+voucherToken+",webviewUrl:"+webviewUrl + ",reviewTicketId:"+reviewTicketId + ",isLinkActionCorrect:"+isLinkActionCorrect + "，room_id:"+room_id;
    }
}
