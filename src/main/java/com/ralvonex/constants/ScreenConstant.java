/*
 * Holds human-readable screen and category labels as public static String fields that other
 * classes read directly, with no instance needed. Most fields are non-final, so each is a plain
 * static variable whose value is read at run time. Only BOOKING_SCREEN and the four hotel voucher
 * fields are final compile-time constants. Some values carry a %s placeholder meant for
 * String.format, others a literal {city} token, so each must be filled in the way that matches its
 * token.
 */
package com.ralvonex.constants;

/**
 * The class declares no constructor, so Java supplies a public no-argument one; an instance has no
 * state of its own, and every field is shared through the class.
 */
public class ScreenConstant {
    public static String HOME_SCREEN = "Home Screen";
    /**
     * The value is "Explore Screen", not a home label, and it differs from HOME_SCREEN, so pick
     * the field by its value rather than its name.
     */
    public static String HOME_PAGE = "Explore Screen";
    /**
     * Holds the same text as EDIT_ACCOUNT_SCREEN, but the two are separate variables, so
     * reassigning one leaves the other unchanged.
     */
    public static String EDIT_ACCOUNT_PAGE = "Edit Account Screen";
    /**
     * Equal in value to VOUCHERS_SCREEN, so text produced from either field cannot tell the two
     * apart.
     */
    public static String WISH_LIST_PAGE = "Wish List Screen";
    public static String VOUCHERS_PAGE = "Vouchers Screen";
    public static String VOUCHERS_LIST_PAGE = "My Account Vouchers List Screen";
    public static String MY_ACCOUNT_PAGE = "My Account Screen";
    public static String PROMO_CODE_PAGE = "Promo Code Screen";
    public static String INVITATION = "Invitation";
    public static String INVITE_FRIENDS_PAGE = "Invite Friends Screen";
    public static String INVITE_FRIENDS_SHARE_PAGE = "Invite Friends Share Screen";
    public static String NOTIFICATION_CENTER = "Notification Center";
    public static String NOTIFICATION_CENTER_PAGE = "Notification Center Screen";
    public static String LANGUAGE_SETTING = "Language Setting";
    public static String CREDITS_PAGE = "Credits Screen";
    public static String HELP_CENTER = "Help Center";
    public static String HELP_CENTER_HELP_PAGE = "Help Center Help Screen";
    public static String HELP_CENTER_COMMON_QUESTIONS_PAGE = "Help Center Common Questions Screen";
    public static String REPORT_PROBLEM_PAGE = "Report Problem Screen";
    public static String LOGIN_SIGN_UP_PAGE = "Login & Register Main Screen";
    public static String LOGIN_PAGE = "Login Screen";
    public static String REGISTER_PAGE = "Register Screen";
    public static String MANAGER_CARD_PAGE = "Manage Card Screen";
    public static String ADD_NEW_CARD_PAGE = "Add New Card Screen";
    public static String EXTRA_INFO_PAGE = "Extra Info Screen";
    /**
     * Same text as VOUCHERS_PAGE; an equals check treats them as one screen.
     */
    public static String VOUCHERS_SCREEN = "Vouchers Screen";
    public static String ARCHIVED_BOOKINGS_PAGE = "Archived Bookings Page";
    public static String ASK_DRAVORO_PAGE = "Ask Dravoro Screen";
    public static String CLAIM_INSURANCE_PAGE = "Claim Page";
    public static String GENERAL_INQUIRY_PAGE = "General Inquiry Screen";
    public static String REFUND_APPLICATION_PAGE = "Refund Application Screen";
    public static String REFUND_RESULT_PAGE = "Refund Result Screen";
    public static String AMEND_BOOKING_SELECT_PAGE = "Amend Booking Select Activity Screen";
    public static String AMEND_BOOKING_SUBMIT_PAGE = "Amend Booking Submit Screen";
    public static String CANCEL_BOOKING_SELECT_PAGE = "Cancel Booking Select Activity Screen";
    public static String CANCEL_BOOKING_SUBMIT_PAGE = "Cancel Booking Submit Screen";
    public static String CHECK_BOOKING_STATUS_SELECT_PAGE = "Check Booking Status Select Activity Screen";
    /**
     * The field name is lowercase, unlike its neighbours, and every reference must use this exact
     * spelling.
     */
    public static String check_booking_status_submit_page = "Check Booking Status Submit Screen";
    public static String INVALID_ORDER_DETAILS_PAGE = "Invalid Order Details Page";
    public static String BOOKINGS_VOUCHER_PAGE = "Bookings Voucher Screen";
    public static String NOTIFICATION_PREFERENCE = "Notification Preference";
    public static String NOTIFICATION_PREFERENCE_SCREEN = "Notification Preference Screen";
    public static String WHATSAPP_MODEL = "WhatsApp";
    public static String LANGUAGE_AND_CURRENCY_PAGE = "Language and Currency Screen";
    public static String PHOTO_PAGE = "Activity Detail Photo Screen";
    public static String COUNTRY_PAGE = "Country Page";
    public static String PAY_PAYMENT_PAGE = "Pay Payment Screen";
    public static String COUNTRY_BROWSE_ALL_PAGE = "Country Browse All Page";
    public static String ADDED_TO_CART_SCREEN = "Added To Cart Screen";
    public static String BOOKINGS_LIST_SCREEN = "Bookings List Screen";
    /**
     * BOOKINGS_PAGE and BOOKINGS_SCREEN both hold "Bookings Screen", while BOOKINGS_LIST_SCREEN
     * and BOOKING_LIST_PAGE hold different texts.
     */
    public static String BOOKINGS_PAGE = "Bookings Screen";
    public static String BOOKINGS_SCREEN = "Bookings Screen";
    /**
     * Other values start with this same text, such as SIM_BOOKING_SCREEN, SIM_TOP_UP_SCREEN and
     * FNB_ACTIVITY_SCREEN. A startsWith("Activity Screen") check therefore matches all of them,
     * while equals matches only this one.
     */
    public static String ACTIVITY_SCREEN = "Activity Screen";
    public static String FORGOT_PUK_SCREEN = "Forgot PUK Screen";
    public static String SIM_BOOKING_SCREEN= "Activity Screen - YSIM Card";
    public static String BOOKING_LISTING_SCREEN = "Booking Listing Screen";
    public static String BOOKING_DETAIL_SCREEN = "Booking Detail Screen";
    public static String ADD_YSIM_SCREEN = "Add YSIM Screen";
    public static String SCAN_TO_ADD_YSIM_SCREEN = "Scan To Add YSIM Screen";
    public static String SCAN_QR_CODE_PAGE = "Scan QR Code Page";
    public static String MANUAL_ADD_YSIM_SCREEN = "Manual Add YSIM Screen";
    public static String JR_PASS_MAIN_SCREEN = "JR Pass Main Screen";
    public static String JR_PASS_MAP_SCREEN = "JR Pass Map Screen";
    public static String MY_YSIM_SCREEN = "My YSIM Screen";
    public static String JR_PASS_SEARCH_SCREEN = "JR Pass Search Screen";
    public static String ONBOARDING_PAGE = "Onboarding Page";
    public static String SIM_TOP_UP_SCREEN = "Activity Screen - YSIM Top Up";
    public static String ALL_DESTINATION_SCREEN = "All Destinations Navigation Screen";
    public static String MAIN_PAGE_DESTINATIONS_SCREEN = "Destinations List Page";
    public static String SHOPPING_CART_SCREEN = "Shopping Cart Screen";
    public static String ORDER_SUMMARY_SCREEN = "Order Summary Screen";
    public static String PAYMENT_SCREEN = "Payment Screen";
    public static String FNB_ACTIVITY_SCREEN = "Activity Screen - F&B";
    public static String WIFI_ACTIVITY_SCREEN = "Activity Screen - WiFi";
    public static String PACKAGE_QUANTITY_PAGE = "Package Quantity Screen";
    public static String PENDING_PAYMENT_SCREEN = "Pending Payment Screen";
    /**
     * "Booking List" is the tail of INVALID_BOOKING_LIST, so an endsWith or contains check on this
     * value also matches the invalid list.
     */
    public static String BOOKING_LIST = "Booking List";
    public static String INVALID_BOOKING_LIST = "Invalid Booking List";
    /**
     * Three similar texts differ by letters: "Booking Detail Screen", "Booking Details Screen" and
     * "Bookings Details Screen" are distinct strings and never compare equal.
     */
    public static String BOOKING_DETAILS_SCREEN = "Booking Details Screen";
    public static String BOOKINGS_DETAIL_SCREEN = "Bookings Details Screen";
    public static String PROMO_CODE_SCREEN = "Promo Code Screen";
    /**
     * "Order Summary Page" differs from ORDER_SUMMARY_PAGE and ORDER_SUMMARY_SCREEN. Those two
     * both hold "Order Summary Screen".
     */
    public static String ORDER_SUMMARY = "Order Summary Page";
    public static String ORDER_SUMMARY_PAGE = "Order Summary Screen";
    public static String WISH_LIST = "Wish List";
    public static String BOOKING_CATEGORY = "Booking";
    public static String NAVIGATION_BAR = "Navigation Bar";
    /**
     * Same text as ADDED_TO_CART_SCREEN, just as SHOPPING_CART_PAGE matches SHOPPING_CART_SCREEN
     * and ABOUT_PAGE matches ABOUT_SCREEN.
     */
    public static String ADD_TO_CART_PAGE = "Added To Cart Screen";
    public static String ABOUT_PAGE = "About Screen";
    public static String BOOKING_LIST_PAGE = "Bookings List Page";
    public static String ORDER_DETAIL_PAGE = "Order Details Page";
    public static String SEARCH_RESULT_PAGE = "Search Result Screen";
    public static String SHOPPING_CART_PAGE = "Shopping Cart Screen";
    public static String PACKAGE_PAGE = "Package Screen";
    public static String ACTIVITY_LIST_PAGE = "Activity List Screen";
    public static String ACTIVITY_LIST_SCREEN = "Activity Listing Screen";
    /**
     * The %s is a String.format specifier; String.format(ACTIVITY_PAGE, 123) yields "Activity
     * Screen (ID 123)". Used as-is, the literal "%s" stays in the text.
     */
    public static String ACTIVITY_PAGE = "Activity Screen (ID %s)";
    public static String ACTIVITY_SHARE_PAGE = "Activity Share Screen";
    /**
     * Filled the same way as ACTIVITY_PAGE; String.format(CITY_PAGE, 7) gives "City Screen (ID
     * 7)". If no argument is passed, String.format throws MissingFormatArgumentException.
     */
    public static String CITY_PAGE = "City Screen (ID %s)";
    public static String THEME_SCREEN = "Theme Screen";
    public static String CITY_DESTINATION_PAGE_V2 = "Destination Page V2";
    /**
     * One %s slot, so String.format(THEME_PAGE, 5) gives "Theme Screen (ID 5)"; extra arguments
     * are ignored.
     */
    public static String THEME_PAGE = "Theme Screen (ID %s)";
    public static String SHOPPING_CART_ACTIVITY_EDIT_PAGE = "Shopping Cart Activity Edit Screen";
    public static String USER_PERMISSION_REQUEST = "User Permission Request";
    public static String OTHER_PAGE = "Others";

