/*
 * Builds Mixpanel analytics events for the app's pages and actions. Each track method fills a new
 * or caller-given JSONObject with string-keyed properties and passes it, with an event name, to
 * MixpanelTracker.track; a JSONException while building is caught and logged, and that event is
 * not sent. Context that must carry from one page to the next lives in one SparseArray reached
 * through getPageJumpData. Save methods put a value under an int key before navigation, and the
 * track method for the page that opens reads it and in most cases removes it, so a value applies
 * to the next matching event only. Activity events fill in city, country, template and vertical
 * data for an activity id from MixPanelDataForActivity, skipping any field equal to -1. The
 * payment-completed paths send one or more item events for each item before a single Payment
 * Completed event for the whole order, and login and sign up refresh the user-level super
 * properties before their own event.
 */
package com.ralvonex.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravoro.account_external.bean.UnreviewBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.CurrencyUtils;
import com.dravoro.base_library.kvdata.cache.OrderKvCache;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.mixpanel.MixpanelTracker;
import com.dravoro.grayscale.abtest.AbTestConstants;
import com.ralvonex.bean.OftenBookedClickParam;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.feature.activity.common.util.ActivityHelper;
import com.ralvonex.modules.fnb_module.vertical.util.DravoroRecommendPageParams;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.airport_transfer.model.bean.MixpanelPayButtonClickBean;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbActionMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBaseActionMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBasePageMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbDealsDiscountMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbDealsDiscountPageMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbReservationPackageMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbRestaurantDistanceMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchActivityPageMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchResultPageMixPanelBean;
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchStartPageMixPanelBean;
import com.ralvonex.modules.fnb_module.reservation_list.view.FnbReservationListFragment;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;
import com.ralvonex.modules.hotel.white_label.view.HotelWhiteLabelActivity;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.modules.shopping_cart.implementation.view.adapter.ShoppingCartAdapter;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.ThemeParkEntranceInfoBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.dravoro.account_external.bean.CouponEntity;
import com.ralvonex.net.paybean.GenerateOrderBean;
import com.ralvonex.modules.pay.model.PayModel;
import com.ralvonex.net.paybean.PayBean;
import com.ralvonex.net.paybean.PaySettlementInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.view.NewActivityView;

