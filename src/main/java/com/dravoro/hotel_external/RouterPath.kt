package com.dravoro.hotel_external

/**
 * 路由地址，请保持唯一
 */
const val PAGE_PATH_HOTEL_VERTICAL_MAP_V2 = "dravoro-native://hotels/hotel_search_list_map_page_v2"

// 跳转至周边酒店 Hotel 原生地图
const val PAGE_PATH_HOTEL_NEAR_BY_MAP_V2 = "dravoro-native://hotels/view_hotel_api_near_map_v2"

// 打开第三方地图
const val PAGE_PATH_HOTEL_OPEN_THIRD_PARTY_MAP = "dravoro-native://hotels/open_third_party_map"

/**
 * Flutter pages use the dravoro-flutter scheme; the three native map routes above use dravoro-native,
 * so the scheme decides which side opens the page.
 */
const val PAGE_PTAH_HOTEL_DEBUG_PAGE_FLUTTER = "dravoro-flutter://hotels/debug_page"

/**
 * The component demo, business demo and debug pages share the hotels host with the production
 * pages, so only the path segment tells them apart.
 */
const val PAGE_PTAH_HOTEL_COMPONENT_DEMO_FLUTTER = "dravoro-flutter://hotels/component_demo_page"

const val PAGE_PTAH_HOTEL_BIZ_DEMO_FLUTTER = "dravoro-flutter://hotels/biz_demo_page"

const val PAGE_PTAH_HOTEL_VOUCHER_DETAIL_FLUTTER = "dravoro-flutter://hotels/hotel_voucher_detail_page"

const val PAGE_PTAH_HOTEL_PAYMENT_DETAIL_FLUTTER = "dravoro-flutter://hotels/payment_detail_page"

const val PAGE_PTAH_HOTEL_REFUND_DETAIL_FLUTTER = "dravoro-flutter://hotels/hotel_refund_detail_page"

const val PAGE_PTAH_HOTEL_APPLY_FOR_REFUND_FLUTTER = "dravoro-flutter://hotels/apply_for_refund_page"

const val PAGE_PTAH_HOTEL_VOUCHER_ORDER_DETAIL_FLUTTER = "dravoro-flutter://hotels/hotel_voucher_order_detail_page"

/**
 * Voucher order detail and API order detail are distinct paths, so swapping the two constants
 * opens the other page.
 */
const val PAGE_PTAH_HOTEL_API_ORDER_DETAIL_FLUTTER = "dravoro-flutter://hotels/hotel_api_order_detail_page"

const val PAGE_PTAH_HOTEL_API_DETAIL_FLUTTER = "dravoro-flutter://hotels/hotel_api_detail_page"

const val PAGE_PTAH_HOTEL_GENERATE_ORDER_PAGE_FLUTTER = "dravoro-flutter://hotels/hotel_generate_order_page"

const val PAGE_PTAH_HOTEL_SEARCH_RESULT_FLUTTER = "dravoro-flutter://hotels/hotel_search_result_page"

const val PAGE_PTAH_HOTEL_VERTICAL_FLUTTER = "dravoro-flutter://hotels/vertical_page"

const val PAGE_PTAH_HOTEL_LIST_FILTER_FLUTTER = "dravoro-flutter://hotels/hotel_list_filter_page"

const val PAGE_PTAH_HOTEL_VERTICAL_SEARCH_FLUTTER = "dravoro-flutter://hotels/hotel_vertical_search_page"

const val PAGE_PTAH_HOTEL_BRAND_VERTICAL_FLUTTER = "dravoro-flutter://hotels/hotel_brand_vertical_page"

const val PAGE_PTAH_HOTEL_STAY_PLUS_VERTICAL_FLUTTER = "dravoro-flutter://hotels/stay_plus_vertical_page"

/**
 * The constant name says LISTING while the path segment is stay_plus_list_page; the string value,
 * not the name, is what a route carries.
 */
const val PAGE_PTAH_HOTEL_STAY_PLUS_LISTING_FLUTTER = "dravoro-flutter://hotels/stay_plus_list_page"

const val PAGE_PTAH_HOTEL_PROMOTION_VERTICAL_FLUTTER = "dravoro-flutter://hotels/hotel_promotion_vertical_page"

/**
 * Staycation and promotion verticals follow the hotel_<name>_vertical_page pattern, while the stay
 * plus vertical omits the hotel_ prefix, so paths cannot be built from the constant names.
 */
const val PAGE_PTAH_HOTEL_STAYCATION_VERTICAL_FLUTTER = "dravoro-flutter://hotels/hotel_staycation_vertical_page"