    /**
     * Follows the %s pattern of CITY_PAGE, giving "Country Screen (ID 9)" for an argument of 9,
     * and it differs from COUNTRY_PAGE, which has no placeholder.
     */
    public static String COUNTRY_PAGE_GA ="Country Screen (ID %s)";

    public static String DESTINATION_SCREEN = "Destination Screen";

    public static String CATEGORY_SCREEN = "Category Screen";

    public static String SEARCH_SCREEN = "Search Screen";
    /**
     * Equal to SEARCH_SCREEN. The SEARCH_PAGE_FROM_* variants add a bracketed suffix, so they
     * never equal either one.
     */
    public static String SEARCH_PAGE = "Search Screen";
    public static String SEARCH_PAGE_FROM_DESTINATION = "Search Screen (From Destination Page)";
    public static String WIFI_VERTICAL_SCREEN = "Wifi Vertical Screen";
    public static String F_N_B_VERTICAL_SCREEN = "F&B Vertical Screen";
    public static String SIM_CARD_ACTIVITY_SCREEN = "Activity Screen - SIM Card";
    public static String JR_PASS = "JR Pass";
    /**
     * Being static final with a literal initializer, this is a compile-time constant. Readers get
     * the text inlined, so a change here needs those readers recompiled, and it can serve as a
     * switch case label.
     */
    public static final String BOOKING_SCREEN = "Booking Options 2 Screen";
    public static String ACTIVITY_LISTING_SCREEN = "Activity Listing Screen";
    public static String SEARCH_PAGE_FROM_HOME = "Search Screen (From Home Screen)";
    public static String CATEGORY_PAGE_CATEGORY = "Category Page";
    public static String ACTIVITY_SCREEN_HOTEL_VOUCHER = "Activity Screen - Hotel Voucher";
    public static String DRAVORO_FLEX_CLAIM_SCREEN = "Dravoro Flex Claim Screen";
    public static String DRAVORO_FLEX_INTRO_PAGE_SCREEN = "Dravoro Flex Intro Page Screen";
    public static String APPLY_PROMO_CODE_PAGE = "Apply Promo Code Screen";