import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.cs_kepler.KeplerHelper;
import com.dravoro.multilanguage.external.util.LanguageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelUtil {

    /**
     * Log tag for the LogUtil.e calls that report an exception caught while an event is built; in
     * those cases the event is dropped and only this log line remains.
     */
    private static final String TAG = "MixpanelUtil";

    /**
     * Event name sent by trackWishlistPage, with the count of wishlist groups that are not sold
     * out.
     */
    public static final String WISHLIST_PAGE = "Wishlist Page";

    /**
     * Sent both by trackBookClicked, which adds package ids and names, and by
     * trackActivityBookNowClicked through trackActivityIdEvent, so the same event name arrives
     * with two different property sets.
     */
    public static final String BOOK_NOW_CLICKED = "BookNow_Clicked";
    /**
     * Sent by trackActivityAddToCartClicked through trackActivityIdEvent and by
     * trackActivityPageAddedToCart, which also adds Activity GMV, so one event name arrives with
     * two property sets.
     */
    public static final String ADD_TO_CART_CLICKED = "AddToCart_Clicked";
    /**
     * Property key under which trackAirportConfirmToPay puts the caller's list of selected service
     * names.
     */
    public static final String SELECTED_SERVICE_NAME = "Selected Service Name";


    /*Activity Detail Page*/
    public static final String ADDED_TO_CART = "Added To Cart";
    /**
     * Event name sent by trackAddToWishlist, carrying the activity id, the GMV from
     * CurrencyUtils.getHKDPrice and the cached lookup properties.
     */
    public static final String ADD_TO_WISHLIST = "Add To Wishlist";
    public static final String ADDED_TO_WISHLIST = "Added To Wishlist";
    /**
     * Event names for the activity page buttons; those sent in this class go through
     * trackActivityIdEvent, so they carry the activity id, event type Action and whatever cached
     * vertical, category, city and country exist.
     */
    public static final String ACTIVITY_PAGE_ADD_TO_CART = "Activity Page Add To Cart Clicked";
    public static final String ACTIVITY_PAGE_BOOK_BUTTON_CLICKED = "Activity Page Book Button Clicked";
    /**
     * Sent by trackActivityPageBookNowClicked with no entry point and no page name.
     */
    public static final String ActivityPage_AddToCart_Clicked = "ActivityPage_AddToCart_Clicked";
    public static final String ActivityPage_BookNow_Clicked = "ActivityPage_BookNow_Clicked";
    public static final String ACTIVITY_ERTICAL_CATEGORY_FNB = "F&B Vertical";
    public static final String NOTIFICATION_STATUS = "Notification Status";


    /*Booking Options Popup*/
    public static final String BookNow_NextButton_Clicked = "BookNow_NextButton_Clicked";
    /**
     * Book Now popover events. The impression and next-button events pass no page name, and the
     * confirmed event passes the caller's page name through the three-argument
     * trackActivityIdEvent.
     */
    public static final String BookNow_Popover_Imp = "BookNow_Popover_Imp";
    public static final String BookNow_Confirmed = "BookNow_Confirmed";
    /**
     * Sent by trackBookingOptionsNextButton with the option type saved under key 13, or the
     * main-button label when none was saved.
     */
    public static final String BOOKING_OPTIONS_NEXT_BUTTON = "Booking Options Next Button Clicked (Book Now)";
    /**
     * Event name used by trackBookingOptionsPage; that event sets Event Type to "Page" rather than
     * "Action".
     */
    public static final String Booking_Options_Page = "Booking Options Page";

    /*AddToCart Options Popup*/
    public static final String AddToCart_Popover_Imp = "AddToCart_Popover_Imp";
    /**
     * Add To Cart popover events. Like the Book Now set, only the confirmed event carries a page
     * name.
     */
    public static final String AddToCart_NextButton_Clicked = "AddToCart_NextButton_Clicked";
    public static final String AddToCart_Confirmed = "AddToCart_Confirmed";

    /*PackageOption Popup*/
    public static final String PACKAGEOPTION_POPOVER_IMP = "PackageOption_Popover_Imp";
    /**
     * Package option popover events. Each is sent through the three-argument trackActivityIdEvent
     * with a null page name, so they carry no Page Name property.
     */
    public static final String PACKAGEOPTION_POPOVER_ADDTOCART_CLICKED = "PackageOption_Popover_AddToCart_Clicked";
    public static final String PackageOption_Popover_BookNow_Clicked = "PackageOption_Popover_BookNow_Clicked";
    public static final String PackageOption_AddToCart_Confirmed = "PackageOption_AddToCart_Confirmed";
    public static final String PackageOption_BookNow_Confirmed = "PackageOption_BookNow_Confirmed";



    /* Payment Page */
    public static final String PAYMENTPAGE_PROCESSTOPAY_CONFIRMED = "PaymentPage_ProcessToPay_Confirmed";

    public static final String PAYMENTPAGE_EXTRAINFO_CLICKED = "PaymentPage_ExtraInfo_Clicked";
    public static final String PAYMENTPAGE_SNACKBAR_POPUP = "PaymentPage_SnackBar_PopUp";
    public static final String PAYMENTPAGE_CLICKTOPAY = "PaymentPage_ClickToPay";
    public static final String PAYMENT_PAGE_PER_BOOKING = "Payment Page (Per Booking)";
    public static final String TEST_PAYMENT_PAGE_1 = "Test Payment Page 1";
    public static final String TEST_PAYMENT_PAGE_2 = "Test Payment Page 2";
    /**
     * A page-jump key rather than a length: savePaymentStartTime stores the wall-clock start in
     * milliseconds as text under key 6, and trackGenerateOrder reads it to compute Time Length and
     * then removes it.
     */
    public static final int PAYMENT_TIME_LENGTH = 6;



    /*Shopping Cart Page*/
    public static final String ACTIVITY_PAGE = "Activity Page";


    public static final String TRANSPORTATION = "Transportation";

    /**
     * Provider name property. The airport click events fill it from caller data, and
     * trackActivityOrderedOld fills it from an airport transfer's provider when one is present.
     */
    public static final String PROVIDER_NAME = "Provider Name";

    /**
     * Event name sent by trackPaymentPage, which also consumes the Within Checkout flag.
     */
    public static final String PAYMENT_PAGE = "Payment Page";
    /**
     * Entrance path used by trackActivityPage(ActivityDetailBean). Because it differs from
     * DESTINATION_PAGE, that call also clears any saved activity entrance path.
     */
    public static final String BACK_BUTTON = "Back Button";



    /**
     * Event name for trackSearchResultClick; its List Type values come from the LIST_TYPE
     * constants below.
     */
    public static final String SEARCH_RESULT_CLICK = "Search Result Click";

    /**
     * Event name for trackReviewPage, whose Entrance Path comes from key 18.
     */
    public static final String REVIEW_PAGE = "Review page";

    /**
     * Event name of trackActivityPagePackageOptionsClicked, sent with option type "Package" or
     * "Available Date".
     */
    public static final String ACTIVITY_PAGE_PACKAGE_OPTIONS = "Activity Page Package Options Clicked";


    /**
     * Same text as the literal that savePackageOptionPackage stores as the option type, so the
     * events that read keys 12 and 13 report this label after a package choice.
     */
    public static final String PACKAGE_OPTION_PACKAGE = "Package Option Package";


    /**
     * Sent once per order by either trackPaymentCompleted overload, after that order's per-item
     * events.
     */
    public static final String PAYMENT_COMPLETED = "Payment Completed";

    /**
     * Sent by trackShoppingCartCheckout with arrays built from the checked items only.
     */
    public static final String SHOPPING_CART_CHECKED_OUT = "Shopping Cart Checked Out";

    /**
     * Sent by trackActivityPagePackageOptionClicked right after the older package-options event,
     * so a package choice produces both events.
     */
    public static final String ACTIVITYPAGE_PACKAGEOPTION_CLICKED = "ActivityPage_PackageOption_Clicked";
    //add cart success
    public static final String Added_To_Cart_Page = "Added To Cart Page";

    /**
     * Shared by trackSubmitReview, which sends many activity properties, and trackReview, which
     * sends only a review id and rating.
     */
    public static final String REVIEW_SUBMITTED = "Review Submitted";

    /**
     * Event name for trackHelpfulButtonClick.
     */
    public static final String HELPFUL_BUTTON_CLICKED = "Helpful Button Clicked";

    /**
     * Same text as the literal savePackageOptionAvailableDate stores under keys 12 and 13.
     */
    public static final String PACKAGE_OPTION_AVAILABLE_DATE = "Package Option Available Date";

    /**
     * Event name for trackCountryPage, whose entrance path comes from key 14.
     */
    public static final String COUNTRY_PAGE = "Country Page";

    public static final String REGISTER_METHOD_FACEBOOK = "Facebook";

    /**
     * Page name for the F&B city selection screen; the event itself is sent by
     * trackFnbCitySelectPage under a name the caller chooses.
     */
    public static final String FNB_CITY_SELECT_PAGE = "F&B City Selection Page";


    /* Properties */
    public static final String PROPERTIES_ENTRY_POINT = "Entry Point";

    /**
     * Property for the way the user reached a booking step. It is filled from getEntryPoint, from
     * the bottomType mapping in trackAttributeSelected, or from a caller value in
     * trackDateSelected, and left out when empty.
     */
    public static final String PROPERTIES_USER_GROUPING = "User Grouping";

    /**
     * Holds "Pending Payment" when the payment entrance page is the pending payment screen, and
     * "Normal" otherwise.
     */
    public static final String PROPERTIES_PAYMENT_STATUS = "Payment Status";


    /**
     * Participation date property. Its values are start times cut at the first '+' by
     * getStartTime, sent as a single value per item or as an array per order.
     */
    public static final String PROPERTIES_PARTICIPATION_DATE = "Participation Date";

    /**
     * Whole-number discount percent computed in trackActivityOrderedOld from the market and sell
     * prices.
     */
    public static final String PROPERTIES_PACKAGE_DISCOUNT = "Package Discount %";

    /**
     * Cart size property. trackShoppingCartCheckout writes the same text as a literal, so both
     * reach one Mixpanel property.
     */
    public static final String PROPERTIES_CART_SIZE = "Cart Size";

    /**
     * Despite the "ID" in its text, this key carries labels such as "Package Option Package" or
     * "Activity Page Main Button", or the caller's available_for string.
     */
    public static final String PROPERTIES_OPTION_TYPE = "Option Type ID";

    /**
     * Search category taken from keys 10 or 9 by the destination and activity page events.
     */
    public static final String PROPERTIES_SEARCH_CATEGORY = "Search Category";
    /**
     * Filled by getOperationTag with "dravoro preferred", "bestseller", "new" or an empty string.
     */
    public static final String PROPERTIES_OPERATION_TAG = "Operation Tag";

    /**
     * Sent by the activity page events only when the entrance path is DESTINATION_PAGE; otherwise
     * it is null and left out.
     */
    public static final String PROPERTIES_CITY_PAGE_CATEGORY = "City Page Category";

    public static final String PROPERTIES_VERTICAL_CATEGORY = "Vertical Category";

    /**
     * Review entrance read from key 15 in trackSubmitReview, added only when non-empty.
     */
    public static final String PROPERTIES_REVIEW_ENTRANCE = "Entrance";

    /**
     * Shopping cart size sent by trackShoppingCartPage.
     */
    public static final String PROPERTIES_SHOPPING_CART_SIZE = "Shopping Cart Size";

    public static final String PROPERTIES_ACTIVITY_CATEGORY = "Activity Category";

    /**
     * Set with UPGRADE_AREA_PAYMENT_BEFORE in trackActivityOrderedOld, and only when Dravoro Flex
     * was available.
     */
    public static final String PROPERTIES_UPGRADE_AREA = "Upgrade Area";

    public static final String UPGRADE_AREA_PAYMENT_BEFORE = "Upgrade Before Payment";

    /**
     * Banner id read from key 2 for destination pages and from key 3 for activity pages.
     */
    public static final String PROPERTIES_BANNER_ID = "Banner ID";

    /**
     * The previous activity id read from key 22 by trackActivityPage, then cleared.
     */
    public static final String PROPERTIES_PRE_PAGE_ACTIVITY_ID = "Pre Activity Page ID";

    /**
     * Count of wishlist groups whose sold_out flag is false.
     */
    public static final String PROPERTIES_WISHLIST_SIZE = "Wishlist Size";


    //DravoroFlex available
    public static final String PROPERTIES_DRAVORO_FLEX_AVAILABLE = "Dravoro Flex Available";
    //DravoroFlex Included
    public static final String PROPERTIES_DRAVORO_FLEX_INCLUDED = "Dravoro Flex Included";


    /**
     * the ID of the key word of activity detail banner..
     */
    public static final int ACTIVITY_BANNER_ID = 3;

    /**
     * the ID of the key word of activity page in activity search category ..
     */
    public static final int ACTIVITY_SEARCH_CATEGORY = 9;


    /**
     * the ID of the key word of activity page in activity vertical category ..
     */
    public static final int ACTIVITY_VERTICAL_CATEGORY = 11;

    /**
     * Tell the last activity id used in mixpanel..
     */
    public static final int ACTIVITY_PRE_PAGE_ACTIVITY_ID = 22;

    /**
     * the ID of the key word of activity page entrance path,mark the which page goto activity..
     */
    public static final int ACTIVITY_ENTRANCE_PATH = 4;


    /**
     * the ID of the key word of city id in activity page, list option of activity..
     */
    public static final int ACTIVITY_CITY_CATEGORY = 5;
    /**
     * the ID of the key word of city id in activity page, list option of activity..
     */
    public static final int ACTIVITY_CITY_CATEGORY_LISTING_PAGE = 8;


    /*options type */
    public static final int OPTION_TYPE_ADDED_TO_CART = 12;

    /**
     * Keys 12 and 13 hold the option type last chosen on the activity page. Both save methods for
     * package options set both keys, and the Added To Cart event and the booking-options next
     * event each read and clear only their own key.
     */
    public static final int OPTION_TYPE_BOOKING_OPTIONS_NEXT = 13;


    /* F&B page jump keys */
    public static final int FNB_RECOMMEND_ENGLISH_THEME_TITLE = 19;
    /**
     * F&B page-jump keys. The recommend title, algo and theme id and the back-button source are
     * read and removed by getFnbEventPropertyInActivity for F&B activities only, while the search
     * keyword under 25 is read and removed for every activity page. All page-jump keys share one
     * SparseArray, so each needs its own number.
     */
    public static final int FNB_DRAVORO_RECOMMEND_ALGO = 20;
    public static final int FNB_RECOMMEND_THEME_ID = 21;
    public static final int FNB_SEARCH_KEYWORD = 25;
    public static final int FNB_ACTIVITY_BACK_BUTTON = 26;


    /*list type status*/
    public static final String LIST_TYPE_RESULT_PAGE = "Result Page";
    /**
     * List Type values for trackSearchResultClick: a tap on the full result list or on the
     * suggestion list while typing.
     */
    public static final String LIST_TYPE_ASSOCIATION = "Association";

    /**
     * Result Type values passed to trackSearchResultClick and Page Type values passed to
     * trackSearchResultPage.
     */
    public static final String SEARCH_RESULT_PAGE = "Search Result Page";
    public static final String SEARCH_RESULT_TYPE_ACTIVITY = "Activity";
    public static final String SEARCH_RESULT_TYPE_CITY = "City";
    public static final String SEARCH_RESULT_TYPE_COUNTRY = "Country";
    public static final String SEARCH_RESULT_TYPE_VERTICAL = "Vertical";

    /**
     * this is tab name and how to hit this logic for destination tab.
     */

    public static String mTabName = "Tab Name";

    /**
     * how to hit this data ,such as default hit,random hit and so on
     */
    public static String mLastHitLogic = "Default";


    /**
     * destinationID ..
     */
    public static String mDestinatonID = "";




    /**
     * check the change location insert in mixpanel..
     * Page Name : What is the page name.
     */
    public static void appearChangeLocation(String pageName) {
        // A null page name is not sent, because Android's org.json removes a key that is put with
        // a null value; the same holds for every nullable put in this class.
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Page Name", pageName);
            MixpanelTracker.track("ChangeLocation_Appear", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * give the data for destination tab insert in mixpanel..
     *
     * @param tabName       which tab have been checked..
     * @param lastHitLogic  how to hit this data ,such as default hit,random hit and so on
     * @param destinationID the destinationID ..
     */
    public static void appearDestinationTab(String tabName, String lastHitLogic, String destinationID) {
        // Returns before touching the shared fields when any argument is null or empty, so the
        // previous tab, hit logic and destination stay for checkDestinationTab.
        if(TextUtils.isEmpty(tabName) || TextUtils.isEmpty(lastHitLogic) || TextUtils.isEmpty(destinationID)) {
            return;
        }
        // The three static fields keep this appearance so the click event that follows reports the
        // same tab, hit logic and destination; the next valid appearance overwrites them.
        mLastHitLogic = lastHitLogic;
        mTabName = tabName;
        mDestinatonID = destinationID;
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Tab Name", tabName);
            eventPros.put("Hit Logic", lastHitLogic);
            eventPros.put("Destination ID", destinationID);
            // Always sent with Home Page as the page name, whatever screen shows the tab.
            eventPros.put("Page Name", HOME_PAGE);
            MixpanelTracker.track("DestinationTab_Appear", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends CountryPageCategory_Click with the country id under "Country ID".
     * chickCountryPageCategory sends the same event name with an ID/Type form and the country id
     * under "CountryID", so one event name can arrive with either key.
     */
    public static void clickCountryPageCategory(String businessName, int position, String countryId) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Business Name", businessName);
            eventPros.put("Position", position);
            eventPros.put("Country ID", countryId);
            MixpanelTracker.track("CountryPageCategory_Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same event name as clickCountryPageCategory, but with numeric ID, Type and Position and the
     * country under "CountryID".
     */
    public static void chickCountryPageCategory(int ID, String Type, String countryID, int Position) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("ID", ID);
            eventPros.put("Type", Type);
            eventPros.put("Position", Position);
            eventPros.put("CountryID", countryID);
            MixpanelTracker.track("CountryPageCategory_Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sent when the country page category row is slid; only the country id is attached.
     */
    public static void slideCountryPageCategory(String countryID) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("CountryID", countryID);
            MixpanelTracker.track("CountryPageCategory_Slide", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * City page counterpart of clickCountryPageCategory; the city id goes under the key
     * DestinaionCityID exactly as spelled.
     */
    public static void clickCityPageCategory(String businessName, int position, String countryId, String DestinaionCityID) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Business Name", businessName);
            eventPros.put("Position", position);
            eventPros.put("Country ID", countryId);
            eventPros.put("DestinaionCityID", DestinaionCityID);
            MixpanelTracker.track("CityPageCategory_Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same event name as clickCityPageCategory, with the ID/Type form; both use the
     * DestinaionCityID key.
     */
    public static void chickCityPageCategory(int ID, String Type, String DestinaionCityID, int Position) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("ID", ID);
            eventPros.put("Type", Type);
            eventPros.put("Position", Position);
            eventPros.put("DestinaionCityID", DestinaionCityID);
            MixpanelTracker.track("CityPageCategory_Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sent when the city page category row is slid, with the DestinaionCityID key only.
     */
    public static void slideCityPageCategory(String DestinaionCityID) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("DestinaionCityID", DestinaionCityID);
            MixpanelTracker.track("CityPageCategory_Slide", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Question type from the ask form, with WebViewOS fixed to "Android".
     */
    public static void askDravoRoSubmitType(String questionType) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Question Type", questionType);
            eventPros.put("WebViewOS", "Android");
            MixpanelTracker.track("Ask Dravoro Submit Button Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Sent when a question type is picked; it carries the same two properties as the submit event.
     */
    public static void selectQuestionType(String questionType) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Question Type", questionType);
            eventPros.put("WebViewOS", "Android");
            MixpanelTracker.track("Type Of Questions Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * check the destination tab insert in mixpanel..
     * Tab Name: which Tab Name has been check
     * Hit Logic: how to hit the data
     * like random and so on
     * DestinationID: the destinationID
     * Tab Index:tell us when we click which tab in tab list
     */
    public static void checkDestinationTab(int tabIndex) {
        // Reads the fields last set by appearDestinationTab. Before any valid appearance it sends
        // the defaults "Tab Name", "Default" and an empty destination id; only the tab index comes
        // from the caller.
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Tab Name", mTabName);
            eventPros.put("Hit Logic", mLastHitLogic);
            eventPros.put("Destination ID", mDestinatonID);
            eventPros.put("Tab Index", tabIndex);
            MixpanelTracker.track("DestinationTab_Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Close and switch events carry the page name and destination id as given; a null id leaves
     * the key out.
     */
    public static void closeChangeLocation(String DestinationId, String pageName) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Page Name", pageName);
            eventPros.put("Destination ID", DestinationId);
            MixpanelTracker.track("ChangeLocation_Close", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void switchChangeLocation(String DestinationId, String PageName) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Page Name", PageName);
            eventPros.put("Destination ID", DestinationId);
            MixpanelTracker.track("ChangeLocation_Switch", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Replaces the gateway with a credit/coupon label whenever either was used. Credit 50 with
     * coupon "ABC" gives "credit and coupon", credit 0 with coupon "ABC" gives "coupon", and
     * credit 50 with no coupon gives "credit". Only credit 0 together with an empty or null coupon
     * keeps payMode.
     */
    private static String getPayGateWay(String payMode, int creditUseAmount, String couponDiscount) {
        String payGateWay = payMode;

        // A coupon counts as used when the discount string is non-empty, whatever its content;
        // credit counts only when the amount is above zero.
        boolean useCredit = creditUseAmount > 0, useCoupon = !TextUtils.isEmpty(couponDiscount);

        if(useCredit) {
            if(useCoupon) {
                payGateWay = "credit and coupon";
            } else {
                payGateWay = "credit";
            }
        } else if(useCoupon) {
            payGateWay = "coupon";
        }

        return payGateWay;
    }

    /**
     * Maps a raw gateway name to a display label after lower-casing it. "Stripe" becomes "Credit
     * Card - Stripe", while a name that matches no branch comes back lower-cased, so "SomePay" is
     * sent as "somepay".
     */
    private static String formatPayGateWay(String payMode) {
        // Null or empty input is returned unchanged; this also keeps toLowerCase from running on
        // null.
        if(TextUtils.isEmpty(payMode)) {
            return payMode;
        }

        String payGateWay = payMode.toLowerCase();
        if(TextUtils.equals(payGateWay, "braintree")) {
            payGateWay = "Credit Card - Braintree";
        } else if(TextUtils.equals(payGateWay, "stripe")) {
            payGateWay = "Credit Card - Stripe";
        } else if(TextUtils.equals(payGateWay, "adyen")) {
            payGateWay = "Credit Card - Adyen";
        } else if(TextUtils.equals(payGateWay, "cybersource")) {
            payGateWay = "Credit Card - Cybersource";
        } else if(TextUtils.equals(payGateWay, "paypal") ||
                        TextUtils.equals(payGateWay, "newpaypal")) {
            payGateWay = "Paypal";
        } else if(TextUtils.equals(payGateWay, "applepay")) {
            payGateWay = "Apple Pay";
        } else if(TextUtils.equals(payGateWay, "google_stripe") || TextUtils.equals(payGateWay, "google_adyen")) {
            payGateWay = "Google Pay";
        } else if(TextUtils.equals(payGateWay, "wechatpay") || TextUtils.equals(payGateWay, "weixinpay")) {
            payGateWay = "WeChat Pay";
        } else if(TextUtils.equals(payGateWay, "alipay")) {
            payGateWay = "Alipay";
        } else if(TextUtils.equals(payGateWay, "molpay_ebanking_fpx_my")) {
            payGateWay = "MYR Online Banking";
        } else if(TextUtils.equals(payGateWay, "molpay_ebanking_th")) {
            payGateWay = "THB Online Banking";
        } else if(TextUtils.equals(payGateWay, "momo_wallet")) {
            payGateWay = "VND MoMo Wallet";
        } else if(TextUtils.equals(payGateWay, "dragonpay_otc_philippines")) {
            payGateWay = "PHP Dragon Pay OTC Non-Banks";
        } else if(TextUtils.equals(payGateWay, "dragonpay_otc_banking")) {
            payGateWay = "PHP Dragon Pay OTC Banking";
        } else if(TextUtils.equals(payGateWay, "dragonpay_ebanking")) {
            payGateWay = "PHP Dragon Pay E-Banking";
        } else if(TextUtils.equals(payGateWay, "doku_wallet")) {
            payGateWay = "IDR Doku Wallet";
        } else if(TextUtils.equals(payGateWay, "doku_permata_lite_atm")) {
            payGateWay = "IDR ATM Permata";
        } else if(TextUtils.equals(payGateWay, "offline")) {
            payGateWay = "IDR Alfamart / Indomaret";
        } else if(TextUtils.equals(payGateWay, "freepay")) {
            payGateWay = "Free Pay";
        } else if(TextUtils.equals(payGateWay, "credit")) {
            // The three labels getPayGateWay can produce are mapped here. A new label added there
            // needs a branch here, or it is sent in lower case.
            payGateWay = "Credit";
        } else if(TextUtils.equals(payGateWay, "coupon")) {
            payGateWay = "Coupon";
        } else if(TextUtils.equals(payGateWay, "credit and coupon")) {
            payGateWay = "Credir and Coupon";
        }

        return payGateWay;
    }


    /**
     * Returns "JRpass" only when both ids are zero or more, ActivityTemplateIdConstants treats the
     * template as a normal activity, and the city id is exactly 100; any other input gives null.
     * Most callers use it as the fallback when getVerticalType yields nothing, while
     * trackActivityPage lets it take priority.
     */
    public static String handleJRpassVerticalType(int cityId, int tempalteId) {
        String verticalType = null;
        // The non-negative check keeps the -1 values from the cached activity data out of the
        // template lookup, so those inputs give null.
        if(cityId >= 0 && tempalteId >= 0) {
            if(ActivityTemplateIdConstants.isNormalActivity(tempalteId)) {
                if(cityId == 100) {
                    verticalType = "JRpass";
                }
            }
        }
        return verticalType;

    }

    public static final String VERTICAL_MOVIE = "Movie";



    /**
     * Compared against handleJRpassVerticalType's result in trackActivityPage, so this text must
     * match the literal returned there.
     */
    public static final String VERTICAL_TYPE_JRPASS = "JRpass";

    public static final String VERTICAL_TYPE_TW_RAIL = "TW Rail";

    public static final String VERTICAL_VIETNAM_RAIL = "Vietnam Rail";

    /**
     * Vertical labels for pages whose events are sent by callers; the same texts also appear as
     * literals in getVerticalType and getSubVerticalType.
     */
    public static final String VERTICAL_HOTEL_WHITE_LABEL = "Hotel White Label";


    public static final String VERTICAL_PUBLIC_TRANSFER = "Public Transfer";

    public static final String VERTICAL_PUBLIC_CAR_SERVICE = "Car Service";


    public static final String VERTICAL_BUS = "Bus";


    //vertical page
    public static final String VERTICAL_PAGE = "Vertical Page";

    /**
     * the ID of the key word of banner ..
     */
    public static final int DESTINATION_BANNER_ID = 2;

    /**
     * the ID of the key word of entrance path,mark the which page goto destination,such as
     * top bar,bottom bar and so on..
     */
    public static final int DESTINATION_ENTRANCE_PATH = 1;

    /**
     * the ID of entrance path of destination list page..
     */
    public static int DESTINATION_LIST_ENTRANCEPATH = 24;

    /**
     * destination serach category ID..
     */
    public static final int DESTINATION_SEARCH_CATEGORY = 10;


    /**
     * Key 14: saveCountryEntrancePath writes it and trackCountryPage reads it without removing it.
     */
    public static final int COUNTRY_ENTRANCE_PATH = 14;


    /**
     * "City ID" is used by the shopping cart, order and things-to-do events; activity and
     * destination events use "Destination City ID" from the next line.
     */
    public static final String PROPERTIES_CITY_ID = "City ID";
    public static final String PROPERTIES_DESTINATION_CITY_ID = "Destination City ID";
    public static final String PROPERTIES_COUNTRY_ID = "Country ID";
    public static final String PROPERTIES_CATEGORY_FILTER = "Category filter";
    public static final String PROPERTIES_PAGE_TYPE = "Page Type";
    public static final String PROPERTIES_RESULT_AMOUNT = "Result Amount";
    /**
     * Holds the same text as PACKAGE_ID, so either constant writes the same property.
     */
    public static final String PROPERTIES_PACKAGE_ID = "Package ID";
    public static final String PROPERTIES_ACTIVITY_NAME = "Activity";
    public static final String PROPERTIES_ACTIVITY_GMV = "Activity GMV";
    /**
     * Holds the same text as ACTIVITY_ID, so events built with either constant agree.
     */
    public static final String PROPERTIES_ACTIVITY_ID = "Activity ID";
    public static final String PROPERTIES_PACKAGE_NAME = "Package Name";
    public static final String PROPERTIES_CATEGORY_ID = "Category ID";
    public static final String PROPERTIES_GMV = "GMV";

    public static final String PROPERTIES_PARTICIPATE_DATE = "Participate Date";

    /**
     * Layer Type property. It is private because only the search and pre-activity page methods
     * here set it, and most of them only when it is non-empty.
     */
    private static final String PROPERTIES_LAYE_TYPE = "Layer Type";

    public static final String PROPERTIES_WEB_URL = "Web URL";

    /**
     * Event Type carries "Action" or "Page" in the builders here; the F&B methods take the value
     * from the caller or a bean.
     */
    public static final String PROPERTIES_EVENT_TYPE = "Event Type";

    public static final String PROPERTIES_PROMO_CODE = "Promo Code";

    public static final String PROPERTIES_PROMO_CODE_TYPE = "Promo Code Type";

    /**
     * Deeplinking, Locale and some other property names declared here are not read by any method
     * in this class.
     */
    public static final String PROPERTIES_DEEPLINKING = "Deeplinking";

    public static final String PROPERTIES_MODULE_NAME = "Module Name";

    public static final String PROPERTIES_CREDITS_OBTAINED = "Credits Obtained";
    public static final String PROPERTIES_PAGE_NAME = "Page Name";
    public static final String PROPERTIES_VERTICAL_TYPE = "Vertical Type";
    public static final String PROPERTIES_BOOKING_DATE = "Booking Date";
    public static final String PROPERTIES_RATING = "Rating";
    public static final String PROPERTIES_CREDITS_USED = "Credits Used";
    public static final String PROPERTIES_PHOTO_NUMBER = "Photo Number";
    public static final String PROPERTIES_CART_OR_DIRECT = "Cart or Direct";
    /**
     * Event name of trackHomePage and the fixed page name in the destination tab and trending
     * theme events.
     */
    public static final String HOME_PAGE = "Home Page";
    public static final String ACTIVITY_ENTRANCE_PATH_CARD_VERTICAL = "WiFi & SIM Card Vertical";
    public static final String ACTIVITY_ENTRANCE_PATH_SEARCH = "Search";
    /**
     * Event name of trackDestinationPage, and the entrance path that makes trackActivityPage read
     * the city category keys and keep the saved entrance path.
     */
    public static final String DESTINATION_PAGE = "Destination Page";
    /**
     * Event name shared by trackSubL2ActivityPage and trackRailActivityPage, which differ only in
     * whether a movie city id or a vertical type is attached.
     */
    public static final String MERGE_ACTIVITY_PAGE = "Homepage Pre-activity SubSearch Page";

    /**
     * Event name used by trackPreActivityPage.
     */
    public static final String PRE_ACTIVITY_PAY = "Homepage Pre-activity Search Page";

    // thing to do page
    public static final String THINGS_TO_DO_PAGE = "Activity List Page";

    /**
     * Keys 27 and 16 hold the things-to-do business name and entrance path, and
     * trackThingsToDoPage reads and removes both.
     */
    public static final int THINGS_TO_DO_BUSINESS_NAME = 27;

    public static final int THINGS_TO_DO_ENTRANCE_PATH = 16;


    public static final String PROPERTIES_LOCALE = "Locale";

    /**
     * Not final: this field is the property name under which trackSearchButton sends the
     * destination query, so reassigning it renames that property.
     */
    public static String DESTINATION_QUERY = "Destination Query";

    public static final String EURO_RAIL_ROUND_TRIP_CONFIRMATION_PAGE = "Round Trip Confirmation Page";


    // rail pages
    public static final String EURO_RAIL_ONE_WAY = "Train Schedule Page - One Way";
    /**
     * Train schedule and details page names, passed by callers to trackEuroRailRelatedPage, which
     * uses the page name as the event name.
     */
    public static final String EURO_RAIL_DEPARTURE = "Train Schedule Page - Departure";
    public static final String EURO_RAIL_RETURN = "Train Schedule Page - Return";
    public static final String EURO_RAIL_Details_ONE_WAY = "Train Details Page - One Way";
    public static final String EURO_RAIL_Details_DEPARTURE = "Train Details Page - Departure";
    public static final String EURO_RAIL_Details_RETURN = "Train Details Page - Return";


    /**
     * Same text as SEARCH_RESULT_PAGE, so airport and general search result events share one event
     * name and are told apart by their properties.
     */
    public static final String AIRPORT_SEARCH_RESULT_PAGE = "Search Result Page";
    public static final String AIRPORT_CHANGE_PAGE_TAB = "Search Result Page Tab Changed";
    /**
     * Event names for the airport transfer book and pay buttons.
     */
    public static final String AIRPORT_BOOK_RIDE_CHICKED = "Book Ride Button Clicked";
    public static final String AIRPORT_COMFIRM_TO_PAY = "Confirm To Pay Button Clicked";


    /**
     * Property keys of the airport transfer events; the currency and GMV values are sent as the
     * caller passes them.
     */
    public static final String TRANSFER_TYPE = "Transfer Type";

    public static final String VEHICLE_CURRENCY = "Vehicle Currency";

    public static final String VEHICEL_GMV = "Vehicle GMV";

    public static final String VEHICHLE_TYPE_NAME = "Vehicle Type Name";

    public static final String VEHICHLE_TYPE_ID = "Vehicle Type ID";


    public static final String VEHICHLE_NAME = "Vehicle Name";

    public static final String PLATFORM_NAME = "Platform Name";

    public static final String PACKAGE_ID = "Package ID";

    public static final String AIRPORT_ID = "Airport ID";

    public static final String AIRPORT_CITY_NAME = "Airport City Name";


    public static final String AIRPORT_CITY_ID = "Airport City ID";


    /**
     * Sent exactly as written, including the leading space and the full-width bracket characters,
     * so a report matching on this name needs the same characters; the same goes for
     * ORDER_GMV_HKD.
     */
    public static final String VEHICLE_GMV_HKD = " Vehicle GMV（HKD）";

    public static final String ORDER_GMV = "Order GMV";

    public static final String ORDER_GMV_HKD = " Order GMV（HKD)";

    /**
     * Result counts for the two transfer tabs, sent by trackAirportSearchResultPage.
     */
    public static final String AIRPORT_PRIVATE_NUM = "Private Transfer Result Count";

    public static final String AIRPORT_PUBLIC_NUM = "Public Transfer Result Count";

    /**
     * Key 18 holds the review page entrance path and key 23 the Flutter vertical page entrance
     * path; each is consumed by its page event.
     */
    public static final int REVIEW_PAGE_ENTRANCE_PATH = 18;
    public final static int FLUTTER_VERTICAL_PAGE_PATH = 23;

    /**
     * Also sets the destination entrance path to "Search", so a destination page opened from
     * search reports both; trackDestinationPage reads and removes both keys.
     */
    public static void saveDestinationSearchCategory(String entrancePath) {
        saveEntrancePath(ACTIVITY_ENTRANCE_PATH_SEARCH);
        getPageJumpData().put(DESTINATION_SEARCH_CATEGORY, entrancePath);
    }


    /**
     * Writes key 1, the destination page entrance path, not the activity one; it is read by
     * trackDestinationPage(String) and cleared after that event.
     */
    public static void saveEntrancePath(String from) {
        getPageJumpData().put(DESTINATION_ENTRANCE_PATH, from);
    }

    /**
     * Key 14 is not cleared by trackCountryPage, so this path is reported on every later country
     * page until it is overwritten.
     */
    public static void saveCountryEntrancePath(String from) {
        getPageJumpData().put(COUNTRY_ENTRANCE_PATH, from);
    }

    /**
     * Destination banner id under key 2, sent and then cleared by the next destination page event.
     */
    public static void saveBannerId(String bannerId) {
        getPageJumpData().put(DESTINATION_BANNER_ID, bannerId);
    }

    /**
     * save the entrance path at activity packages..
     */
    public static void saveActivityEntrancePath(String from) {
        // Key 4 is read by trackActivityPage(result) and trackFnbActivityModelsABTest.
        // trackActivityPage clears it unless the path is DESTINATION_PAGE.
        getPageJumpData().put(ACTIVITY_ENTRANCE_PATH, from);
    }


    /**
     * save the activity banner id ..
     */

    public static void saveActivityBannerId(String bannerId) {
        // Key 3 is cleared after every trackActivityPage call, whatever the entrance path.
        getPageJumpData().put(ACTIVITY_BANNER_ID, bannerId);
    }

    /**
     * save the Destination List Entrance Path ..
     */
    public static void saveDestinationListEntrancePath(String path) {
        // Key 24 is consumed by trackMainDestinationPage.
        getPageJumpData().put(DESTINATION_LIST_ENTRANCEPATH, path);
    }

    /**
     * save the activity city category ..
     */
    public static void saveActivityCityCategory(boolean fromDestinationPage, String cityName) {
        // Coming from the destination page also sets the activity entrance path to
        // DESTINATION_PAGE. That is needed, because trackActivityPage reads the city category only
        // for that entrance path.
        if(fromDestinationPage) {
            saveActivityEntrancePath(DESTINATION_PAGE);
        }
        // Stored even when not from the destination page, but it is then only cleared, never sent,
        // unless some other save set the entrance path to DESTINATION_PAGE.
        getPageJumpData().put(ACTIVITY_CITY_CATEGORY, cityName);
    }

    /**
     * save the activity city category ..
     */
    public static void saveActivityCityCategory(String cityName) {
        // Stores only the category; it reaches an event only if the activity entrance path is
        // already DESTINATION_PAGE.
        getPageJumpData().put(ACTIVITY_CITY_CATEGORY, cityName);
    }


    /**
     * save the activity city category listing page ..
     */
    public static void saveActivityCityCategoryListingPage(String cityName) {
        // Key 8 takes priority over key 5 in trackActivityPage when non-empty, so a listing page
        // category replaces the city category.
        getPageJumpData().put(ACTIVITY_CITY_CATEGORY_LISTING_PAGE, cityName);
    }


    /**
     * save the activity search category ..
     */
    public static void saveActivitySearchCategory(String category) {
        // Key 9 is sent as Search Category on the next activity page event and then cleared.
        getPageJumpData().put(ACTIVITY_SEARCH_CATEGORY, category);
    }


    /**
     * save the activity vertical category ..
     */
    public static void saveActivityVerticalCategory(String vertical) {
        // Key 11 is sent as Vertical Category on the next activity page event and then cleared.
        getPageJumpData().put(ACTIVITY_VERTICAL_CATEGORY, vertical);
    }


    /**
     * save the activity  page id ..
     */
    public static void saveActivityPrePageActivityId(String activityIdHis) {
        // Key 22 is sent as Pre Activity Page ID on the next activity page event and then cleared.
        getPageJumpData().put(ACTIVITY_PRE_PAGE_ACTIVITY_ID, activityIdHis);
    }


    /**
     * when booking option next button clicked,call this method..
     */
    public static void trackBookingOptionsNextButton(String activityId) {
        // A saved package option type wins. With none saved, or an empty one, the event reports
        // "Activity Page Main Button".
        String optionType = getPageJumpData().get(OPTION_TYPE_BOOKING_OPTIONS_NEXT);
        optionType = TextUtils.isEmpty(optionType) ? ACTIVITY_PAGE_MAIN_BUTTON : optionType;

        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_OPTION_TYPE, optionType);
            // Each lookup queries MixPanelDataForActivity with the activity id and adds a property
            // only when cached data exists and the field is not -1, so an activity with no cached
            // data sends only the option type and id.
            trackingCountryId(eventPros, activityId);
            trackingCityId(eventPros, activityId);
            trackingCategoryId(eventPros, activityId);
            trackingVerticalType(eventPros, activityId);
            eventPros.put(ACTIVITY_ID, activityId);
            MixpanelTracker.track(BOOKING_OPTIONS_NEXT_BUTTON, eventPros);

        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }

        // Removed even if the event failed to build, so the next next-button click falls back to
        // the main-button label; key 12 is left for trackAddedToCartSuccess.
        getPageJumpData().remove(OPTION_TYPE_BOOKING_OPTIONS_NEXT);
    }

    /**
     * when Book Ride button clicked
     */
    public static void trackAirportBookRideButton(String enrtypoint, String transferType, String vehicleCurrency,
                                                  String vehicelGmv, String vehicleTypeName, String VehicleName, int platformName, String providerName, int vehicleTypeId,
                                                  int activityId, int packageId, int airportId, String airportCityName, String airportCityId) {

        try {
            JSONObject eventPros = new JSONObject();
            // The vertical type is fixed for all airport transfer events, whatever the caller's
            // entry point.
            eventPros.put(PROPERTIES_VERTICAL_TYPE, "Airport Transfers Vertical Page");

            eventPros.put(TRANSFER_TYPE, transferType);
            eventPros.put(VEHICLE_CURRENCY, vehicleCurrency);
            eventPros.put(VEHICEL_GMV, vehicelGmv);
            eventPros.put(VEHICHLE_TYPE_NAME, vehicleTypeName);
            eventPros.put(VEHICHLE_NAME, VehicleName);

            // Platform 1 is sent as the name "Mozio"; any other value is sent as the raw number,
            // so this property holds a string or an integer depending on the event.
            if(platformName == 1) {
                eventPros.put(PLATFORM_NAME, "Mozio");
            } else {
                eventPros.put(PLATFORM_NAME, platformName);
            }

            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PACKAGE_ID, packageId);
            eventPros.put(AIRPORT_ID, airportId);
            eventPros.put(AIRPORT_CITY_NAME, airportCityName);
            eventPros.put(AIRPORT_CITY_ID, airportCityId);
            eventPros.put(PROVIDER_NAME, providerName);
            // The same vehicle GMV string is sent twice: as given under Vehicle GMV and after
            // CurrencyUtils.getHKDPrice under the HKD key.
            eventPros.put(VEHICLE_GMV_HKD, CurrencyUtils.getHKDPrice(vehicelGmv));
            eventPros.put(VEHICHLE_TYPE_ID, vehicleTypeId);

            MixpanelTracker.track(AIRPORT_BOOK_RIDE_CHICKED, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * when tab of airport search result page changed,call this method..
     */
    public static void trackAirportTabChange(String orignalPage, String transferType, String airport_city_name,
                                             String airport_city_id, String airport_id) {

        try {
            JSONObject eventPros = new JSONObject();
            // Fixed vertical type; the caller's original page is not attached to this event.
            eventPros.put(PROPERTIES_VERTICAL_TYPE, "Airport Transfers Vertical Page");
            eventPros.put(TRANSFER_TYPE, transferType);
            eventPros.put(AIRPORT_ID, airport_id);
            eventPros.put(AIRPORT_CITY_NAME, airport_city_name);
            eventPros.put(AIRPORT_CITY_ID, airport_city_id);

            MixpanelTracker.track(AIRPORT_CHANGE_PAGE_TAB, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * when Confirm To Pay button clicked,call this method..
     */
    public static void trackAirportConfirmToPay(String vehicleCurrency, String orderGmv,
                                                List<String> servicesList, MixpanelPayButtonClickBean mixpanelPayButtonClickBean) {

        // mixpanelPayButtonClickBean must be non-null: its fields are read inside a try that
        // catches only JSONException, so a NullPointerException would reach the caller.
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_VERTICAL_TYPE, "Airport Transfers Vertical Page");

            eventPros.put(VEHICLE_CURRENCY, vehicleCurrency);
            eventPros.put(ORDER_GMV, orderGmv);
            eventPros.put(SELECTED_SERVICE_NAME, servicesList);
            eventPros.put(VEHICHLE_TYPE_ID, mixpanelPayButtonClickBean.vehicleTypeId);
            eventPros.put(ACTIVITY_ID, mixpanelPayButtonClickBean.activityId);
            eventPros.put(PACKAGE_ID, mixpanelPayButtonClickBean.packageId);
            eventPros.put(PLATFORM_NAME, mixpanelPayButtonClickBean.platformName);
            eventPros.put(PROVIDER_NAME, mixpanelPayButtonClickBean.providerName);
            // The order GMV goes through CurrencyUtils.getHKDPrice for the HKD key, next to the
            // raw value under Order GMV.
            eventPros.put(ORDER_GMV_HKD, CurrencyUtils.getHKDPrice(orderGmv));


            MixpanelTracker.track(AIRPORT_COMFIRM_TO_PAY, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * when search result page event called ,call this method..
     */
    public static void trackAirportSearchResultPage(String entrancePath, String airport_city_name,
                                                    String airport_city_id, String airport_id, int privateTransferCount, int publicTransferCount) {

        try {
            JSONObject eventPros = new JSONObject();
            // An empty or null entrance path is reported as "Vertical Page", so this event always
            // carries an entrance path.
            eventPros.put("Entrance Path", TextUtils.isEmpty(entrancePath) ? VERTICAL_PAGE : entrancePath);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, "Airport Transfers Vertical Page");

            eventPros.put(AIRPORT_CITY_NAME, airport_city_name);
            eventPros.put(AIRPORT_CITY_ID, airport_city_id);
            eventPros.put(AIRPORT_ID, airport_id);
            eventPros.put(AIRPORT_PRIVATE_NUM, privateTransferCount);
            eventPros.put(AIRPORT_PUBLIC_NUM, publicTransferCount);


            MixpanelTracker.track(AIRPORT_SEARCH_RESULT_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * when booking ifram bottom button clicked..
     */
    public static void trackAttributeSelected(String activityId, int bottomType, String available_for, String pageName) {


        // bottomType 1, 0 and 2 map to "book_now", "package_option" and "add_to_cart". Any other
        // value leaves the key null, and trackAttributeSelectedEvent then sends no Entry Point.
        String key = null;

        if(bottomType == 1) {
            key = "book_now";
        } else if(bottomType == 0) {
            key = "package_option";
        } else if(bottomType == 2) {
            key = "add_to_cart";
        }
        trackAttributeSelectedEvent(activityId, key, available_for, pageName);
    }

    /**
     * Each property of the account is fetched through a fresh KRouter service lookup; the Backend
     * User Country is added only when the country code is non-empty.
     */
    public static void trackHelpfulButtonClick(int rating, String activityId, String activityName, int photoNumber) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Platform", "App");
            eventPros.put("Rating", rating);
            if(!TextUtils.isEmpty(KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code)) {
                eventPros.put("Backend User Country", KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code);
            }
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PROPERTIES_ACTIVITY_NAME, activityName);
            // Photo count is sent as an int here, while trackSubmitReview sends it as a string.
            eventPros.put(PROPERTIES_PHOTO_NUMBER, photoNumber);
            MixpanelTracker.track(HELPFUL_BUTTON_CLICKED, eventPros);

        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * The third argument is sent as "notification type" and the second as "Position of each
     * field"; the event name comes from the caller.
     */
    public static void trackNotification(String eventName, String filedName, String dravoroName) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("notification type", dravoroName);
            eventPros.put("Position of each field", filedName);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed event type Action and page name Booking Detail Page, so only the order id varies.
     */
    public static void trackOnlineConsultationClicked(String order_guid) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Order ID", order_guid);
            eventPros.put(PROPERTIES_EVENT_TYPE, "Action");
            eventPros.put(PROPERTIES_PAGE_NAME, "Booking Detail Page");
            MixpanelTracker.track("Online Consultation Clicked", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the activity result's own ids rather than the cached lookup, so this event does not
     * depend on MixPanelDataForActivity having data.
     */
    public static void trackChatButtonClicked(SpecifcActivityBean2.ResultBean result) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put(ACTIVITY_ID, result.id);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, result.city_id);
            eventPros.put(PROPERTIES_COUNTRY_ID, result.country_id);
            eventPros.put(PROPERTIES_CATEGORY_ID, result.template_id);
            eventPros.put(PROPERTIES_CATEGORY_ID, result.template_id);
            eventPros.put(PROPERTIES_EVENT_TYPE, "Action");
            eventPros.put(PROPERTIES_PAGE_NAME, ACTIVITY_PAGE);
            MixpanelTracker.track("Chat Button Clicked", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * builds the attribute selected properties and sends the event
     */
    private static void trackAttributeSelectedEvent(String activityId, String entryName, String available_for, String pageName) {

        // Entry point and page name are added only when non-empty. The option type is put as
        // given, so a null available_for leaves it out.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACTIVITY_ID, activityId);
            if(!TextUtils.isEmpty(entryName)) {
                jsonObject.put(PROPERTIES_ENTRY_POINT, entryName);
            }

            jsonObject.put(PROPERTIES_EVENT_TYPE, "Action");
            if(!TextUtils.isEmpty(pageName)) {
                jsonObject.put(PROPERTIES_PAGE_NAME, pageName);
            }

            jsonObject.put(PROPERTIES_OPTION_TYPE, available_for);

            // The four cached lookups each catch their own exceptions, so a failed lookup drops
            // only that property and the event is still sent.
            trackingVerticalType(jsonObject, activityId);
            trackingCategoryId(jsonObject, activityId);
            trackingCityId(jsonObject, activityId);
            trackingCountryId(jsonObject, activityId);

            MixpanelTracker.track("Attribute Selected", jsonObject);

        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }


    /**
     * Default option type used by the Added To Cart and booking-options next events when keys 12
     * and 13 hold nothing.
     */
    public static final String ACTIVITY_PAGE_MAIN_BUTTON = "Activity Page Main Button";


    //-------------------------------- -------------- Activity Detail Modules Start -------------------------------//


    /**
     * Package options click
     */
    public static void savePackageOptionPackage(String packageName) {


        // Both option-type keys get the same label, so whichever of Added To Cart or the
        // booking-options next button fires next reports it, and the other key stays until its own
        // event.
        String key = "Package Option Package";
        getPageJumpData().put(OPTION_TYPE_ADDED_TO_CART, key);
        getPageJumpData().put(OPTION_TYPE_BOOKING_OPTIONS_NEXT, key);

        // Sends two events for one choice: the older package-options event with option type
        // "Package", then ActivityPage_PackageOption_Clicked. In both, the packageName argument is
        // what is sent as Activity ID and used as the lookup key.
        trackActivityPagePackageOptionsClicked("Package", packageName);
        trackActivityPagePackageOptionClicked(packageName);
    }

    /**
     * Package options click
     */
    public static void trackActivityPagePackageOptionClicked(String pakcageOptionPackage) {
        // Passes the argument as the activity id with no entry point and no page name.
        trackActivityIdEvent(ACTIVITYPAGE_PACKAGEOPTION_CLICKED, pakcageOptionPackage, null, null);
    }

    public static void savePackageOptionAvailableDate(String AvailableDate) {


        // Same two keys as the package path, but only the older package-options event is sent,
        // with option type "Available Date".
        String key = "Package Option Available Date";
        getPageJumpData().put(OPTION_TYPE_ADDED_TO_CART, key);
        getPageJumpData().put(OPTION_TYPE_BOOKING_OPTIONS_NEXT, key);

        trackActivityPagePackageOptionsClicked("Available Date", AvailableDate);

    }

    /**
     * Package options click
     */
    public static void trackActivityPagePackageOptionsClicked(String optionType, String packageOptionPackage) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_OPTION_TYPE, optionType);
            // The second argument is sent as Activity ID and is also the key for the cached
            // vertical, category, city and country lookups.
            eventPros.put(ACTIVITY_ID, packageOptionPackage);

            //vertical_type、category_id、destination_id 、Country ID

            trackingVerticalType(eventPros, packageOptionPackage);
            trackingCategoryId(eventPros, packageOptionPackage);
            trackingCityId(eventPros, packageOptionPackage);
            trackingCountryId(eventPros, packageOptionPackage);

            MixpanelTracker.track(ACTIVITY_PAGE_PACKAGE_OPTIONS, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Jumping to booking options screen via Book Now/Add to Cart button
     * <p>
     * 1=BookNow,2=AddToCart
     */
    public static void trackBookingOptionsPage(String activityId, int bottomType, int entryType) {

        // The entry point comes from the bottomType/entryType pair, and the event is marked as a
        // Page event.
        String key = getEntryPoint(bottomType, entryType);

        trackBookingOptionsInternal(Booking_Options_Page, activityId, key);

    }

    /**
     * bottomType 1 with entryType 1 gives "book_now", and with 0 gives "package_option_bn".
     * bottomType 2 with entryType 2 gives "add_to_cart", and with 0 gives "package_option_atc".
     * Any other pair, such as 1 with 2, returns "", which leaves Entry Point out.
     */
    private static String getEntryPoint(int bottomType, int entryType) {
        if(bottomType == 1) {
            if(entryType == 1) {
                return "book_now";
            } else if(entryType == 0) {
                return "package_option_bn";
            }
        } else if(bottomType == 2) {
            if(entryType == 2) {
                return "add_to_cart";
            } else if(entryType == 0) {
                return "package_option_atc";
            }
        }
        return "";
    }


    private static void trackBookingOptionsInternal(String eventName, String activityId, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACTIVITY_ID, activityId);
            if(!TextUtils.isEmpty(type)) {
                jsonObject.put(PROPERTIES_ENTRY_POINT, type);
            }

            // Marked "Page" because it reports the options screen opening, unlike the Action
            // events from trackActivityIdEvent.
            jsonObject.put(PROPERTIES_EVENT_TYPE, "Page");

            trackingVerticalType(jsonObject, activityId);
            trackingCategoryId(jsonObject, activityId);
            trackingCityId(jsonObject, activityId);
            trackingCountryId(jsonObject, activityId);

            MixpanelTracker.track(eventName, jsonObject);

        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    public static void trackAddedToCartPage() {
        // Sent with null properties, so only super properties and whatever MixpanelTracker adds go
        // with it.
        MixpanelTracker.track(Added_To_Cart_Page, null);
    }


    /**
     * after add to cart success ,call this method..
     */
    public static void trackAddedToCartSuccess(String activity_id, ActivityPackagesBean.Package packages) {


        // Reads key 12 set by a package-option choice, falling back to the main-button label when
        // none was saved.
        String optionType = getPageJumpData().get(OPTION_TYPE_ADDED_TO_CART);
        optionType = TextUtils.isEmpty(optionType) ? ACTIVITY_PAGE_MAIN_BUTTON : optionType;

        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, activity_id);
            // packages must be non-null: its fields are read inside a try that catches only
            // JSONException. Its sell price goes through CurrencyUtils.getHKDPrice before being
            // sent as Activity GMV.
            eventPros.put(PROPERTIES_ACTIVITY_GMV, CurrencyUtils.getHKDPrice(packages.sell_price));
            eventPros.put(PROPERTIES_PACKAGE_ID, packages.package_id);
            eventPros.put(PROPERTIES_PACKAGE_NAME, packages.package_name);
            eventPros.put(PROPERTIES_OPTION_TYPE, optionType);

            trackingCountryId(eventPros, activity_id);
            trackingVerticalType(eventPros, activity_id);
            trackingCityId(eventPros, activity_id);
            trackingCategoryId(eventPros, activity_id);


            MixpanelTracker.track(ADDED_TO_CART, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        // Cleared after the event so a later add to cart without a new package choice reports the
        // main button; key 13 is untouched.
        getPageJumpData().remove(OPTION_TYPE_ADDED_TO_CART);
    }


    /**
     * after submitting review ,call this method..
     */
    public static void trackSubmitReview(UnreviewBean.Result result, float rating, int photoNumber, String bookingDate) {

        try {
            JSONObject eventPros = new JSONObject();

            // Uses the review result's own activity, country and city ids; only the vertical type
            // comes from the cached lookup at the end.
            eventPros.put(ACTIVITY_ID, result.act_id);
            eventPros.put(PROPERTIES_ACTIVITY_NAME, result.name);
            eventPros.put(PROPERTIES_RATING, rating);
            eventPros.put(PROPERTIES_COUNTRY_ID, result.country_id);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, result.city_id);
            // Category ID is added only when the template id string is non-empty.
            if(!TextUtils.isEmpty(result.activity_template_id)) {
                eventPros.put(PROPERTIES_CATEGORY_ID, result.activity_template_id);
            }

            eventPros.put(PROPERTIES_PARTICIPATE_DATE, result.start_time);
            eventPros.put(PROPERTIES_BOOKING_DATE, bookingDate);
            // Credits Obtained is added only when the multi-credit block exists.
            if(result.multi_credits != null) {
                eventPros.put(PROPERTIES_CREDITS_OBTAINED, result.multi_credits.total_credits);
            }

            // The photo count is sent as text here, unlike the int in trackHelpfulButtonClick.
            eventPros.put(PROPERTIES_PHOTO_NUMBER, String.valueOf(photoNumber));

            // The entrance saved by saveReviewEntrance under key 15 is added only when non-empty
            // and removed after the event.
            if(!TextUtils.isEmpty(getPageJumpData().get(REVIEW_ENTRANCE_KEY))) {
                eventPros.put(PROPERTIES_REVIEW_ENTRANCE, getPageJumpData().get(REVIEW_ENTRANCE_KEY));
            }
            trackingVerticalType(eventPros, result.act_id);
            MixpanelTracker.track(REVIEW_SUBMITTED, eventPros);

        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        getPageJumpData().remove(REVIEW_ENTRANCE_KEY);
    }

    public static void trackReviewPage(String actId) {
        try {
            JSONObject eventPros = new JSONObject();
            // Key 18 comes from saveReviewPageEntrancePath. A null value leaves Entrance Path out,
            // and the key is removed afterwards, so a second review page without a new save has no
            // path.
            eventPros.put("Entrance Path", getPageJumpData().get(REVIEW_PAGE_ENTRANCE_PATH));
            trackingVerticalType(eventPros, actId);
            MixpanelTracker.track(REVIEW_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        getPageJumpData().remove(REVIEW_PAGE_ENTRANCE_PATH);
    }

    /**
     * All four values are sent as given; position is a string here.
     */
    public static void trackSearchResultClick(String keyword, String position, String searchResultType, String listType) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Keyword", keyword);
            eventPros.put("Position", position);
            eventPros.put("Result Type", searchResultType);
            eventPros.put("List Type", listType);
            MixpanelTracker.track(SEARCH_RESULT_CLICK, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Entrance path from the caller's case type, with Query, Page Type and the result count.
     */
    public static void trackSearchResultPage(String caseType, String keyword, String searchResultType, int resultCount) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", caseType);
            eventPros.put("Query", keyword);
            eventPros.put(PROPERTIES_PAGE_TYPE, searchResultType);
            eventPros.put(PROPERTIES_RESULT_AMOUNT, resultCount);
            MixpanelTracker.track(SEARCH_RESULT_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * Single-property form; the two-argument overload below also sends an entrance path under the
     * same event name.
     */
    public static void trackTrainSchedulePage(String verticalType) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            MixpanelTracker.track(TRAIN_SCHEDULE_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    public static void trackActivityThemeParkEntrance(ThemeParkEntranceInfoBean.ThemeParkEntrance bean, SpecifcActivityBean2.ResultBean result) {
        try {
            JSONObject eventPros = new JSONObject();
            // The activity id comes from the result; the user id, country and language come from
            // the account and language services at send time.
            eventPros.put(ACTIVITY_ID, result.id);

            // User ID is the global id from the account service, put without a login check.
            eventPros.put("User ID", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
            eventPros.put("Platform", "App");
            if(!TextUtils.isEmpty(KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code)) {
                eventPros.put("Backend User Country",
                        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code);
            }
            eventPros.put("Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
            MixpanelTracker.track("Theme Park Activity Page Entrance Clicked", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackThemeParkEntrance(ThemeParkEntranceInfoBean.ThemeParkEntrance bean) {
        try {
            JSONObject eventPros = new JSONObject();
            // Only the first activity id of the theme park is sent, and none when the list is null
            // or empty.
            List<Integer> activityIds = bean.activity_ids;
            if(activityIds != null && activityIds.size() > 0) {
                eventPros.put(ACTIVITY_ID, bean.activity_ids.get(0));
            }

            eventPros.put("User ID", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
            eventPros.put("Platform", "App");
            if(!TextUtils.isEmpty(KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code)) {
                eventPros.put("Backend User Country",
                        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code);
            }
            eventPros.put("Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
            MixpanelTracker.track("Theme Park Home Page Entrance Clicked", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }


    //活动详情页Add to Cart按钮点击事件
    public static void trackAddToCartNextButtonClicked(String activity_id) {
        // Add To Cart next button: no entry point and no page name.
        trackActivityIdEvent(AddToCart_NextButton_Clicked, activity_id, null, null);
    }

    //活动详情页AddToCart Options弹窗展示事件
    public static void trackAddToCartPopoverImp(String activity_id) {
        trackActivityIdEvent(AddToCart_Popover_Imp, activity_id, null, null);
    }

    //AddToCart Options弹窗确认事件
    public static void trackAddToCartConfirmed(String activity_id, String pageName) {
        // Uses the three-argument overload, which sends no entry point but does pass the caller's
        // page name.
        trackActivityIdEvent(AddToCart_Confirmed, activity_id, pageName);
    }

    /**
     * Book Now next button: no entry point and no page name.
     */
    public static void trackBookNowNextButtonClicked(String activity_id) {
        trackActivityIdEvent(BookNow_NextButton_Clicked, activity_id, null, null);
    }

    public static void trackBookNowPopoverImp(String activity_id) {
        trackActivityIdEvent(BookNow_Popover_Imp, activity_id, null, null);
    }

    /**
     * Like the Add To Cart confirmed event, this passes the caller's page name through the
     * three-argument overload.
     */
    public static void trackBookNowConfirmed(String activity_id, String pageName) {
        trackActivityIdEvent(BookNow_Confirmed, activity_id, pageName);
    }

    //活动详情页add to wishlist点击事件
    public static void trackAddToWishlist(String activity_id, String activityGmv) {
        // Catches any exception rather than only JSONException, so a failure in the GMV conversion
        // also drops the event with only a log line.
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, activity_id);
            eventPros.put(PROPERTIES_ACTIVITY_GMV, CurrencyUtils.getHKDPrice(activityGmv));
            trackingVerticalType(eventPros, activity_id);
            trackingCategoryId(eventPros, activity_id);
            trackingCityId(eventPros, activity_id);
            trackingCountryId(eventPros, activity_id);

            MixpanelTracker.track(ADD_TO_WISHLIST, eventPros);
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    //旧的Book Now Click事件
    public static void trackBookClicked(String activity_id, String activityGmv, List<ActivityPackagesBean.Package> packs, String pageName) {
        // packs must be non-null, because it is iterated before the try block. The two arrays keep
        // package order, so index i of the ids matches index i of the names.
        JSONArray packageIds = new JSONArray();
        JSONArray packageNames = new JSONArray();

        for(ActivityPackagesBean.Package aPackage : packs) {
            packageIds.put(aPackage.package_id);
            packageNames.put(aPackage.package_name);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ACTIVITY_ID, activity_id);
            jsonObject.put(PROPERTIES_ACTIVITY_GMV, CurrencyUtils.getHKDPrice(activityGmv));
            // An empty packs list leaves both Package ID and Package Name out, because
            // putJsonArrayProperity skips empty arrays.
            putJsonArrayProperity(packageIds, PROPERTIES_PACKAGE_ID, jsonObject);
            putJsonArrayProperity(packageNames, PROPERTIES_PACKAGE_NAME, jsonObject);
            jsonObject.put(PROPERTIES_EVENT_TYPE, "Action");
            if(!TextUtils.isEmpty(pageName)) {
                jsonObject.put(PROPERTIES_PAGE_NAME, pageName);
            }

            trackingVerticalType(jsonObject, activity_id);
            trackingCategoryId(jsonObject, activity_id);
            trackingCityId(jsonObject, activity_id);
            trackingCountryId(jsonObject, activity_id);

            MixpanelTracker.track(BOOK_NOW_CLICKED, jsonObject);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }


    //活动详情页 Book Now按钮 点击事件
    public static void trackActivityBookNowClicked(String activity_id, String pageName) {
        // Same event name as trackBookClicked, without the package arrays or GMV.
        trackActivityIdEvent(BOOK_NOW_CLICKED, activity_id, pageName);
    }

    //活动详情页AddToCart按钮点击事件
    public static void trackActivityAddToCartClicked(String activity_id, String pageName) {
        // Same event name as trackActivityPageAddedToCart, without the GMV.
        trackActivityIdEvent(ADD_TO_CART_CLICKED, activity_id, pageName);
    }

    /**
     * The ActivityPage_ variant of Book Now, sent with neither entry point nor page name.
     */
    public static void trackActivityPageBookNowClicked(String activity_id) {
        trackActivityIdEvent(ActivityPage_BookNow_Clicked, activity_id, null, null);
    }

    /**
     * Page name is fixed to Activity Page.
     */
    public static void trackActivitySelectOptionClicked(String activity_id) {
        trackActivityIdEvent("SelectOption_Clicked", activity_id, ACTIVITY_PAGE);
    }

    /**
     * Sends ADD_TO_CART_CLICKED with GMV and page name; catching Exception keeps a failed GMV
     * conversion from reaching the caller.
     */
    public static void trackActivityPageAddedToCart(String activity_id, String activityGmv, String pageName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, activity_id);
            eventPros.put(PROPERTIES_ACTIVITY_GMV, CurrencyUtils.getHKDPrice(activityGmv));
            eventPros.put(PROPERTIES_EVENT_TYPE, "Action");
            if(!TextUtils.isEmpty(pageName)) {
                eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            }
            trackingCountryId(eventPros, activity_id);
            trackingCityId(eventPros, activity_id);
            trackingCategoryId(eventPros, activity_id);
            trackingVerticalType(eventPros, activity_id);
            MixpanelTracker.track(ADD_TO_CART_CLICKED, eventPros);
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    //活动详情页packageOption弹窗展示事件
    public static void trackPackageOptionPopoverImp(String activity_id) {
        // Null page name, so only the activity id, event type and cached lookups are sent.
        trackActivityIdEvent(PACKAGEOPTION_POPOVER_IMP, activity_id, null);

    }

    //packageOption弹窗继续AddToCart的点击事件
    public static void trackPackageOptionPopoverAddToCartClicked(String activity_id) {
        trackActivityIdEvent(PACKAGEOPTION_POPOVER_ADDTOCART_CLICKED, activity_id, null);
    }

    //packageOption弹窗继续BookNow的点击事件
    public static void trackPackageOptionPopoverBookNowClicked(String activity_id) {
        trackActivityIdEvent(PackageOption_Popover_BookNow_Clicked, activity_id, null);
    }

    //packageOption弹窗AddToCart确定按钮点击事件
    public static void trackPackageOptionAddToCartConfirmed(String activity_id) {
        trackActivityIdEvent(PackageOption_AddToCart_Confirmed, activity_id, null);
    }

    //packageOption弹窗BookNow确定按钮点击事件
    public static void trackPackageOptionBookNowConfirmed(String activity_id) {
        trackActivityIdEvent(PackageOption_BookNow_Confirmed, activity_id, null);
    }


    //----------------------------- --------------------- Activity Detail Modules End -------------------------------//


    //----------------------------- -------------------- Payment Page START------------------------------//

    public static void trackActivityOrdered(PayResultBean.Ticket ticket, String promtionCode, String payMethod, String orderGuid, boolean[] insuranceState, int srvVoucher) {
        // Called once per ticket by trackPaymentCompleted(order), which passes the payment method,
        // coupon, insurance state and voucher flag of the whole order.
        try {
            JSONObject jsonObject = new JSONObject();
            // Ticket price goes through CurrencyUtils.getHKDPrice and then
            // MixpanelTracker.formatGMV before it is sent.
            jsonObject.put(PROPERTIES_GMV, MixpanelTracker.formatGMV(CurrencyUtils.getHKDPrice(ticket.ticket_price)));
            jsonObject.put(PROPERTIES_PROMO_CODE, promtionCode);
            jsonObject.put("Payment Method", payMethod);
            jsonObject.put(PROPERTIES_PACKAGE_NAME, ticket.package_name);
            jsonObject.put("Order ID", orderGuid);
            jsonObject.put(PROPERTIES_PARTICIPATION_DATE, getStartTime(ticket.start_time));
            jsonObject.put(PROPERTIES_ACTIVITY_ID, ticket.activity_id);
            jsonObject.put(PROPERTIES_COUNTRY_ID, ticket.country_id);
            jsonObject.put(PROPERTIES_CITY_ID, ticket.city_id);
            jsonObject.put(PROPERTIES_CATEGORY_ID, ticket.template_id);
            // The vertical type is first put as the raw template id and then replaced by the put
            // below, which sends the mapped name, or the template id as text when getVerticalType
            // gives nothing.
            jsonObject.put(PROPERTIES_VERTICAL_TYPE, ticket.template_id);
            // Only a voucher value of 1 counts as used; any other value sends false.
            jsonObject.put("Use SRV Voucher", srvVoucher == 1);
            String verticalType = ActivityTemplateIdConstants.getVerticalType(ticket.template_id, ticket.activity_type);
            jsonObject.put(PROPERTIES_VERTICAL_TYPE, TextUtils.isEmpty(verticalType) ? String.valueOf(ticket.template_id) : verticalType);
            // A null insurance state sends "NA" for both Flex properties. Otherwise index 0 is
            // sent as available and index 1 as included, so the array needs at least two elements
            // or the catch below drops the event.
            if(insuranceState == null) {
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, "NA");
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_INCLUDED, "NA");
            } else {
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, insuranceState[0]);
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_INCLUDED, insuranceState[1]);
            }
            MixpanelTracker.track(ACTIVITY_ORDERED, jsonObject);

        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Per-item order event for the pay page. It is called once per cart item by
     * trackPaymentCompleted(PayModel) and sends two events per call.
     */
    public static void trackActivityOrderedOld(PayShoppingcartItems items, String promtionCode, String payMethod, long timeLength, String startTime, boolean isAddInSelected, boolean ticketAddInAvailable, String orderGuid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PROPERTIES_GMV, MixpanelTracker.formatGMV(CurrencyUtils.getHKDPrice(items.ticket_sell_price)));
            jsonObject.put(PROPERTIES_PROMO_CODE, promtionCode);
            jsonObject.put("Payment Method", payMethod);
            jsonObject.put("Time Length", timeLength);
            jsonObject.put(PROPERTIES_PACKAGE_ID, items.package_id);
            jsonObject.put(PROPERTIES_PACKAGE_NAME, items.package_name);
            jsonObject.put(PROPERTIES_ACTIVITY_ID, items.activity_id);
            jsonObject.put("Order ID", orderGuid);


            // The discount is (market − sell) / market × 100, cut to an int: market "200" and sell
            // "150" give 50 / 200 × 100 = 25. A price that does not parse throws
            // NumberFormatException, and the catch below then logs it and sends neither event.
            float ticketSellPrice = Float.valueOf(items.ticket_market_price).floatValue() - Float.valueOf(items.ticket_sell_price).floatValue();
            float ticketMarketPrice = Float.valueOf(items.ticket_market_price).floatValue();
            int packageDiscount = (int) (ticketSellPrice / ticketMarketPrice * 100);

            jsonObject.put(PROPERTIES_PACKAGE_DISCOUNT, packageDiscount);
            // Vertical type is tried from the item's own template id and activity type first, then
            // from the JRpass rule using the cached city and template; it is put only when
            // non-empty.
            String secondVertialType = ActivityTemplateIdConstants.getVerticalType(items.activity_template_id, items.activity_type);
            if(TextUtils.isEmpty(secondVertialType)) {
                MixPanelDataForActivity.MixpanelTrackingActivityData trackingActivityData = MixPanelDataForActivity.getTrackingData(items.activity_id);
                if(trackingActivityData != null) {
                    secondVertialType = handleJRpassVerticalType(trackingActivityData.city_id, trackingActivityData.template_id);
                }
            }
            if(!TextUtils.isEmpty(secondVertialType)) {
                jsonObject.put(PROPERTIES_VERTICAL_TYPE, secondVertialType);
            }

            // These cached lookups run after the item-based vertical type, so when cached data
            // exists trackingVerticalType may overwrite Vertical Type with its own result.
            trackingCountryId(jsonObject, items.activity_id);
            trackingCategoryId(jsonObject, items.activity_id);
            trackingCityId(jsonObject, items.activity_id);
            trackingVerticalType(jsonObject, items.activity_id);

            jsonObject.put(PROPERTIES_PARTICIPATION_DATE, startTime);
            // Flex availability is always sent; Flex included and the upgrade area are added only
            // when it was available.
            jsonObject.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, ticketAddInAvailable);
            if(ticketAddInAvailable) {
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_INCLUDED, isAddInSelected);
                jsonObject.put(PROPERTIES_UPGRADE_AREA, UPGRADE_AREA_PAYMENT_BEFORE);
            }
            // Platform and provider are added only for items carrying airport transfer data, and
            // the provider name only when a provider object exists.
            if(items.other_field != null && items.other_field.airport_transfer != null) {
                jsonObject.put(PLATFORM_NAME, items.other_field.airport_transfer.platform_name);
                if(items.other_field.airport_transfer.provider != null) {
                    jsonObject.put(PROVIDER_NAME, items.other_field.airport_transfer.provider.name);
                }
            }
            // The same property object is sent twice, under "Activity Ordered" and "Activity
            // Ordered Old", so each item yields two events.
            MixpanelTracker.track(ACTIVITY_ORDERED, jsonObject);
            MixpanelTracker.track("Activity Ordered Old", jsonObject);


        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * tracks payment completed for the whole order, and activity ordered for each ticket
     */
    public static void trackPaymentCompleted(PayResultBean.Order order, String pageName, int srvVoucherUse) {

        // The coupon discount string is both the Promo Code sent and the coupon flag that
        // getPayGateWay uses to pick the payment label.
        String promotionCode = order.coupon_discount;
        String paymentMethod = getPayGateWay(order.payment_gateway, order.credit_use_amount, promotionCode);
        paymentMethod = formatPayGateWay(paymentMethod);

        JSONArray activityIds = new JSONArray();
        JSONArray destinationCityIDs = new JSONArray();
        JSONArray countryIds = new JSONArray();
        JSONArray categoryIds = new JSONArray();
        JSONArray participate_date = new JSONArray();
        JSONArray verticalTypes = new JSONArray();


        // Read once, before the loop, so every per-ticket event and the final Payment Completed
        // event share one insurance state; a null result becomes "NA" in all of them.
        boolean[] insuranceState = OrderKvCache.getInstance(AppContextHolder.appContext).getOrderInsuranceState(order.order_guid, true);
        List<PayResultBean.Ticket> ticketList = order.tickets;
        if(ticketList != null) {
            for(PayResultBean.Ticket ticket : ticketList) {
                // Null tickets are skipped in the arrays but still counted in Cart Size: three
                // tickets with one null give Cart Size 3 and two-element arrays.
                if(ticket == null) {
                    continue;
                }
                activityIds.put(ticket.activity_id);
                destinationCityIDs.put(ticket.city_id);
                countryIds.put(ticket.country_id);
                // Category ids are sent as strings here, while the shopping cart checkout sends
                // them as ints.
                categoryIds.put(String.valueOf(ticket.template_id));
                // A template with no mapped vertical falls back to the template id as text, so
                // every ticket contributes one vertical entry.
                String verticalType = ActivityTemplateIdConstants.getVerticalType(ticket.template_id, ticket.activity_type);
                verticalType = TextUtils.isEmpty(verticalType) ? String.valueOf(ticket.template_id) : verticalType;
                verticalTypes.put(verticalType);
                participate_date.put(getStartTime(ticket.start_time));

                // One Activity Ordered event per ticket is sent before Payment Completed, so a
                // three-ticket order produces four events.
                trackActivityOrdered(ticket, promotionCode, paymentMethod, order.order_guid, insuranceState, srvVoucherUse);
            }
        }

        // Payment Status depends only on whether the entrance page equals the pending payment
        // screen constant.
        String paymentStatus = "Normal";
        if(TextUtils.equals(pageName, ScreenConstant.PENDING_PAYMENT_SCREEN)) {
            paymentStatus = "Pending Payment";
        }
        // Order GMV is converted from the user's pay currency and total pay price, not summed from
        // the tickets.
        String gmv = CurrencyUtils.getHKDPrice(order.user_pay_currency, order.total_pay_price);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PROPERTIES_GMV, MixpanelTracker.formatGMV(gmv));
            jsonObject.put(PROPERTIES_PROMO_CODE, promotionCode);
            jsonObject.put(PROPERTIES_CREDITS_USED, order.credit_use_amount);
            // A null ticket list gives a cart size of 0, as the loop above allows a null list.
            jsonObject.put(PROPERTIES_CART_SIZE, ticketList == null ? 0 : ticketList.size());
            jsonObject.put("Payment Method", paymentMethod);
            jsonObject.put(PROPERTIES_PAYMENT_STATUS, paymentStatus);
            jsonObject.put("Currency", order.currency);
            jsonObject.put("Order ID", order.order_guid);
            jsonObject.put("Payment Entrance", pageName);

            if(insuranceState == null) {
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, "NA");
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_INCLUDED, "NA");
            } else {
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, insuranceState[0]);
                jsonObject.put(PROPERTIES_DRAVORO_FLEX_INCLUDED, insuranceState[1]);
            }
            jsonObject.put("Use SRV Voucher", srvVoucherUse == 1);
            // Each array is added only when non-empty, so an order with no usable tickets sends
            // none of these six properties.
            putJsonArrayProperity(activityIds, ACTIVITY_ID, jsonObject);
            putJsonArrayProperity(countryIds, PROPERTIES_COUNTRY_ID, jsonObject);
            putJsonArrayProperity(destinationCityIDs, PROPERTIES_DESTINATION_CITY_ID, jsonObject);
            putJsonArrayProperity(categoryIds, PROPERTIES_CATEGORY_ID, jsonObject);
            putJsonArrayProperity(verticalTypes, PROPERTIES_VERTICAL_TYPE, jsonObject);
            putJsonArrayProperity(participate_date, PROPERTIES_PARTICIPATION_DATE, jsonObject);
            MixpanelTracker.track(PAYMENT_COMPLETED, jsonObject);

        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * The pay page's form of the above, from what the PayModel holds: activity ordered for each
     * item being paid, then payment completed for the whole cart. Dravoro Flex is available when the
     * insurance view is shown, and included for the items upgraded while it is shown.
     */
    public static void trackPaymentCompleted(PayModel payModel, String pageName, boolean insuranceShown) {
        // The pay bean result, its settlement info and its cart item list must all be non-null:
        // they are read before any try block, so a null throws to the caller.
        PayBean.mResult result = payModel.getPayBean().result;
        PaySettlementInfo settlement = result.settlement_info;
        String paymentMethod = formatPayGateWay(getPayGateWay(payModel.getPayGateWay(), settlement.credit_use_amount, settlement.coupon_discount));
        // Seconds spent on the pay page. payModel.mixpanelEnterTime must be on the
        // SystemClock.elapsedRealtime clock: entered at 120000 ms and finished at 185500 ms gives
        // 65500 / 1000 = 65.
        long timeLength = (SystemClock.elapsedRealtime() - payModel.mixpanelEnterTime) / 1000;

        JSONArray participateDate = new JSONArray();
        boolean flexIncluded = false;
        for(PayShoppingcartItems item : result.shoppingcart_items) {
            // An item counts as upgraded only when the insurance view was shown and its insurance
            // info says upgraded; with the view hidden every item reports false.
            boolean upgraded = insuranceShown && item.insurance_info != null && item.insurance_info.upgraded;
            // Flex Included for the whole cart is true as soon as any one item was upgraded.
            flexIncluded |= upgraded;
            participateDate.put(getStartTime(item.selected_time));
            // Each item goes to trackActivityOrderedOld, which sends two events, so an n-item cart
            // yields 2n item events before Payment Completed.
            trackActivityOrderedOld(item, settlement.coupon_discount, paymentMethod, timeLength, getStartTime(item.selected_time), upgraded, insuranceShown, payModel.getOrderGuid());
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // putCartItems writes Cart Size, Cart or Direct, Activity ID and Vertical Type first;
            // none of the later keys repeat these, so nothing is overwritten.
            putCartItems(jsonObject, result.shoppingcart_items);
            jsonObject.put(PROPERTIES_GMV, MixpanelTracker.formatGMV(CurrencyUtils.getHKDPrice(settlement.user_pay_currency, settlement.user_pay_total_price)));
            jsonObject.put(PROPERTIES_PROMO_CODE, settlement.coupon_discount);
            jsonObject.put(PROPERTIES_CREDITS_USED, settlement.credit_use_amount);
            jsonObject.put("Payment Method", paymentMethod);
            // Same rule as the order overload: "Pending Payment" only for the pending payment
            // screen, otherwise "Normal".
            jsonObject.put(PROPERTIES_PAYMENT_STATUS, TextUtils.equals(pageName, ScreenConstant.PENDING_PAYMENT_SCREEN) ? "Pending Payment" : "Normal");
            jsonObject.put("Currency", settlement.currency);
            jsonObject.put("Order ID", payModel.getOrderGuid());
            jsonObject.put("Payment Entrance", pageName);
            jsonObject.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, insuranceShown);
            jsonObject.put(PROPERTIES_DRAVORO_FLEX_INCLUDED, flexIncluded);
            putJsonArrayProperity(participateDate, PROPERTIES_PARTICIPATION_DATE, jsonObject);
            MixpanelTracker.track(PAYMENT_COMPLETED, jsonObject);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Leaves the key out for a null or empty array, so list properties appear only when there was
     * something to list; a null target object is ignored too.
     */
    private static void putJsonArrayProperity(JSONArray jsonArray, String key, JSONObject jsonObject) {
        if(jsonArray == null || jsonArray.length() <= 0 || jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(key, jsonArray);
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * the participation date without the time zone offset
     */
    private static String getStartTime(String startTime) {
        // Keeps only the text before the first '+', dropping a suffix such as "+08:00". A value
        // with no '+' comes back whole, and null makes split throw, which is caught and gives
        // null, so the property is left out.
        try {
            return startTime.split("\\+")[0];
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    //-------------------------------- -------------- Payment Page END ---------------------------------------//


    //-------------------------------- -------------- SHOPPING CART PAGE START -------------------------------//

    public static void trackShoppingCartPage(int newCartSize, int cannotPurchaseSize, int onlyInThecartSize) {
        // The second argument is sent as "Promotion Activity No" and the third as "Invalid booking
        // No", as named at the call site.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PROPERTIES_SHOPPING_CART_SIZE, newCartSize);
            jsonObject.put("Promotion Activity No", cannotPurchaseSize);
            jsonObject.put("Invalid booking No", onlyInThecartSize);
            MixpanelTracker.track(SHOPPING_CART_PAGE, jsonObject);
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    public static void trackShoppingCartCheckout(ShoppingCartAdapter mAdapter) {
        JSONArray activityIds = new JSONArray();

        JSONArray verticalTypes = new JSONArray();
        JSONArray cityIds = new JSONArray();
        JSONArray countryIds = new JSONArray();
        JSONArray categoryIds = new JSONArray();

        // Only checked items with item_type 0 feed the arrays. Cart Size and GMV below come from
        // the adapter's own checked count and total, not from this loop.
        for(ShoppingCartListBean.ShoppingCartEntity data : mAdapter.getDataList()) {
            if(!data.isChecked || data.item_type != 0) {
                continue;
            }
            int activityId = data.activity_id;
            String activityIdStr = String.valueOf(activityId);
            activityIds.put(activityIdStr);


            // Items with no cached tracking data still add their activity id but none of the
            // vertical, city, country or category entries, so the arrays can differ in length.
            MixPanelDataForActivity.MixpanelTrackingActivityData trackingActivityData = MixPanelDataForActivity.getTrackingData(activityIdStr);

            if(trackingActivityData != null) {
                String verticalType = ActivityTemplateIdConstants.getVerticalType(trackingActivityData.template_id, trackingActivityData.activity_type);
                // Same vertical rule as trackingVerticalType: the template mapping first, then the
                // JRpass fallback, and nothing when both are empty.
                if(TextUtils.isEmpty(verticalType)) {
                    verticalType = handleJRpassVerticalType(trackingActivityData.city_id, trackingActivityData.template_id);
                }

                if(!TextUtils.isEmpty(verticalType)) {
                    verticalTypes.put(verticalType);
                }
                int cityId = trackingActivityData.city_id;
                // A cached value of -1 is left out of its array.
                if(-1 != cityId) cityIds.put(cityId);

                int countryId = trackingActivityData.country_id;
                if(-1 != countryId) countryIds.put(countryId);

                int categoryId = trackingActivityData.template_id;
                if(-1 != categoryId) categoryIds.put(categoryId);
            }

        }

        try {
            JSONObject jsonObject = new JSONObject();
            // Written with the literal "Cart Size", the same text as PROPERTIES_CART_SIZE.
            jsonObject.put("Cart Size", mAdapter.getCheckedCount());
            jsonObject.put(PROPERTIES_ACTIVITY_GMV, CurrencyUtils.getHKDPrice(mAdapter.getCheckedTotalPrice()));

            putJsonArrayProperity(activityIds, PROPERTIES_ACTIVITY_ID, jsonObject);
            putJsonArrayProperity(verticalTypes, PROPERTIES_VERTICAL_TYPE, jsonObject);
            putJsonArrayProperity(cityIds, PROPERTIES_CITY_ID, jsonObject);
            putJsonArrayProperity(countryIds, PROPERTIES_COUNTRY_ID, jsonObject);
            putJsonArrayProperity(categoryIds, PROPERTIES_CATEGORY_ID, jsonObject);


            MixpanelTracker.track(SHOPPING_CART_CHECKED_OUT, jsonObject);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }

    }

    //-------------------------------- -------------- SHOPPING CART PAGE END ---------------------------------//


    //country page
    public static void trackCountryPage(String countryId, String countryName) {
        // Key 14 is read but not removed, so a later country page without a new save reports the
        // same path.
        String path = getPageJumpData().get(COUNTRY_ENTRANCE_PATH);
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_COUNTRY_ID, countryId);
            eventPros.put("Country Name", countryName);
            eventPros.put("Entrance Path", path);
            MixpanelTracker.track(COUNTRY_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    //destination page
    public static void trackMainDestinationPage(boolean isDestination) {
        // Key 24 is consumed after the event, even when sending failed.
        String path = getPageJumpData().get(DESTINATION_LIST_ENTRANCEPATH);
        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put("Entrance Path", path);
            eventProps.put("Current Destination", isDestination);
            MixpanelTracker.track("Destination List Page", eventProps);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        getPageJumpData().remove(DESTINATION_LIST_ENTRANCEPATH);

    }

    /**
     * Reads the saved destination entrance path; the two-argument overload clears it afterwards.
     */
    public static void trackDestinationPage(String destinationCityId) {
        String entrancePath = getPageJumpData().get(DESTINATION_ENTRANCE_PATH);
        trackDestinationPage(destinationCityId, entrancePath);
    }

    /**
     * Sent with an empty object, so only super properties accompany it.
     */
    public static void trackHomePage() {
        MixpanelTracker.track(HOME_PAGE, new JSONObject());
    }

    public static void trackDestinationPage(String destinationCityId, String entrancePath) {
        // The banner and search category always come from keys 2 and 10, even when the caller
        // passes the entrance path itself.
        boolean isLandingPage = MixpanelTracker.getLandingPage();
        String bannerId = getPageJumpData().get(DESTINATION_BANNER_ID);
        String searchCategory = getPageJumpData().get(DESTINATION_SEARCH_CATEGORY);

        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_SEARCH_CATEGORY, searchCategory);
            // The landing-page check matters only for an empty path: off the landing page an empty
            // path is sent as "", on it the key is left out. A null path is never stored either
            // way.
            if(!isLandingPage || !TextUtils.isEmpty(entrancePath)) {
                eventPros.put("Entrance Path", entrancePath);
            }
            eventPros.put(PROPERTIES_BANNER_ID, bannerId);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track(DESTINATION_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        // All three destination keys are cleared, including key 1 when the caller supplied its own
        // entrance path.
        getPageJumpData().remove(DESTINATION_ENTRANCE_PATH);
        getPageJumpData().remove(DESTINATION_BANNER_ID);
        getPageJumpData().remove(DESTINATION_SEARCH_CATEGORY);
    }


    /**
     * The event name is the caller's. Login Status is sent as a raw boolean here, while the search
     * page events convert it with getBooleanToString.
     */
    public static void trackReviewFilter(String eventName, String reviewStars, String reviewlanguage, boolean hasPointer) {

        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put("Review Stars", reviewStars);
            eventProps.put("Review Language", reviewlanguage);
            eventProps.put("Review with Pictures", hasPointer);
            // The account info service is looked up again for each property; the country is added
            // only when non-empty.
            if(!TextUtils.isEmpty(KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code)) {
                eventProps.put("Backend User Country", KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code);
            }
            eventProps.put("Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
            eventProps.put("Platform", "App");
            eventProps.put("User ID", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
            eventProps.put("Login Status", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn());
            eventProps.put("Registration Date", KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().create_time);
            MixpanelTracker.track(eventName, eventProps);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same user properties as trackReviewFilter, with only the sort type as its own value.
     */
    public static void trackReviewSortType(String eventName, int sortType) {
        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put("Sort Type", sortType);
            if(!TextUtils.isEmpty(KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code)) {
                eventProps.put("Backend User Country", KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code);
            }
            eventProps.put("Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
            eventProps.put("Platform", "App");
            eventProps.put("User ID", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
            eventProps.put("Login Status", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn());
            eventProps.put("Registration Date", KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().create_time);
            MixpanelTracker.track(eventName, eventProps);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackWishlistPage(List<GroupItem> mGroups) {
        int activitySize = 0;
        try {
            // A null list throws inside the try and is caught as a generic Exception, so no event
            // is sent.
            for(GroupItem groupItem : mGroups) {
                if(!groupItem.sold_out) {
                    activitySize = activitySize + 1;
                }
            }
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_WISHLIST_SIZE, activitySize);
            MixpanelTracker.track(WISHLIST_PAGE, eventPros);
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    public static void trackSearchButton(String entrancePath, String layerType, String destinationQuery) {
        try {
            JSONObject eventPros = new JSONObject();
            // Landing Page and Login Status go through getBooleanToString, so they arrive as text
            // rather than booleans.
            eventPros.put("Landing Page", MixpanelTracker.getBooleanToString(MixpanelTracker.getLandingPage()));
            eventPros.put("Entrance Path", entrancePath);
            if(!TextUtils.isEmpty(layerType)) {
                eventPros.put(PROPERTIES_LAYE_TYPE, layerType);
            }
            if(!TextUtils.isEmpty(destinationQuery)) {
                eventPros.put(DESTINATION_QUERY, destinationQuery);
            }
            // Login state comes from the account service here, while trackSubL2ActivityPage reads
            // it from UserKvCache.
            eventPros.put("Login Status", MixpanelTracker.getBooleanToString(KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()));
            MixpanelTracker.track("Homepage Pre-activity Search Button", eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    public static void trackSubL2ActivityPage(String entrancePath, String layerType, String destinationQuery) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Landing Page", MixpanelTracker.getBooleanToString(MixpanelTracker.getLandingPage()));
            eventPros.put("Entrance Path", entrancePath);
            if(!TextUtils.isEmpty(layerType)) {
                eventPros.put(PROPERTIES_LAYE_TYPE, layerType);
            }
            if(!TextUtils.isEmpty(destinationQuery)) {
                // The destinationQuery argument is sent as "Movie City ID" on this page.
                eventPros.put("Movie City ID", destinationQuery);
            }
            eventPros.put("Login Status", MixpanelTracker.getBooleanToString(UserKvCache.getInstance(myApp.getApplication()).isLogin()));
            MixpanelTracker.track(MERGE_ACTIVITY_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Shares its event name with trackSubL2ActivityPage and adds a rail vertical type when one is
     * given.
     */
    public static void trackRailActivityPage(String entrancePath, String layerType, String railVerticalType) {
        try {
            JSONObject eventPros = new JSONObject();

            eventPros.put("Landing Page", MixpanelTracker.getBooleanToString(MixpanelTracker.getLandingPage()));
            eventPros.put("Entrance Path", entrancePath);
            if(!TextUtils.isEmpty(layerType)) {
                eventPros.put(PROPERTIES_LAYE_TYPE, layerType);
            }

            if(!TextUtils.isEmpty(railVerticalType)) {
                eventPros.put(PROPERTIES_VERTICAL_TYPE, railVerticalType);
            }

            eventPros.put("Login Status", MixpanelTracker.getBooleanToString(KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()));
            MixpanelTracker.track(MERGE_ACTIVITY_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    public static void trackPreActivityPage(String entrancePath, String layerType) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put(PROPERTIES_LAYE_TYPE, layerType);
            // Layer Type is put even when empty here, unlike the search and sub-page events, and
            // Login Status is a raw boolean.
            eventPros.put("Login Status", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn());
            MixpanelTracker.track(PRE_ACTIVITY_PAY, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    public static void trackVerticalPage(String entrancePath, String verticalType, Object... args) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put("Login Status", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn());

            // extra properties are passed as key/value pairs
            if(args.length > 0 && args.length % 2 == 0) {
                // Pairs are used only when the count is even: ("Tab", "Deals", 5, "x") adds Tab =
                // Deals and skips the pair keyed by 5, and three extras add nothing. A later pair
                // replaces an earlier one with the same key, and may also replace Entrance Path or
                // Vertical Type.
                for(int i = 0; i < args.length; i += 2) {
                    Object key = args[i];
                    Object value = args[i + 1];
                    if(!(key instanceof String)) {
                        continue;
                    }
                    eventPros.put((String) key, value);
                }
            }

            MixpanelTracker.track(VERTICAL_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Also sends the entrance path, under the same event name as the single-argument overload.
     */
    public static void trackTrainSchedulePage(String entrancePath, String vertical_type) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_VERTICAL_TYPE, vertical_type);
            eventPros.put("Entrance Path", entrancePath);
            MixpanelTracker.track(TRAIN_SCHEDULE_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Entrance path and page type for the search start page.
     */
    public static void trackSearchStartPage(String entrancePath, String pageType) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put(PROPERTIES_PAGE_TYPE, pageType);
            MixpanelTracker.track(SEARCH_START_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Keywords, their type and the jump target are sent as given under "Search Start".
     */
    public static void trackSearchStart(String keywords, String keywords_type, String jump_to) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Keywords", keywords);
            eventPros.put("Keywords Type", keywords_type);
            eventPros.put("Jump to", jump_to);
            MixpanelTracker.track("Search Start", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null entry point, so only the page name is optional in events built this way.
     */
    private static void trackActivityIdEvent(String eventName, String activityId, String pageName) {
        trackActivityIdEvent(eventName, activityId, null, pageName);
    }


    /**
     * The shared builder for activity-id events: Event Type is always "Action", entry point and
     * page name are added only when non-empty, and the four cached lookups follow.
     */
    private static void trackActivityIdEvent(String eventName, String activityId, String entryPoint, String pageName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, activityId);
            if(!TextUtils.isEmpty(entryPoint)) {
                eventPros.put(PROPERTIES_ENTRY_POINT, entryPoint);
            }
            eventPros.put(PROPERTIES_EVENT_TYPE, "Action");
            if(!TextUtils.isEmpty(pageName)) {
                eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            }
            trackingVerticalType(eventPros, activityId);
            trackingCategoryId(eventPros, activityId);
            trackingCityId(eventPros, activityId);
            trackingCountryId(eventPros, activityId);

            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Sent under the Activity Page event name with only an entrance path, unlike the full activity
     * page event.
     */
    public static void trackRecentlyPurchased(String entrancePath) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", entrancePath);
            MixpanelTracker.track(ACTIVITY_PAGE, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }


    //page for vertical of euro rail
    public static void trackEuroRailRelatedPage(String verticalType, String pageName) {
        // The page name is used as the event name, so each rail page constant becomes its own
        // event with the vertical type attached.
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            MixpanelTracker.track(pageName, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * Catches every exception, so a failed lookup drops only this property and the event is still
     * sent.
     */
    private static void trackingCategoryId(JSONObject jsonObject, String activityId) {
        try {
            MixPanelDataForActivity.MixpanelTrackingActivityData activityData = MixPanelDataForActivity.getTrackingData(activityId);

            if(activityData != null) {
                int template_id = activityData.template_id;
                // A template id of -1 is skipped; any other value, including 0, is sent.
                if(template_id != -1) {
                    jsonObject.put(PROPERTIES_CATEGORY_ID, template_id);
                }
            }
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Same lookup as trackingCategoryId, adding Destination City ID unless the cached city id is
     * -1.
     */
    private static void trackingCityId(JSONObject jsonObject, String activityId) {
        try {

            MixPanelDataForActivity.MixpanelTrackingActivityData activityData = MixPanelDataForActivity.getTrackingData(activityId);

            if(activityData != null) {
                int city_id = activityData.city_id;
                if(city_id != -1) {
                    jsonObject.put(PROPERTIES_DESTINATION_CITY_ID, city_id);
                }
            }

        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * Adds Country ID from the cached data unless it is -1.
     */
    private static void trackingCountryId(JSONObject jsonObject, String activityId) {
        try {
            MixPanelDataForActivity.MixpanelTrackingActivityData activityData = MixPanelDataForActivity.getTrackingData(activityId);

            if(activityData != null) {
                int country_id = activityData.country_id;
                if(country_id != -1) {
                    jsonObject.put(PROPERTIES_COUNTRY_ID, country_id);
                }
            }
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Vertical type comes from the template and activity type, with the JRpass rule as fallback;
     * nothing is put when both are empty.
     */
    private static void trackingVerticalType(JSONObject jsonObject, String activityId) {
        try {
            MixPanelDataForActivity.MixpanelTrackingActivityData activityData = MixPanelDataForActivity.getTrackingData(activityId);


            if(activityData != null) {
                String verticalType = ActivityTemplateIdConstants.getVerticalType(activityData.template_id, activityData.activity_type);
                if(TextUtils.isEmpty(verticalType)) {
                    verticalType = handleJRpassVerticalType(activityData.city_id, activityData.template_id);
                }
                if(!TextUtils.isEmpty(verticalType)) {
                    jsonObject.put(PROPERTIES_VERTICAL_TYPE, verticalType);
                }

            }
        } catch(Exception exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }


    /**
     * Key 23 is read and removed by trackFlutterVerticalPage.
     */
    public static void saveFlutterVerticalPageEntrancePath(String mFrom) {
        getPageJumpData().put(FLUTTER_VERTICAL_PAGE_PATH, mFrom);
    }

    /**
     * save reviews page entrance
     */
    public static void saveReviewPageEntrancePath(String mFrom) {
        // Key 18 is read and removed by trackReviewPage.
        getPageJumpData().put(REVIEW_PAGE_ENTRANCE_PATH, mFrom);
    }

    /**
     * Adds Entrance Path to the caller's object in place and then sends it, so the caller's
     * JSONObject is changed by this call.
     */
    public static void trackFlutterVerticalPage(String eventName, JSONObject jsonObject) {
        boolean isLandingPage = MixpanelTracker.getLandingPage();
        String entrancePath = getPageJumpData().get(FLUTTER_VERTICAL_PAGE_PATH);
        try {
            // Same landing-page rule as the destination page: an empty path is sent only off the
            // landing page.
            if(!isLandingPage || !TextUtils.isEmpty(entrancePath)) {
                jsonObject.put("Entrance Path", entrancePath);
            }
            MixpanelTracker.track(eventName, jsonObject);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        // Cleared even when the event failed to build.
        getPageJumpData().remove(FLUTTER_VERTICAL_PAGE_PATH);
    }


    /**
     * when review is click ...
     *
     * @param from review page comefrom which page..
     */
    public static void saveReviewEntrance(String from) {
        getPageJumpData().put(REVIEW_ENTRANCE_KEY, from);
    }


    /**
     * Sets only the entrance path; a business name saved before by the two-argument form stays
     * until trackThingsToDoPage clears it.
     */
    public static void saveThingsToDoPath(String from) {
        getPageJumpData().put(THINGS_TO_DO_ENTRANCE_PATH, from);
    }

    public static void saveThingsToDoPathAddBusinessName(String from, String businessName) {
        getPageJumpData().put(THINGS_TO_DO_ENTRANCE_PATH, from);
        getPageJumpData().put(THINGS_TO_DO_BUSINESS_NAME, businessName);
    }

    public static void trackThingsToDoPage(String countryId, String cityId, String categoryFilter) {
        // Either value is null when nothing was saved, and then Entrance Path or Business Name is
        // left out of the event.
        String entrancePath = getPageJumpData().get(THINGS_TO_DO_ENTRANCE_PATH);
        String businessName = getPageJumpData().get(THINGS_TO_DO_BUSINESS_NAME);
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_COUNTRY_ID, countryId);
            eventPros.put(PROPERTIES_CITY_ID, cityId);
            eventPros.put(PROPERTIES_CATEGORY_FILTER, categoryFilter);
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put("Business Name", businessName);
            MixpanelTracker.track(THINGS_TO_DO_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        // Both the entrance path and the business name are removed here.
        getPageJumpData().remove(THINGS_TO_DO_ENTRANCE_PATH);
        getPageJumpData().remove(THINGS_TO_DO_BUSINESS_NAME);
    }


    /**
     * cardTag push ...
     */
    public static void trackActivityCardTag(Map<String, String> tagsMap) {
        try {
            // Only tag maps that NewActivityView.isPushCardTagEvent accepts produce an event;
            // others send nothing.
            if(NewActivityView.isPushCardTagEvent(tagsMap)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("User ID", KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId());
                jsonObject.put("Platform", "App");
                // The country is put without the empty check used by the helpful-button and
                // theme-park events, so an empty code is sent as "".
                jsonObject.put("Backend User Country",
                        KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().country_code);
                jsonObject.put("Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
                jsonObject.put(PROPERTIES_OPERATION_TAG, getOperationTag(tagsMap));
                MixpanelTracker.track(DRAVORO_PREFERRED_ACTIVITY, jsonObject);
            }
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }


    /**
     * Checks in a fixed order, so a map with both editor_choice and bestseller gives "dravoro
     * preferred"; a null map or none of the three keys gives "".
     */
    private static String getOperationTag(Map<String, String> tagsMap) {
        if(tagsMap != null) {
            if(tagsMap.containsKey("editor_choice")) {
                return "dravoro preferred";
            } else if(tagsMap.containsKey("bestseller")) {
                return "bestseller";
            } else if(tagsMap.containsKey("new_activity")) {
                return "new";
            }
        }
        return "";
    }

    /**
     * Event name sent by trackActivityCardTag.
     */
    public static final String DRAVORO_PREFERRED_ACTIVITY = "Dravoro Preferred Activity Card Clicked";


    //-------------------------------- -------------- Activity Page START -------------------------------//

    public static void trackActivityPage(ActivityDetailBean detailBean) {
        if(detailBean != null && detailBean.result != null) {
            trackActivityPage(detailBean.result, BACK_BUTTON);
        }
    }

    /**
     * Uses the saved activity entrance path from key 4, which is null when nothing was saved.
     */
    public static void trackActivityPage(SpecifcActivityBean2.ResultBean result) {
        // The saved path is passed on, so the three-argument form decides whether to keep it or
        // clear it.
        trackActivityPage(result, getPageJumpData().get(ACTIVITY_ENTRANCE_PATH));
    }

    public static void trackActivityPage(SpecifcActivityBean2.ResultBean result, String entrancePath) {
        // Starts as "JRpass"; the check below keeps it for qualifying activities and otherwise
        // replaces it with the template mapping.
        String jrpassVerticalType = VERTICAL_TYPE_JRPASS;
        boolean isLandingPage = MixpanelTracker.getLandingPage();
        String bannerId = getPageJumpData().get(ACTIVITY_BANNER_ID);
        String searchCategory = getPageJumpData().get(ACTIVITY_SEARCH_CATEGORY);
        String verticalCategory = getPageJumpData().get(ACTIVITY_VERTICAL_CATEGORY);
        String preActivityId = getPageJumpData().get(ACTIVITY_PRE_PAGE_ACTIVITY_ID);
        String cityPageCategory;
        // City page category is read only for DESTINATION_PAGE entries; on every other path it
        // stays null and is left out.
        if(TextUtils.equals(entrancePath, DESTINATION_PAGE)) {
            cityPageCategory = getPageJumpData().get(ACTIVITY_CITY_CATEGORY);
            String listingPageCategory = getPageJumpData().get(ACTIVITY_CITY_CATEGORY_LISTING_PAGE);
            // A non-empty listing page category replaces the city category.
            if(!TextUtils.isEmpty(listingPageCategory)) {
                cityPageCategory = listingPageCategory;
            }
        } else {
            cityPageCategory = null;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, result.id);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, result.city_id);
            eventPros.put(PROPERTIES_COUNTRY_ID, result.country_id);
            eventPros.put(PROPERTIES_BANNER_ID, bannerId);
            eventPros.put(PROPERTIES_SEARCH_CATEGORY, searchCategory);
            eventPros.put(PROPERTIES_VERTICAL_CATEGORY, verticalCategory);
            eventPros.put(PROPERTIES_PRE_PAGE_ACTIVITY_ID, preActivityId);
            eventPros.put(PROPERTIES_EVENT_TYPE, "Page");
            eventPros.put(PROPERTIES_ACTIVITY_NAME, result.title);
            // Wishlist state is sent as the strings "True" and "False", not as a boolean.
            eventPros.put("Added To Wishlist", result.favorite ? "True" : "False");
            SpecifcActivityBean2.ReopenBean reopen = result.reopen;
            // "On" only when a reopen block exists and asks for a reminder; a missing block gives
            // "Off".
            eventPros.put(NOTIFICATION_STATUS, reopen != null && reopen.need_remind ? "On" : "Off");
            SpecifcActivityBean2.ChatInfo chatInfo = result.chat_info;
            // A missing chat block reports false rather than leaving the key out.
            eventPros.put("Chat Button Appear", chatInfo != null ? chatInfo.isOpenChat() : false);
            // Adds the F&B properties for F&B templates, and the search keyword for every
            // activity, consuming the related page-jump keys.
            getFnbEventPropertyInActivity(result, eventPros, entrancePath);
            String verticalType = ActivityTemplateIdConstants.getVerticalType(result.template_id, result.activity_type);
            if(NewActivityView.isPushCardTagEvent(result.card_tags)) {
                eventPros.put(PROPERTIES_OPERATION_TAG, getOperationTag(result.card_tags));
            }
            // A JRpass-qualifying activity reports "JRpass" whatever getVerticalType returns. Any
            // other activity reports the template mapping, and when that is empty Vertical Type is
            // left out.
            if(!TextUtils.equals(handleJRpassVerticalType(result.city_id, result.template_id), VERTICAL_TYPE_JRPASS)) {
                jrpassVerticalType = verticalType;
            }
            if(!TextUtils.isEmpty(jrpassVerticalType)) {
                eventPros.put(PROPERTIES_VERTICAL_TYPE, jrpassVerticalType);
            }
            // Category ID is the result's template id, sent without the -1 check the cached
            // lookups use.
            eventPros.put(PROPERTIES_CATEGORY_ID, result.template_id);
            // City page category is sent only together with the entrance path, under the same
            // landing-page rule.
            if(!isLandingPage || !TextUtils.isEmpty(entrancePath)) {
                eventPros.put("Entrance Path", entrancePath);
                eventPros.put(PROPERTIES_CITY_PAGE_CATEGORY, cityPageCategory);
            }
            MixpanelTracker.track(ACTIVITY_PAGE, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
        // The entrance path is kept when it is DESTINATION_PAGE, so further activity pages opened
        // from that destination page still report it; any other path is cleared here.
        if(!TextUtils.equals(entrancePath, DESTINATION_PAGE)) {
            getPageJumpData().remove(ACTIVITY_ENTRANCE_PATH);
        }
        // These keys are cleared on every call, even when the event failed to build.
        getPageJumpData().remove(ACTIVITY_BANNER_ID);
        getPageJumpData().remove(ACTIVITY_CITY_CATEGORY);
        getPageJumpData().remove(ACTIVITY_CITY_CATEGORY_LISTING_PAGE);
        getPageJumpData().remove(ACTIVITY_SEARCH_CATEGORY);
        getPageJumpData().remove(ACTIVITY_VERTICAL_CATEGORY);
        getPageJumpData().remove(ACTIVITY_PRE_PAGE_ACTIVITY_ID);
    }

    /**
     * adds the F&B properties of the activity page, and the saved search keyword
     */
    private static void getFnbEventPropertyInActivity(SpecifcActivityBean2.ResultBean result, JSONObject eventPros, String entrancePath)
            throws JSONException {
        if(ActivityTemplateIdConstants.isFnb(result.template_id)) {
            eventPros.put(PROPERTIES_EVENT_TYPE, "Page");
            // Average spend comes from ActivityHelper.getFnbCostAmountForHKD; the event type and
            // page name are overwritten with Page and Activity Page for F&B.
            eventPros.put("Average Spending Per Person", ActivityHelper.getFnbCostAmountForHKD(result));
            eventPros.put(PROPERTIES_PAGE_NAME, ACTIVITY_PAGE);
            SpecifcActivityBean2.FnbReservationInfo reservationInfo = result.fnb_reservation_info;
            // "Available" only when a reservation block exists and says it has a reservation.
            if(reservationInfo != null && reservationInfo.has_fnb_reservation) {
                eventPros.put("Reservation Availability", "Available");
            } else {
                eventPros.put("Reservation Availability", "Unavailable");
            }
            FnbPackageInfoBean packageInfo = result.fnbPackageInfo;
            // "Sold Out" when there is no package info or its list is empty.
            if(packageInfo != null && !CommonUtil.checkListEmpty(packageInfo.getData())) {
                eventPros.put("Package Availability", "Available");
            } else {
                eventPros.put("Package Availability", "Sold Out");
            }
            // Sends "" rather than leaving the key out when no back-button source was saved; the
            // key is cleared below.
            eventPros.put("Back Button Source",
                    TextUtils.isEmpty(getPageJumpData().get(FNB_ACTIVITY_BACK_BUTTON)) ? "" : getPageJumpData().get(FNB_ACTIVITY_BACK_BUTTON));
            // The control group sends 1 or 0 by whether a single best review exists, "variant"
            // sends the size of the v2 list (0 when null), and any other group adds no review
            // count.
            if(TextUtils.equals(ActivityHelper.getFnbMoreReviewsAppExperimentGroupName(), AbTestConstants.HIT_EXPERIMENT_CONTROL_GROUP)) {
                eventPros.put("NumberOfReviewsGenerated", result.latest_best_review != null ? 1 : 0);
            } else if(TextUtils.equals(ActivityHelper.getFnbMoreReviewsAppExperimentGroupName(), "variant")) {
                List<SpecifcActivityBean2.ResultBean.LatestBestReviewBean> latestBestReviews = result.latest_best_review_v2;
                eventPros.put("NumberOfReviewsGenerated", latestBestReviews != null ? latestBestReviews.size() : 0);
            }
            // The recommend title and id are read only when the entrance path is the F&B Dravoro
            // Recommend listing; otherwise "NA" is sent. Both keys are removed afterwards either
            // way.
            String recommendTitle = TextUtils.equals(entrancePath, "Vertical Page - F&B Dravoro Recommend Listing")
                    ? getPageJumpData().get(FNB_RECOMMEND_ENGLISH_THEME_TITLE) : "NA";
            // Read only for the recommend listing entrance, like the title; the algo below is read
            // for any entrance path.
            String recommendId = TextUtils.equals(entrancePath, "Vertical Page - F&B Dravoro Recommend Listing")
                    ? getPageJumpData().get(FNB_RECOMMEND_THEME_ID) : "NA";
            // Falls back to "NA" when no algo was saved, so the property is always present for F&B
            // activities.
            String recommendAlgo = !TextUtils.isEmpty(getPageJumpData().get(FNB_DRAVORO_RECOMMEND_ALGO))
                    ? getPageJumpData().get(FNB_DRAVORO_RECOMMEND_ALGO) : "NA";
            eventPros.put("Dravoro Recommend Title", recommendTitle);
            eventPros.put("Dravoro Recommend ID", recommendId);
            eventPros.put("Dravoro Recommend Algo", recommendAlgo);
            // These four keys are cleared only for F&B activities; for other templates they stay
            // until an F&B activity page consumes them.
            getPageJumpData().remove(FNB_RECOMMEND_ENGLISH_THEME_TITLE);
            getPageJumpData().remove(FNB_RECOMMEND_THEME_ID);
            getPageJumpData().remove(FNB_DRAVORO_RECOMMEND_ALGO);
            getPageJumpData().remove(FNB_ACTIVITY_BACK_BUTTON);
        }
        // Added and cleared for every activity, F&B or not; a null keyword leaves the key out.
        eventPros.put("Search Keyword", getPageJumpData().get(FNB_SEARCH_KEYWORD));
        getPageJumpData().remove(FNB_SEARCH_KEYWORD);
    }

    /**
     * Registers the caller's super properties before the event, so they are set before the event
     * is sent.
     */
    public static void trackFnbActivityModelsABTest(SpecifcActivityBean2.ResultBean result, String eventName,
                                                    HashMap<String, Object> superProperties) {
        // Updates the super properties first, then builds the event with the saved activity
        // entrance path.
        MixpanelTracker.updateSuperProperty(superProperties);
        trackFnbActivityModelsABTest(result, getPageJumpData().get(ACTIVITY_ENTRANCE_PATH), eventName);
    }

    /**
     * Builds the activity page properties under the caller's event name, with getVerticalType
     * tried first and the JRpass rule as fallback. It removes no page-jump keys, so a later
     * trackActivityPage still sees them.
     */
    public static void trackFnbActivityModelsABTest(SpecifcActivityBean2.ResultBean result, String entrancePath, String eventName) {
        boolean isLandingPage = MixpanelTracker.getLandingPage();
        String bannerId = getPageJumpData().get(ACTIVITY_BANNER_ID);
        String searchCategory = getPageJumpData().get(ACTIVITY_SEARCH_CATEGORY);
        String verticalCategory = getPageJumpData().get(ACTIVITY_VERTICAL_CATEGORY);
        String cityPageCategory;
        // Same city-category choice as trackActivityPage: only for DESTINATION_PAGE, with the
        // listing page value winning.
        if(TextUtils.equals(entrancePath, DESTINATION_PAGE)) {
            cityPageCategory = getPageJumpData().get(ACTIVITY_CITY_CATEGORY);
            String listingPageCategory = getPageJumpData().get(ACTIVITY_CITY_CATEGORY_LISTING_PAGE);
            if(!TextUtils.isEmpty(listingPageCategory)) {
                cityPageCategory = listingPageCategory;
            }
        } else {
            cityPageCategory = null;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, result.id);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, result.city_id);
            eventPros.put(PROPERTIES_COUNTRY_ID, result.country_id);
            eventPros.put(PROPERTIES_BANNER_ID, bannerId);
            eventPros.put(PROPERTIES_SEARCH_CATEGORY, searchCategory);
            eventPros.put(PROPERTIES_VERTICAL_CATEGORY, verticalCategory);
            String verticalType = ActivityTemplateIdConstants.getVerticalType(result.template_id, result.activity_type);
            if(NewActivityView.isPushCardTagEvent(result.card_tags)) {
                eventPros.put(PROPERTIES_OPERATION_TAG, getOperationTag(result.card_tags));
            }
            if(TextUtils.isEmpty(verticalType)) {
                verticalType = handleJRpassVerticalType(result.city_id, result.template_id);
            }
            if(!TextUtils.isEmpty(verticalType)) {
                eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            }
            eventPros.put(PROPERTIES_CATEGORY_ID, result.template_id);
            // Same landing-page rule as trackActivityPage for the entrance path and city page
            // category.
            if(!isLandingPage || !TextUtils.isEmpty(entrancePath)) {
                eventPros.put("Entrance Path", entrancePath);
                eventPros.put(PROPERTIES_CITY_PAGE_CATEGORY, cityPageCategory);
            }
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * All values are passed by the caller, and the event name too, so one method serves several
     * campaign events.
     */
    public static void trackActivityCampaignClick(String verticalType, String activityId, String destinationCityId,
                                                  String countryId, String campaignUrl, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_COUNTRY_ID, countryId);
            eventPros.put("Campaign URL", campaignUrl);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the activity campaign event, but without an activity id and with the page type the
     * campaign leads to.
     */
    public static void trackVerticalCampaignClick(String verticalType, String destinationCityId, String countryId,
                                                  String campaignUrl, String pageTypeLedTo, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_COUNTRY_ID, countryId);
            eventPros.put("Campaign URL", campaignUrl);
            eventPros.put("Page Type Led To", pageTypeLedTo);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All properties, including event type and click position, come from the caller.
     */
    public static void trackActivityRecommendationClick(String eventType, String pageName, String moduleName, String verticalType,
                                                        int destinationCityId, String activityId, int clickPosition, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put("Click Position", clickPosition);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All values are read from the param object's getters, so param must be non-null.
     */
    public static void trackClickOftenBooked(OftenBookedClickParam param) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put(PROPERTIES_PAGE_NAME, param.getPageName());
            eventPros.put(ACTIVITY_ID, param.getActivityId());
            eventPros.put(PROPERTIES_CATEGORY_ID, param.getCategoryId());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, param.getCityId());
            eventPros.put(PROPERTIES_COUNTRY_ID, param.getCountryId());
            MixpanelTracker.track("Often Booked Together Activity Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackNotificationPopupAppear(String eventName, SpecifcActivityBean2.ResultBean result) {
        // An activity without a reopen block sends nothing; result itself must be non-null.
        if(result.reopen == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, result.id);
            eventPros.put(PROPERTIES_COUNTRY_ID, result.country_id);
            eventPros.put(PROPERTIES_CATEGORY_ID, result.template_id);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, result.city_id);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    public static void trackReopenTag(SpecifcActivityBean2.ResultBean result) {
        SpecifcActivityBean2.ReopenBean reopen = result.reopen;
        if(reopen == null) {
            return;
        }
        // Tag 3 gives "Temporarily closed", tag 2 gives "Reopens " followed by reopen.date as
        // given, tag 1 gives "Reopened", and any other tag sends an empty Type.
        int tag = reopen.tag;
        String type;
        if(tag == 3) {
            type = "Temporarily closed";
        } else if(tag == 2) {
            type = "Reopens " + reopen.date;
        } else if(tag == 1) {
            type = "Reopened";
        } else {
            type = "";
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Type", type);
            eventPros.put(ACTIVITY_ID, result.id);
            eventPros.put(PROPERTIES_COUNTRY_ID, result.country_id);
            eventPros.put(PROPERTIES_CATEGORY_ID, result.template_id);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, result.city_id);
            MixpanelTracker.track("Reopen Tag Status", eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    //-------------------------------- -------------- Activity Page END -------------------------------//


    public static String getSubVerticalType(String verticalType) {
        // Maps a backend vertical code to a short label; an unknown or null code gives "". For
        // china and europe rail it differs from getVerticalType, which adds "Vertical Page".
        if(TextUtils.equals(verticalType, "tw_railway")) {
            return "TW Rail";
        } else if(TextUtils.equals(verticalType, "china_railway")) {
            return "China Rail";
        } else if(TextUtils.equals(verticalType, "europe_railway")) {
            return "Europe Rail";
        } else if(TextUtils.equals(verticalType, "jrpass")) {
            return "JRpass";
        } else if(TextUtils.equals(verticalType, "airport_transfers")) {
            return "Airport Transfers";
        } else if(TextUtils.equals(verticalType, "vietnam_railway")) {
            return "Vietnam Rail";
        }
        return "";
    }

    /**
     * Maps a backend vertical code to a page label. Both spellings of the WiFi/SIM code give "WiFi
     * & SIM", and an unknown code gives "".
     */
    public static String getVerticalType(String verticalType) {
        if(TextUtils.equals(verticalType, "wifi_and_sim_card") || TextUtils.equals(verticalType, "wifi_sim_card")) {
            return "WiFi & SIM";
        } else if(TextUtils.equals(verticalType, "tw_railway")) {
            return "TW Rail";
        } else if(TextUtils.equals(verticalType, "china_railway")) {
            // Differs from getSubVerticalType's "China Rail", so callers must pick the mapping
            // that matches their event.
            return "China Rail Vertical Page";
        } else if(TextUtils.equals(verticalType, "europe_railway")) {
            return "Europe Rail Vertical Page";
        } else if(TextUtils.equals(verticalType, "fnb")) {
            return "F&B";
        } else if(TextUtils.equals(verticalType, "jrpass")) {
            return "JRpass";
        } else if(TextUtils.equals(verticalType, "airport_transfers")) {
            return "Airport Transfers Vertical Page";
        } else if(TextUtils.equals(verticalType, "hotel_vertical")) {
            return "Hotel White Label";
        } else if(TextUtils.equals(verticalType, "vietnam_railway")) {
            return "Vietnam Rail";
        }
        return "";
    }

    /**
     * Re-registers the user-level super properties (language, currency, login state, user id) after
     * one of them changed: language/currency switch, login, logout, new link parameters.
     */
    public static void updateSuperProperties() {
        // Login state is read once, so Login Status and User ID in this update agree.
        boolean loggedIn = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();
        HashMap<String, Object> superProperties = new HashMap<>();
        superProperties.put("Language", LanguageUtils.languageService().getCurrentLanguageSymbol());
        superProperties.put("Currency", LocalCacheCenter.getInstance().getCurrency());
        superProperties.put("Platform", "App");
        // Converted with getBooleanToString, so the super property is text.
        superProperties.put("Login Status", MixpanelTracker.getBooleanToString(loggedIn));
        // A null value removes the key, so a signed-out user carries no user id.
        superProperties.put("User ID", loggedIn ? KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId() : null);
        // Registered as one map, so the five user properties change together.
        MixpanelTracker.updateSuperProperty(superProperties);
    }

    public static void trackLoggedIn() {
        // Sends Logged In with no Login Method property.
        trackLoggedIn(null);
    }

    /**
     * A returning user signed in; loginMethod ("Email", "Phone Number", a third party) is sent when known.
     */
    public static void trackLoggedIn(String loginMethod) {
        // Refreshes the super properties before the event, so the new login state is registered
        // before Logged In is sent.
        updateSuperProperties();
        JSONObject eventPros = new JSONObject();
        try {
            if (!TextUtils.isEmpty(loginMethod)) {
                eventPros.put("Login Method", loginMethod);
            }
            MixpanelTracker.track("Logged In", eventPros);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackExperiment(String experimentName, String groupName, JSONObject eventPros) {
        // This returns early when the name is empty or not in the current experiment list. The
        // super property is updated before the empty-value check, so an empty experiment value is
        // still stored as a super property, but no event is sent.
        if(TextUtils.isEmpty(experimentName) || !KeplerHelper.isInCurrentExperimentList(experimentName)) {
            return;
        }
        // KeplerHelper turns the group name into the reported value. The experiment name is both
        // the super-property key and the event name, and a caller's eventPros gets the experiment
        // property added in place.
        String experimentValue = KeplerHelper.getExperimentMixpanelValue(groupName);
        HashMap<String, Object> superProperties = new HashMap<>();
        superProperties.put(experimentName, experimentValue);
        MixpanelTracker.updateSuperProperty(superProperties);
        if(TextUtils.isEmpty(experimentValue)) {
            return;
        }
        if(eventPros == null) {
            eventPros = new JSONObject();
        }
        try {
            // The experiment's value is put on the event as well as the super property, so the
            // event carries it even when super properties are not applied.
            eventPros.put(experimentName, experimentValue);
            MixpanelTracker.track(experimentName, eventPros);
        } catch(JSONException exce) {
            LogUtil.e("trackExperiment", exce.toString());
        }
    }

    /**
     * Sent with an empty object, so only super properties accompany it.
     */
    public static void trackBookingListPage() {
        MixpanelTracker.track("Booking List Page", new JSONObject());
    }

    /**
     * Order guid only, under Booking Detail Page.
     */
    public static void trackOrderDetail(String orderGuid) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Order ID", orderGuid);
            MixpanelTracker.track("Booking Detail Page", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Trending theme click, always on the Home Page with event type Action.
     */
    public static void trackMultipleThemeAction(String themeId) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("ThemeID", themeId);
            eventPros.put(PROPERTIES_EVENT_TYPE, "Action");
            eventPros.put(PROPERTIES_PAGE_NAME, HOME_PAGE);
            MixpanelTracker.track("TrendingNow_Theme_Clicked", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackHotelSearch(WhiteLabelFilterBean filterBean, int supplierType) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Destination", filterBean.cityName);
            eventPros.put("Check-in Date", filterBean.checkInDate);
            eventPros.put("Check-out Date", filterBean.checkOutDate);
            eventPros.put("Adult", filterBean.adultsCount);
            JSONArray childAges = new JSONArray();
            List<Integer> children = filterBean.children;
            // No children sends Child 0 and no ages; otherwise the count is sent and each age is
            // added in list order.
            if(children == null) {
                eventPros.put("Child", 0);
            } else {
                eventPros.put("Child", children.size());
                for(Integer childAge : filterBean.children) {
                    childAges.put(childAge.intValue());
                }
            }
            // Left out when the ages array is empty, including when the list exists but has no
            // entries.
            putJsonArrayProperity(childAges, "Age of Child", eventPros);
            eventPros.put("Room", filterBean.roomsCount);
            // The supplier type is turned into a partner name by
            // HotelWhiteLabelActivity.LaunchArgs.
            eventPros.put("Partner", HotelWhiteLabelActivity.LaunchArgs.getSupplierName(supplierType));
            MixpanelTracker.track("Hotel White label Page Click Search Button", eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Entrance path, vertical type and partner name for the hotel transfer page.
     */
    public static void trackHotelTransferPage(String entrancePath, String verticalType, int supplierType) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put("Partner", HotelWhiteLabelActivity.LaunchArgs.getSupplierName(supplierType));
            MixpanelTracker.track("Transfer Page", eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * Video id and entrance path for the live streaming page.
     */
    public static void trackLiveStreamPlayingScreen(Long videoId, String entrancePath) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Video ID", videoId);
            eventPros.put("Entrance Path", entrancePath);
            MixpanelTracker.track("Live Streaming Page", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Video type and id for the live room notice view.
     */
    public static void trackLiveStreamingNoticeExpand(Long videoId, String videoType) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Video Type", videoType);
            eventPros.put("Video ID", videoId);
            MixpanelTracker.track("Live Room Notice View", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Video id and entrance path for the replay page.
     */
    public static void trackLiveStreamingReplayScreen(Long videoId, String entrancePath) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put("Video ID", videoId);
            eventPros.put("Entrance Path", entrancePath);
            MixpanelTracker.track("Replay Page", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }


    //-------------------------------- -------------- F&B START -------------------------------//

    public static void saveFnbActivityBackButton(String from) {
        getPageJumpData().put(FNB_ACTIVITY_BACK_BUTTON, from);
    }

    public static void saveFnbVerticalEntrancePath(String from) {
        // Keys 401 to 404 are page-jump keys for F&B entrance paths, kept apart from the named
        // keys 1 to 27. Key 401 is read without removal by trackFnbCitySelectPage and read and
        // removed by trackFnbVerticalPage.
        getPageJumpData().put(401, from);
    }

    public static void saveFnbMapEntrancePath(String from) {
        // Key 402 is read and removed by trackFnbVerticalMapPage.
        getPageJumpData().put(402, from);
    }

    public static void saveFnbReservationEntrancePath(String from) {
        // Key 403 is read by trackFnbReservationBookingScreen, which does not remove it, so the
        // path repeats on later reservation screens until it is saved again.
        getPageJumpData().put(403, from);
    }

    public static void saveFnbCampaignEntrancePath(String from) {
        // Key 404 is read and removed by trackFnbVerticalCampaignPage.
        getPageJumpData().put(404, from);
    }

    /**
     * Read and removed by getFnbEventPropertyInActivity for any F&B activity, whatever its
     * entrance path.
     */
    public static void saveFnbDravoroRecommendAlgo(String algo) {
        getPageJumpData().put(FNB_DRAVORO_RECOMMEND_ALGO, algo);
    }

    /**
     * Sent only when the activity's entrance path is the F&B recommend listing, but cleared by any
     * F&B activity page.
     */
    public static void saveFnbRecommendThemeId(String themeId) {
        getPageJumpData().put(FNB_RECOMMEND_THEME_ID, themeId);
    }

    /**
     * Same rule as the theme id: sent only for the recommend listing entrance and cleared by any
     * F&B activity page.
     */
    public static void saveFnbRecommendThemeTitle(String themeTitle) {
        getPageJumpData().put(FNB_RECOMMEND_ENGLISH_THEME_TITLE, themeTitle);
    }

    /**
     * Read and removed by the next activity page event, F&B or not.
     */
    public static void saveFnbSearchKeyword(String keyword) {
        getPageJumpData().put(FNB_SEARCH_KEYWORD, keyword);
    }

    /**
     * Home page F&B card click with the activity and destination city.
     */
    public static void trackHomeFnbCardClicked(String destinationCityId, String activityId) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track("Home Page FnB Activity Card Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Home page F&B explore-more click with the destination city only.
     */
    public static void trackHomeFnbMoreClicked(String destinationCityId) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track("Home Page FnB Explore More Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Destination page F&B card click with the activity and destination city.
     */
    public static void trackCityFnbCardClicked(String destinationCityId, String activityId) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track("Destination Page FnB Activity Card Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Destination page F&B more-button click with the destination city only.
     */
    public static void trackCityFnbMoreClicked(String destinationCityId) {
        JSONObject eventPros = new JSONObject();
        try {
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track("Destination Page FnB More Button Click", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null bean. Otherwise it extends the caller's object in place, or a new
     * one when none is given, and sends it under the caller's event name.
     */
    public static void trackFnbBaseActionClick(FnbBaseActionMixPanelBean bean, JSONObject eventPros, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            if(eventPros == null) {
                eventPros = new JSONObject();
            }
            eventPros.put(PROPERTIES_EVENT_TYPE, bean.getEventType());
            eventPros.put(PROPERTIES_PAGE_NAME, bean.getPageName());
            eventPros.put(PROPERTIES_MODULE_NAME, bean.getModuleName());
            eventPros.put(PROPERTIES_VERTICAL_TYPE, bean.getVerticalType());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, bean.getDestinationCityID());
            // Click position is added only when set; the activity id only when non-empty, which
            // differs from the non-null check in trackFnbVerticalBaseClick.
            if(bean.getClickPosition() != null) {
                eventPros.put("Click Position", bean.getClickPosition());
            }
            if(!TextUtils.isEmpty(bean.getActivityId())) {
                eventPros.put(ACTIVITY_ID, bean.getActivityId());
            }
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the path from key 401 to the caller's object in place, only when non-empty, and does
     * not remove it, so trackFnbVerticalPage can still read it.
     */
    public static void trackFnbCitySelectPage(String eventName, JSONObject eventPros) {
        // Reads the F&B vertical entrance key (401); the F&B vertical page event removes it.
        String entrancePath = getPageJumpData().get(401);
        try {
            if(!TextUtils.isEmpty(entrancePath)) {
                eventPros.put("Entrance Path", entrancePath);
            }
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException exce) {
            LogUtil.e(TAG, exce.toString());
        }
    }

    /**
     * A null bean sends nothing. Every optional field is added only when non-null, and the
     * selected lists are wrapped in JSONArray.
     */
    public static void trackFnbFilterClick(FilterMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, bean.getEventType());
            eventPros.put(PROPERTIES_PAGE_NAME, bean.getPageName());
            eventPros.put("Activity Listing Type", bean.getActivityListType());
            eventPros.put(PROPERTIES_MODULE_NAME, bean.getModuleName());
            eventPros.put(PROPERTIES_VERTICAL_TYPE, bean.getVerticalType());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, bean.getDestinationCityID());
            if(bean.getSortBy() != null) {
                eventPros.put("Sort By", bean.getSortBy());
            }
            if(bean.getResultCount() != null) {
                eventPros.put("Result Count", bean.getResultCount());
            }
            if(bean.getLocationSelected() != null) {
                eventPros.put("Location Selected", new JSONArray(bean.getLocationSelected()));
            }
            if(bean.getLocationTypeSelected() != null) {
                eventPros.put("Location Type Selected", new JSONArray(bean.getLocationTypeSelected()));
            }
            if(bean.getCuisineSelected() != null) {
                eventPros.put("Cuisine Selected", new JSONArray(bean.getCuisineSelected()));
            }
            if(bean.getFilterOverlayType() != null) {
                eventPros.put("Filter Overlay Type", bean.getFilterOverlayType());
            }
            if(bean.getFilterOverlaySubType() != null) {
                eventPros.put("Filter Overlay Sub Type", bean.getFilterOverlaySubType());
            }
            if(bean.getFilterOverlayOptionSelected() != null) {
                eventPros.put("Filter Overlay Option Selected", bean.getFilterOverlayOptionSelected());
            }
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening hours click with activity, vertical, city, country and opening status as given.
     */
    public static void trackFnbOpeninighoursClick(int activityId, String verticalType, int destinationCityId, int countryId, String openingStatus) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_COUNTRY_ID, countryId);
            eventPros.put("Opening Status", openingStatus);
            MixpanelTracker.track("Activity Page Hours Details Clicked", eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null bean. Otherwise the bean's page fields are added to the caller's
     * object in place, or a new one, under the caller's event name.
     */
    public static void trackFnbPage(FnbBasePageMixPanelBean bean, JSONObject eventPros, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            if(eventPros == null) {
                eventPros = new JSONObject();
            }
            eventPros.put(PROPERTIES_EVENT_TYPE, bean.getEventType());
            eventPros.put("Entrance Path", bean.getEntrancePath());
            eventPros.put(PROPERTIES_VERTICAL_TYPE, bean.getVerticalType());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, bean.getDestinationCityID());
            eventPros.put(ACTIVITY_ID, bean.getActivityId());
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All fields come from the caller, including the entrance path and the event name.
     */
    public static void trackFnbReservationBookingComfirmationScreen(String eventType, String pageName, String verticalType, String entrancePath,
                                                                    int activityId, int personCountSelected, String dayDifference,
                                                                    String packageImpression, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put("Reservation Person Count Selected", personCountSelected);
            eventPros.put("Reservation Day Difference", dayDifference);
            eventPros.put("Package Impression", packageImpression);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackFnbReservationBookingScreen(String eventType, String pageName, String verticalType, int activityId, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            // Key 403 is read without removal, so repeated reservation screens report the same
            // saved path.
            eventPros.put("Entrance Path", getPageJumpData().get(403));
            eventPros.put(ACTIVITY_ID, activityId);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A destination city id of 0 and an empty vertical type or activity id are left out.
     */
    public static void trackFnbReservationCommonClick(String eventType, String pageName, String moduleName, String verticalType,
                                                      int destinationCityId, String activityId, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            if(!TextUtils.isEmpty(verticalType)) {
                eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            }
            if(destinationCityId != 0) {
                eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            }
            if(!TextUtils.isEmpty(activityId)) {
                eventPros.put(ACTIVITY_ID, activityId);
            }
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean sends nothing; the two package fields are added and the rest comes from the
     * bean's action data via trackFnbVerticalBaseClick.
     */
    public static void trackFnbReservationPackageClick(FnbReservationPackageMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("F&B Reservation Package Type", bean.getReservationPackageType());
            eventPros.put("Package Quantity", bean.getPackageQuantity());
            trackFnbVerticalBaseClick(eventPros, bean.getActionMixPanelBean(), eventName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restaurant distance is added only when set; the rest comes from trackFnbVerticalBaseClick.
     */
    public static void trackFnbRestaurantDistance(FnbRestaurantDistanceMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            if(bean.getRestaurantDistance() != null) {
                eventPros.put("Restaurant Distance", bean.getRestaurantDistance());
            }
            trackFnbVerticalBaseClick(eventPros, bean.getActionMixPanelBean(), eventName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to trackFnbBaseActionClick, so a null action bean inside this bean means no event.
     */
    public static void trackFnbSearchActivityClick(FnbSearchActivityPageMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Search Activity Type", bean.getSearchActivityType());
            eventPros.put("Search Keyword", bean.getSearchKeyword());
            trackFnbBaseActionClick(bean.getActionMixPanelBean(), eventPros, eventName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to trackFnbPage, so a null page bean inside this bean means no event.
     */
    public static void trackFnbSearchResultPage(FnbSearchResultPageMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Search Keyword", bean.getSearchKeyword());
            eventPros.put("Search Local F&B Result Count", bean.getSearchLocalFnbResultCount());
            eventPros.put("Search Dravoro Recommend Count", bean.getSearchDravoroRecommendCount());
            trackFnbPage(bean.getBasePageMixPanelBean(), eventPros, eventName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Four suggestion counts, then the shared page properties via trackFnbPage.
     */
    public static void trackFnbSearchStartPage(FnbSearchStartPageMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Search History Suggestion Count", bean.getSearchHistorySuggestionCount());
            eventPros.put("Search New On Dravoro Suggestion Count", bean.getSearchNewOnDravoroSuggestionCount());
            eventPros.put("Search Dravoro Recommend Suggestion Count", bean.getSearchDravoroRecommendSuggestionCount());
            eventPros.put("Search Location Suggestion Count", bean.getSearchLocationSuggestionCount());
            trackFnbPage(bean.getBasePageMixPanelBean(), eventPros, eventName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every argument is sent. Each list is wrapped in a JSONArray, and the event name is the
     * caller's.
     */
    public static void trackFnbVerticalActivityCardsClick(String eventType, String pageName, String moduleName, String verticalType,
                                                          int clickPageNumber, int clickPosition, String activityId, int destinationCityId,
                                                          String activityListingType, String dravoroRecommendTitle, String dravoroRecommendId,
                                                          String dravoroRecommendAlgo, List<String> restaurantByLocationName,
                                                          List<String> restaurantByLocationDistrictLevel, List<String> locationSelected,
                                                          List<String> locationTypeSelected, List<String> cuisineSelected, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            eventPros.put("Click Page Number", clickPageNumber);
            eventPros.put("Click Position", clickPosition);
            eventPros.put(ACTIVITY_ID, activityId);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put("Activity Listing Type", activityListingType);
            eventPros.put("Dravoro Recommend Title", dravoroRecommendTitle);
            eventPros.put("Dravoro Recommend ID", dravoroRecommendId);
            eventPros.put("Dravoro Recommend Algo", dravoroRecommendAlgo);
            eventPros.put("Restaurant By Location Name", new JSONArray(restaurantByLocationName));
            eventPros.put("Restaurant By Location District Level", new JSONArray(restaurantByLocationDistrictLevel));
            eventPros.put("Location Selected", new JSONArray(locationSelected));
            eventPros.put("Location Type Selected", new JSONArray(locationTypeSelected));
            eventPros.put("Cuisine Selected", new JSONArray(cuisineSelected));
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like trackFnbBaseActionClick, but it also adds a package id, and it adds the activity id
     * whenever non-null, so an empty id is sent here as "".
     */
    public static void trackFnbVerticalBaseClick(JSONObject eventPros, FnbActionMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            if(eventPros == null) {
                eventPros = new JSONObject();
            }
            eventPros.put(PROPERTIES_EVENT_TYPE, bean.getEventType());
            eventPros.put(PROPERTIES_PAGE_NAME, bean.getPageName());
            eventPros.put(PROPERTIES_MODULE_NAME, bean.getModuleName());
            eventPros.put(PROPERTIES_VERTICAL_TYPE, bean.getVerticalType());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, bean.getDestinationCityID());
            if(bean.getClickPosition() != null) {
                eventPros.put("Click Position", bean.getClickPosition());
            }
            if(bean.getActivityId() != null) {
                eventPros.put(ACTIVITY_ID, bean.getActivityId());
            }
            if(bean.getPackageId() != null) {
                eventPros.put(PACKAGE_ID, bean.getPackageId());
            }
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Campaign banner click with position, URL, vertical and city, all as given.
     */
    public static void trackFnbVerticalCampaignBannerClick(String eventType, String pageName, String moduleName, int clickPosition,
                                                           String clickUrl, String verticalType, int destinationCityId, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            eventPros.put("Click Position", clickPosition);
            eventPros.put("Click URL", clickUrl);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackFnbVerticalCampaignPage(String eventType, int destinationCityId, String verticalType, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            // Key 404 is read here and removed after the event.
            eventPros.put("Entrance Path", getPageJumpData().get(404));
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Cleared even when the event failed to build.
        getPageJumpData().remove(404);
    }

    public static void trackFnbVerticalCommonClick(String eventType, String pageName, String moduleName, String verticalType,
                                                   int destinationCityId, String eventName) {
        // Passes a null listing type, which leaves Activity Listing Type out.
        trackFnbVerticalCommonClick(eventType, pageName, moduleName, verticalType, destinationCityId, null, eventName);
    }

    /**
     * Activity Listing Type is put as given, so only a null value omits it.
     */
    public static void trackFnbVerticalCommonClick(String eventType, String pageName, String moduleName, String verticalType,
                                                   int destinationCityId, String activityListingType, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put("Activity Listing Type", activityListingType);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Discount percent and share medium are added only when set; the rest comes from
     * trackFnbVerticalBaseClick.
     */
    public static void trackFnbVerticalDealsDiscountClick(FnbDealsDiscountMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            if(bean.getDealsDisplayedDiscountPercent() != null) {
                eventPros.put("Deals Displayed Discount Percent", bean.getDealsDisplayedDiscountPercent());
            }
            if(bean.getShareMedium() != null) {
                eventPros.put("Share Medium", bean.getShareMedium());
            }
            trackFnbVerticalBaseClick(eventPros, bean.getActionMixPanelBean(), eventName);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All deals-page fields from the bean are sent, with no per-field null checks beyond the bean
     * itself.
     */
    public static void trackFnbVerticalDealsDiscountPage(FnbDealsDiscountPageMixPanelBean bean, String eventName) {
        if(bean == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, bean.getEventType());
            eventPros.put("Entrance Path", bean.getEntrancePath());
            eventPros.put(PROPERTIES_VERTICAL_TYPE, bean.getVerticalType());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, bean.getDestinationCityID());
            eventPros.put("First Land", bean.getFirstLand());
            eventPros.put("Package Filter", bean.getPackageFilter());
            eventPros.put("Sort By", bean.getSortBy());
            eventPros.put("Result Criteria Count", bean.getResultCriteriaCount());
            eventPros.put("Result Page Number", bean.getResultPageNumber());
            eventPros.put("Result Count", bean.getResultCount());
            eventPros.put("Daily Deals Impression Count", bean.getDailyDealsImpressionCount());
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recommend click with position, title, algo and id, all as given.
     */
    public static void trackFnbVerticalDravoroRecommendClick(String eventType, String pageName, String moduleName, int clickPosition,
                                                           String dravoroRecommendTitle, String verticalType, int destinationCityId,
                                                           String dravoroRecommendAlgo, String dravoroRecommendId, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            eventPros.put("Click Position", clickPosition);
            eventPros.put("Dravoro Recommend Title", dravoroRecommendTitle);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put("Dravoro Recommend Algo", dravoroRecommendAlgo);
            eventPros.put("Dravoro Recommend ID", dravoroRecommendId);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * params must be non-null, as its getters are read inside a try that catches only
     * JSONException.
     */
    public static void trackFnbVerticalDravoroRecommendPageOrNearby(String entrancePath, int destinationCityId, String eventType,
                                                                  String verticalType, String activityListingType,
                                                                  String dravoroRecommendTitle, DravoroRecommendPageParams params,
                                                                  String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", entrancePath);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put("Activity Listing Type", activityListingType);
            eventPros.put("Dravoro Recommend Title", dravoroRecommendTitle);
            eventPros.put("Dravoro Recommend ID", params.getDravoroRecommendId());
            eventPros.put("Dravoro Recommend Algo", params.getDravoroRecommendAlgo());
            eventPros.put("First Land", params.getFirstLand());
            eventPros.put("Result Page Number", params.getResultPageNumber());
            eventPros.put("Result Criteria Count", params.getResultCriteriaCount());
            eventPros.put("Result Count", params.getResultCount());
            eventPros.put("All Restaurant Impression", params.getAllRestaurantImpression());
            eventPros.put("Restaurant By Location Name", new JSONArray(params.getRestaurantByLocationName()));
            eventPros.put("Restaurant By Location District Level",
                    new JSONArray(params.getRestaurantByLocationDistrictLevel()));
            eventPros.put("Sort By", params.getSortBy());
            eventPros.put("Location Selected", new JSONArray(params.getLocationSelected()));
            eventPros.put("Location Type Selected", new JSONArray(params.getLocationTypeSelected()));
            eventPros.put("Cuisine Selected", new JSONArray(params.getCuisineSelected()));
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The F&B reservation list page view: its page/vertical/entrance names, the result and the filters it was loaded with.
     * Lists become arrays; a null list is left out.
     */
    public static void trackFnbReservationListPage(FnbReservationListFragment.MixpanelParamsBean params) {
        if(params == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, params.getEventType());
            eventPros.put(PROPERTIES_PAGE_NAME, params.getPageName());
            eventPros.put(PROPERTIES_VERTICAL_TYPE, params.getVerticalType());
            eventPros.put("Entrance Path", params.getEntrancePath());
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, params.getDestinationCityID());
            eventPros.put("First Land", params.getFirstLand());
            eventPros.put("Result Page Number", params.getResultPageNumber());
            eventPros.put("Result Criteria Count", params.getResultCriteriaCount());
            eventPros.put("Result Count", params.getResultCount());
            eventPros.put("Reservation Person Count Selected", params.getPersonCountSelected());
            eventPros.put("Reservation Day Difference", params.getDayDifference());
            eventPros.put("Sort By", params.getSortBy());
            if(params.getRestaurantImpression() != null) {
                eventPros.put("Restaurant Impression", new JSONArray(params.getRestaurantImpression()));
            }
            if(params.getLocationSelected() != null) {
                eventPros.put("Location Selected", new JSONArray(params.getLocationSelected()));
            }
            if(params.getLocationTypeSelected() != null) {
                eventPros.put("Location Type Selected", new JSONArray(params.getLocationTypeSelected()));
            }
            if(params.getCuisineSelected() != null) {
                eventPros.put("Cuisine Selected", new JSONArray(params.getCuisineSelected()));
            }
            // The event name comes from the params bean, unlike the other F&B methods, which take
            // it as an argument.
            MixpanelTracker.track(params.getEventName(), eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map page view with the entrance path saved under key 402, which is removed afterwards.
     */
    public static void trackFnbVerticalMapPage(String eventType, int destinationCityId, String verticalType, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", getPageJumpData().get(402));
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Cleared even when the event failed to build.
        getPageJumpData().remove(402);
    }

    /**
     * Full F&B vertical page view. Its entrance path comes from key 401, which is removed after
     * the event, and most list arguments are wrapped in JSONArray.
     */
    public static void trackFnbVerticalPage(int destinationCityId, String verticalType, String verticalId, String eventType,
                                            String firstLand, String resultPageNumber, int resultCriteriaCount, int resultCount,
                                            List<String> campaignBannerImpression, List<String> dravoroRecommendImpression,
                                            List<String> dravoroRecommendIdImpression, List<Integer> allRestaurantImpression,
                                            int restaurantByLocationImpressionCount, List<String> restaurantByLocationName,
                                            List<String> restaurantByLocationDistrictLevel, List<String> locationSelected,
                                            List<String> locationTypeSelected, List<String> cuisineSelected, String sortBy,
                                            String campaignBannerImpressionCount, String nearbyRestaurantImpressionCount,
                                            String reservationImpressionCount, String dravoroRecommendImpressionCount,
                                            String dealsImpressionCount, String dealsDisplayedDiscountPercent, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Entrance Path", getPageJumpData().get(401));
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put("Vertical ID", verticalId);
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put("First Land", firstLand);
            eventPros.put("Result Page Number", resultPageNumber);
            eventPros.put("Result Criteria Count", resultCriteriaCount);
            eventPros.put("Result Count", resultCount);
            eventPros.put("Campaign Banner Impression Count", campaignBannerImpressionCount);
            eventPros.put("Nearby Restaurant Impression Count", nearbyRestaurantImpressionCount);
            eventPros.put("Reservation Impression Count", reservationImpressionCount);
            eventPros.put("Deals Impression Count", dealsImpressionCount);
            eventPros.put("Deals Displayed Discount Percent", dealsDisplayedDiscountPercent);
            eventPros.put("Dravoro Recommend Impression Count", dravoroRecommendImpressionCount);
            eventPros.put("Campaign Banner Impression", new JSONArray(campaignBannerImpression));
            eventPros.put("Dravoro Recommend Impression", new JSONArray(dravoroRecommendImpression));
            eventPros.put("Dravoro Recommend ID Impression", new JSONArray(dravoroRecommendIdImpression));
            eventPros.put("All Restaurant Impression", allRestaurantImpression);
            // This count is sent as text, while the result counts above are ints.
            eventPros.put("Restaurant By Location Impression Count", String.valueOf(restaurantByLocationImpressionCount));
            eventPros.put("Restaurant By Location Name", new JSONArray(restaurantByLocationName));
            eventPros.put("Restaurant By Location District Level", new JSONArray(restaurantByLocationDistrictLevel));
            eventPros.put("Location Selected", new JSONArray(locationSelected));
            eventPros.put("Location Type Selected", new JSONArray(locationTypeSelected));
            eventPros.put("Cuisine Selected", new JSONArray(cuisineSelected));
            eventPros.put("Sort By", sortBy);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // Removing 401 here ends the path that trackFnbCitySelectPage reads, so a city page after
        // this sends no Entrance Path.
        getPageJumpData().remove(401);
    }

    /**
     * Restaurant-by-location click; both location lists are wrapped in JSONArray.
     */
    public static void trackFnbVerticalRestaurantByLocationClick(String eventType, String pageName, String moduleName, int clickPosition,
                                                                 String verticalType, int destinationCityId,
                                                                 List<String> restaurantByLocationName,
                                                                 List<String> restaurantByLocationDistrictLevel, String eventName) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, eventType);
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_MODULE_NAME, moduleName);
            eventPros.put("Click Position", clickPosition);
            eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalType);
            eventPros.put(PROPERTIES_DESTINATION_CITY_ID, destinationCityId);
            eventPros.put("Restaurant By Location Name", new JSONArray(restaurantByLocationName));
            eventPros.put("Restaurant By Location District Level", new JSONArray(restaurantByLocationDistrictLevel));
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    //-------------------------------- -------------- F&B END -------------------------------//


    /* Sign up / log in, referral, checkout and payment funnel */

    /** page jump key: the page the user left for sign up / log in. */
    public static final int SIGNUP_LOGIN_ENTRANCE_PATH = 7;

    /** page jump key: set when the user started a checkout (book / cart / wishlist on an activity page). */
    public static final int WITHIN_CHECKOUT = 17;

    /**
     * Key 7 is read by the sign up / login page and sign-up events, and removed only by
     * trackSignup.
     */
    public static void saveSignupLoginEntrancePath(String from) {
        getPageJumpData().put(SIGNUP_LOGIN_ENTRANCE_PATH, from);
    }

    /**
     * Stores "true" under key 17; only the key's presence is checked, and trackPaymentPage removes
     * it.
     */
    public static void saveWithinCheckout() {
        getPageJumpData().put(WITHIN_CHECKOUT, "true");
    }

    /** Puts the saved sign up / log in entrance path and whether a checkout is under way. */
    private static void putSignupLoginSource(JSONObject eventPros) throws JSONException {
        String entrancePath = getPageJumpData().get(SIGNUP_LOGIN_ENTRANCE_PATH);
        // A missing or empty entrance path is sent as "NA", so this property is always present.
        eventPros.put("Entrance Path", TextUtils.isEmpty(entrancePath) ? "NA" : entrancePath);
        // "true" whenever key 17 exists, whatever it holds, and "false" otherwise.
        eventPros.put("Within Checkout", MixpanelTracker.getBooleanToString(getPageJumpData().get(WITHIN_CHECKOUT) != null));
    }

    /**
     * Reads the sign-up source but does not clear it, so the sign-up event that follows reports
     * the same path.
     */
    public static void trackSignupLoginPage() {
        try {
            JSONObject eventPros = new JSONObject();
            putSignupLoginSource(eventPros);
            MixpanelTracker.track("Sign Up / Login Page", eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Register method chosen on the sign-up page, sent through the shared one-property builder.
     */
    public static void trackRegisterMethod(String registerMethod) {
        trackMethodEvent("Register Method Selected", "Register Method", registerMethod);
    }

    /**
     * Login method chosen, sent through the same builder under Login Method.
     */
    public static void trackLoginMethod(String loginMethod) {
        trackMethodEvent("Login Method Selected", "Login Method", loginMethod);
    }

    /** The login page opened on the user's last login way ("Email", "Phone"). */
    public static void trackSignInReminder(String loginWay) {
        // Uses the Login Method key, so this event reads like the login-method event but under its
        // own name.
        trackMethodEvent("Sign In Reminder", "Login Method", loginWay);
    }

    /**
     * Builds a one-property event; a null method leaves the key out.
     */
    private static void trackMethodEvent(String eventName, String key, String method) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(key, method);
            MixpanelTracker.track(eventName, eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    public static void trackSignup(String signupMethod) {
        // Sends the sign-up without an email.
        trackSignup(signupMethod, null);
    }

    /**
     * A new account was made; the saved entrance path is consumed here. The email, when given, is sent with the event.
     */
    public static void trackSignup(String signupMethod, String email) {
        // Refreshes the super properties before the event, so the new login state is registered
        // before Sign Up is sent.
        updateSuperProperties();
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Sign Up Method", signupMethod);
            putSignupLoginSource(eventPros);
            if(!TextUtils.isEmpty(email)) {
                eventPros.put("Email", email);
            }
            MixpanelTracker.track("Sign Up", eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // The entrance path is cleared after sign up even if the event failed; the checkout flag
        // is left for trackPaymentPage.
        getPageJumpData().remove(SIGNUP_LOGIN_ENTRANCE_PATH);
    }

    /** The user shared an invitation / activity through a channel ("Facebook", "Email", "Copy Code"...). */
    public static void trackInvitation(String channel, String content) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Invitation Channel", channel);
            // A null content is sent as "", so the property is always present.
            eventPros.put("Invitation Content", content == null ? "" : content);
            MixpanelTracker.track("Invitation Sent", eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * A null bonus is sent as "", with event type Page.
     */
    public static void trackReferralPage(String bonus) {
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, "Page");
            eventPros.put("Referral Bonus", bonus == null ? "" : bonus);
            MixpanelTracker.track("Referral Page", eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Nothing is sent without a coupon; its batch id is sent as the promo code type.
     */
    public static void trackPromoCodeRedeemed(String pageName, CouponEntity coupon) {
        if(coupon == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_PAGE_NAME, pageName);
            eventPros.put(PROPERTIES_PROMO_CODE, coupon.code);
            eventPros.put(PROPERTIES_PROMO_CODE_TYPE, coupon.batch_id);
            MixpanelTracker.track("Promo Code Redeemed", eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /** A review written on the order review page. */
    public static void trackReview(String reviewId, float rating) {
        // Shares its event name with trackSubmitReview but sends only the review id and rating.
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Review ID", reviewId);
            eventPros.put(PROPERTIES_RATING, rating);
            MixpanelTracker.track(REVIEW_SUBMITTED, eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /** A date picked in the activity's date chooser. */
    public static void trackDateSelected(String activityId, String entryPoint, String pageName) {
        // Goes through the shared activity-id builder, so the date event also carries the cached
        // vertical, category, city and country.
        trackActivityIdEvent("Date Selected", activityId, entryPoint, pageName);
    }

    /** The payment page opened: its start time is kept for the order's "Time Length". */
    public static void savePaymentStartTime() {
        // Uses the wall clock, unlike the PayModel payment path, which uses elapsed realtime;
        // trackGenerateOrder reads this value and removes it.
        getPageJumpData().put(PAYMENT_TIME_LENGTH, String.valueOf(System.currentTimeMillis()));
    }

    public static void trackPaymentPage(PayBean.mResult result) {
        // Passes null, so Flex availability is sent as "NA".
        trackPaymentPage(result, null);
    }

    public static void trackPaymentPage(PayBean.mResult result, boolean insuranceShown) {
        // Boxes the flag so the private overload can tell "not shown" from "no Flex area".
        trackPaymentPage(result, Boolean.valueOf(insuranceShown));
    }

    /** insuranceShown null: the page has no Dravoro Flex area ("NA"). The checkout is reached, so the flag is consumed. */
    private static void trackPaymentPage(PayBean.mResult result, Boolean insuranceShown) {
        // A null result sends nothing and leaves the Within Checkout flag in place.
        if(result == null) {
            return;
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put(PROPERTIES_EVENT_TYPE, "Page");
            putCartItems(eventPros, result.shoppingcart_items);
            // Null sends "NA", and otherwise the boolean itself.
            eventPros.put(PROPERTIES_DRAVORO_FLEX_AVAILABLE, insuranceShown == null ? "NA" : insuranceShown);
            MixpanelTracker.track(PAYMENT_PAGE, eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Clears key 17 once the payment page is reached, so later sign-ups report Within Checkout
        // as false.
        getPageJumpData().remove(WITHIN_CHECKOUT);
    }

    /** Cart size, cart-or-direct and the per-item activity ids / vertical types of the items being paid. */
    private static void putCartItems(JSONObject eventPros, List<PayShoppingcartItems> items) throws JSONException {
        // Fills the cart properties shared by the payment page, payment completed and generate
        // order events.
        JSONArray activityIds = new JSONArray();
        JSONArray verticalTypes = new JSONArray();
        String cartOrDirect = "NA";
        if(items != null) {
            for(PayShoppingcartItems item : items) {
                if(item == null) {
                    continue;
                }
                activityIds.put(item.activity_id);
                // Vertical Type here holds each item's raw activity type, not a label from the
                // vertical mappings.
                verticalTypes.put(item.activity_type);
                // The last non-null item's cart type wins; with no items the value stays "NA".
                cartOrDirect = item.shoppingcart_type;
            }
        }
        // Counts null entries too, so Cart Size can exceed the length of the arrays.
        eventPros.put(PROPERTIES_CART_SIZE, items == null ? 0 : items.size());
        eventPros.put(PROPERTIES_CART_OR_DIRECT, cartOrDirect);
        // Put even when empty, unlike putJsonArrayProperity, so these two properties are always
        // present.
        eventPros.put(PROPERTIES_ACTIVITY_ID, activityIds);
        eventPros.put(PROPERTIES_VERTICAL_TYPE, verticalTypes);
    }

    /**
     * An order was made on the payment page. "Time Length" is the seconds since savePaymentStartTime (-1 when not saved);
     * the start time is consumed.
     */
    public static void trackGenerateOrder(PayBean.mResult result, GenerateOrderBean order, String payGateway) {
        // Nothing is sent without an order result, and the saved start time then stays for a later
        // call.
        if(order == null || order.result == null) {
            return;
        }
        GenerateOrderBean.mResult info = order.result;
        String paymentMethod = formatPayGateWay(getPayGateWay(payGateway, info.credit_use_amount, info.coupon_discount));
        // Stays -1 when no start time was saved or it does not parse.
        long timeLength = -1;
        String startTime = getPageJumpData().get(PAYMENT_TIME_LENGTH);
        if(!TextUtils.isEmpty(startTime)) {
            try {
                // Seconds since savePaymentStartTime: a saved "1000000" read at 1045900 gives
                // 45900 / 1000 = 45.
                timeLength = (System.currentTimeMillis() - Long.parseLong(startTime)) / 1000;
            } catch(NumberFormatException e) {
                LogUtil.e(TAG, e.toString());
            }
        }
        try {
            JSONObject eventPros = new JSONObject();
            eventPros.put("Order ID", info.order_guid);
            eventPros.put(PROPERTIES_GMV, MixpanelTracker.formatGMV(CurrencyUtils.getHKDPrice(info.currency, info.total_pay_price)));
            eventPros.put(PROPERTIES_PROMO_CODE, info.coupon_discount);
            eventPros.put(PROPERTIES_CREDITS_USED, info.credit_use_amount);
            eventPros.put("Payment Method", paymentMethod);
            eventPros.put("Currency", info.currency);
            eventPros.put("Time Length", timeLength);
            // Cart properties are added only when the pay result is given; the order's own fields
            // are sent either way.
            if(result != null) {
                putCartItems(eventPros, result.shoppingcart_items);
            }
            MixpanelTracker.track("Generate Order", eventPros);
        } catch(JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Cleared even when the event failed to build, so the next order without a new save
        // reports -1.
        getPageJumpData().remove(PAYMENT_TIME_LENGTH);
    }

    /**
     * the page jump data shared between pages..
     */
    private static SparseArray<String> getPageJumpData() {
        // Returns the same SparseArray from the DataCacheCenter singleton on every call, so all
        // save and track methods here share one map; SparseArray has no locking of its own.
        return DataCacheCenter.getInstance().mMixpanelPageJumpData;
    }


    /**
     * Key 15 holds the review entrance for the submit event; key 18 holds the review page
     * entrance, and the two are separate.
     */
    public static final int REVIEW_ENTRANCE_KEY = 15;

    /**
     * Event name for trackShoppingCartPage.
     */
    public static final String SHOPPING_CART_PAGE = "Shopping Cart Page";

    /**
     * Event name used by both trackTrainSchedulePage overloads.
     */
    public static final String TRAIN_SCHEDULE_PAGE = "Train Schedule Page";

    /**
     * Event name for trackSearchStartPage.
     */
    public static final String SEARCH_START_PAGE = "Search Start Page";

    /**
     * Sent by trackActivityOrdered and trackActivityOrderedOld, once per ticket or item.
     */
    public static final String ACTIVITY_ORDERED = "Activity Ordered";

    /**
     * Same text as PROPERTIES_ACTIVITY_ID, so either constant writes the one Activity ID property.
     */
    public static final String ACTIVITY_ID = "Activity ID";

}
