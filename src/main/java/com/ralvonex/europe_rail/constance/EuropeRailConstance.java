/*
 * Shared string keys and flags for the rail screens. They cover seat class values, keys for
 * passing data in Bundles and Intents, service error codes, and one process-wide flag. Keys are
 * paired by data item: one for a Bundle and one for an Intent. The sender and the receiver must
 * use the same constant.
 */
package com.ralvonex.europe_rail.constance;

public class EuropeRailConstance {

    /**
     * Seat class values are plain lowercase strings, so comparisons must match this exact text.
     */
    public static final String SEAT_FIRST_CLASS = "first";
    public static final String SEAT_SECOND_CLASS = "second";



    /**
     * Each pair holds different text, so data put under a bundle key cannot be read back with the
     * matching intent key.
     */
    public static final String KEY_BUNDLE_DATA_SEARCH_BEAN = "key_bundle_data_search_bean";
    public static final String KEY_INTENT_DATA_SEARCH_BEAN = "key_intent_data_search_bean";

    public static final String KEY_BUNDLE_DATA_PASSENGER_NUMBER = "key_bundle_data_passenger_number";
    public static final String KEY_INTENT_DATA_PASSENGER_NUMBER = "key_intent_data_passenger_number";

    public static final String KEY_BUNDLE_DATA_IS_SECOND_CLASS_SEAT = "key_bundle_data_is_second_class_seat";
    public static final String KEY_INTENT_DATA_IS_SECOND_CLASS_SEAT = "key_intent_data_is_second_class_seat";

    public static final String KEY_BUNDLE_DATA_CLASS_PRICE_BEAN = "key_bundle_data_class_price_bean";
    public static final String KEY_INTENT_DATA_CLASS_PRICE_BEAN = "intent_data_class_price_bean";

    public static final String KEY_BUNDLE_DATA_PACKAGE_ID = "key_bundle_data_package_id";
    public static final String KEY_INTENT_DATA_PACKAGE_ID = "key_intent_data_package_id";

    public static final String KEY_BUNDLE_DATA_SOLUTION_ID = "key_bundle_data_solution_id";
    public static final String KEY_INTENT_DATA_SOLUTION_ID = "key_intent_data_solution_id";

    public static final String KEY_BUNDLE_DATA_PACKAGES = "key_bundle_data_packages";
    public static final String KEY_INTENT_DATA_PACKAGES = "key_intent_data_packages";

    public static final String KEY_BUNDLE_DATA_CURRENT_PACKAGE = "key_bundle_data_current_package";
    public static final String KEY_INTENT_DATA_CURRENT_PACKAGE = "key_intent_data_current_package";

    public static final String KEY_INTENT_DATA_REFRESH_DATA = "key_intent_data_refresh_data";

    /**
     * Codes kept as strings, so the leading zeros count when they are compared.
     */
    public static final String ERROR_SEARCH_ROUTE_NOT_EXIST = "00009";
    public static final String CACHE_OVER_TIME = "10002";


    /**
     * A mutable static, shared across the whole process; it returns to false only when the class
     * is loaded again in a new process.
     */
    public static boolean DEPARTURE_TIME_PROMPT_SHOWED = false;
}