    public static String SEARCH_PAGE_FROM_COUNTRY = "Search Screen (From Country Screen)";

    public static String SEARCH_START_PAGE = "Overall Search Start Screen";

    public static String DESTINATION_SEARCH_PAGE = "Destination Search Start Screen";

    /**
     * The "Page" and "Screen" wording matters: SEARCH_RESULT_PAGE_COUNTRY and
     * SEARCH_RESULT_COUNTRY are different strings even though both name a country result.
     */
    public static String SEARCH_RESULT_PAGE_ACTIVITY = "Search Result Page (Activity)";
    public static String SEARCH_RESULT_PAGE_COUNTRY = "Search Result Page (Country)";
    public static String SEARCH_RESULT_COUNTRY = "Search Result Screen (Country)";
    public static String SEARCH_RESULT_PAGE_NO_RESULT = "Search Result Sceen (Overall No Result)";
    public static String DESTINATION_HAS_RESULT = "Search Result Screen (Destination have results)";
    public static String DESTINATION_HAS_NO_RESULT = "Search Result Screen (Destination No Result)";

    /**
     * Holds the same text as ACCOUNT_THIRD_PARTY_LOGIN; both must be kept in step by hand if the
     * label changes.
     */
    public static String SCREEN_ACCOUNT_THIRD_PARTY_LOGIN = "Sign In / Sign Up Home Screen";
    public static String SCREEN_ACCOUNT_SIGN_IN_PHONE = "Sign In Screen With Phone";
    public static String SCREEN_ACCOUNT_SIGN_IN_EMAIL = "Sign In Screen With Email";
    public static String SCREEN_ACCOUNT_SIGN_UP_PHONE = "Sign Up Screen With Phone";
    public static String SCREEN_ACCOUNT_SIGN_UP_EMAIL = "Sign Up Screen With Email";
    public static String SCREEN_ACCOUNT_REGISTER_VERIFY_LIST = "Verify OId Account Screen";
    public static String SCREEN_ACCOUNT_FORGET_PASSWORD_FIND_BY_PHONE = "Forget Password Input Phone Screen";
    public static String SCREEN_ACCOUNT_FORGET_PASSWORD_FIND_BY_EMAIL = "Forget Password Input Email Screen";
    public static String SCREEN_ACCOUNT_FORGET_PASSWORD_SET_PASSWORD = "Reset Password By Phone Screen";

