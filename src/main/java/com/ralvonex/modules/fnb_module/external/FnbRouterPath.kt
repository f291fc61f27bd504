package com.ralvonex.modules.fnb_module.external

/**
 * Flutter pages use the dravoro-flutter scheme; the rest use dravoro-native, so the scheme picks which
 * side opens the page.
 */
const val PAGE_PATH_FNB_VERTICAL_FLUTTER = "dravoro-flutter://fnb/vertical"
const val PAGE_PATH_FNB_HUBPAGE_FLUTTER = "dravoro-flutter://fnb/hubpage"
const val PAGE_PATH_FNB_PACKAGE_DETAIL_FLUTTER = "dravoro-flutter://fnb/package_detail"
const val PAGE_PATH_FNB_RESTAURANT_FLUTTER = "dravoro-flutter://fnb/restaurant"

//Deals/Discounts
const val PAGE_PATH_FNB_DEALS_DISCOUNT_PAGE = "dravoro-native://fnb/deals"

//reservation
const val PAGE_PATH_FNB_RESERVATION = "dravoro-native://fnb/reservation"
/**
 * Reservation flow paths share the reservation prefix; changing one string breaks any route
 * registered under it.
 */
const val PAGE_PATH_FNB_RESERVATION_SELECT_DATE = "dravoro-native://fnb/reservation_select_date"
const val PAGE_PATH_FNB_RESERVATION_SUCCESSFUL = "dravoro-native://fnb/reservation_successful"

//activity_map
const val PAGE_PATH_FNB_ACTIVITY_MAP = "dravoro-native://fnb/activity_map"

//google map
const val PAGE_PATH_FNB_MAP_GOOGLE = "dravoro-native://fnb/restaurants_map_google"

//map box
const val PAGE_PATH_FNB_MAP_MAP_BOX = "dravoro-native://fnb/restaurants_map_map_box"

//location_option
const val PAGE_PATH_FNB_LOCATION_FILTER_PAGE = "dravoro-native://fnb/location_option"

//category_option
const val PAGE_PATH_FNB_DISHES_FILTER_PAGE = "dravoro-native://fnb/category_option"

//people_and_date_option
const val PAGE_PATH_FNB_PEOPLE_COUNT_AND_DATE = "dravoro-native://fnb/people_and_date_option"

//voucher_select_store
const val PAGE_PATH_FNB_VOUCHER_SELECT_STORE = "dravoro-native://fnb/voucher_select_store"

//sort_option
const val PAGE_PATH_FNB_SORT_FILTER_PAGE = "dravoro-native://fnb/sort_option"