    /**
     * The brackets are full-width characters, not ASCII parentheses, so text typed with ( and )
     * will not compare equal. Each CATEGORY_ field holds the same text as its SCREEN_ partner, and
     * all four are compile-time constants inlined into readers.
     */
    public static final String CATEGORY_HOTEL_VOUCHER_DESTINATION_SHELL  = "Hotel Voucher Vertical Screen（Destination shell）";
    public static final String CATEGORY_HOTEL_VOUCHER_STANDALONE = "Hotel Voucher Vertical Screen（Standalone）";
    public static final String SCREEN_HOTEL_VOUCHER_DESTINATION_SHELL  = "Hotel Voucher Vertical Screen（Destination shell）";
    public static final String SCREEN_HOTEL_VOUCHER_STANDALONE = "Hotel Voucher Vertical Screen（Standalone）";


    /**
     * {city} is not a format specifier, so String.format leaves it untouched. Filling it takes a
     * text replacement, such as replace("{city}", "42"), which gives "F&B Vertical Screen (ID
     * 42)".
     */
    public static String F_N_B_VERTICAL_SCREEN_NAME = "F&B Vertical Screen (ID {city})";
    public static String F_N_B_MAP_SCREEN_NAME = "F&B Map Screen (ID {city})";
    public static String F_N_B_MAP_SCREEN = "F&B Vertical Map Screen";
    public static String F_N_B_THEME_SCREEN = "F&B Theme Screen (ID {city})";
    /**
     * Uses the same literal {city} token as the F&B names above, so it needs the same replacement
     * rather than String.format.
     */
    public static String DESTINATION_INTRODUCTION_SCREEN = "Destination Introduction Screen (ID {city})";
    /**
     * The value ends with a space that is part of the string, so trimmed input or a comparison
     * with "Country Activity List Page" does not match; CATEGORY_ACTIVITY_LIST_PAGE is built the
     * same way.
     */
    public static String COUNTRY_ACTIVITY_LIST_PAGE = "Country Activity List Page ";
    public static String CATEGORY_ACTIVITY_LIST_PAGE = "Category Activity List Page ";
    public static String DESTINATION_BROWSE_ALL_PAGE = "Destination Browse All Page";
    public static String DESTINATION_CATEGORY_LISTING_SCREEN = "Destination Category Listing Screen";
    public static String DESTINATION_ACTIVITY_LIST_PAGE_PAGE = "Destination Activity List Page";
    public static String EDIT_ACCOUNT_SCREEN = "Edit Account Screen";
    public static String ACCOUNT_MANAGEMENT = "Account Management";
    public static String LOGIN_SIGNUP = "Login / Sign Up";
    public static String WIFI_AND_SIM_CARD_VERTIAL_SCREEN = "WiFi & SIM Card Vertical Page Screen";
    public static String CATEGORY_GEETEST_VERIFY = "Geetest Verify";
    public static String SCREEN_RUSH_SALES = "Event Rush Sales Screen";
    public static String ACTIVITY_MAP_SCREEN = "Activity Map Screen";
    public static String BOOKING_OPTION_SCREEN = "Booking Options Screen";
    public static String WIFI_SIM_CARD_VERTICAL_SCREEN = "WiFi & SIM Card Vertical Screen";
    public static String ACCOUNT_SCREEN = "Account Screen";
    public static String ABOUT_SCREEN = "About Screen";
    /**
     * Equal to DESTINATION_SCREEN, while CITY_DESTINATION_PAGE_V2 and
     * MAIN_PAGE_DESTINATIONS_SCREEN hold different texts.
     */
    public static String DESTINATION_PAGE = "Destination Screen";
    public static String ACCOUNT_FORGOT_PASSWORD = "Forgot Password";
    public static String ACCOUNT_SIGN_IN = "Sign In";
    public static String ACCOUNT_SIGN_UP = "Sign Up";
    public static String ACCOUNT_THIRD_PARTY_LOGIN = "Sign In / Sign Up Home Screen";

    public static String RESET_PASSWORD_PAGE = "Reset Password Screen";

    public static String REVIEW_PAGE = "Review Screen";

    /**
     * One %s slot; String.format(ALL_REVIEW_PAGE, 88) yields "Activity Read All Review Screen (ID
     * 88)". REVIEW_PAGE takes no argument.
     */
    public static String ALL_REVIEW_PAGE = "Activity Read All Review Screen (ID %s)";

    public static String SHAOPPING_CART_ADD_BACK_TO_CART_SCREEN = "Shopping Cart Add Back To Cart Screen";

    public static String CHINA_RAIL_BOOKING_DETAIL_SCREEN = "China Rail Booking Details Screen";

    /**
     * The field name is mixed case, unlike the upper-case CHINA_RAIL_ fields next to it, and
     * references must use that exact spelling.
     */
    public static String  China_Rail_Train_List_Screen = "China Rail Train List Screen";
    public static String  CHINA_RAIL_VERTICAL_SCREEN = "China Rail Vertical Screen";



}
