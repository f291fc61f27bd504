/*
 * Defines the router URIs for experience pages, the string keys for their parameters and a config
 * lookup for inline rendering of activity detail. ExperienceStarter pairs each PAGE_PATH_* value
 * with PAGE_PARAM_* keys when it builds requests, so changing a key's value here changes the entry
 * name that the target page receives. Each path uses either the dravoro-native or the
 * dravoro-flutter scheme.
 */
package com.ralvonex.modules.ttd.external.router

import com.dravoro.base_library.kvdata.cache.ConfigKvCache
import com.dravoro.base_platform.appContext

/**
 * Looks the value up through ConfigKvCache on each call instead of caching it here; true is the
 * default passed for the AID_INLINE_RENDER key.
 */
fun isActivityDetailInlineRenderEnabled(): Boolean = ConfigKvCache.getInstance(appContext).getBoolean(ConfigKvCache.AID_INLINE_RENDER, true)

const val PAGE_PATH_ACTIVITY_DETAIL_REDIRECT = "dravoro-flutter://experience/activity_detail_redirect"

const val PAGE_PATH_ACTIVITY_MAP = "dravoro-native://experience/activity_map"

/**封装了activity detail重定向的native层
 * activity_detail_transition页面，用于打开activity detail页面
 */
const val PAGE_PATH_ACTIVITY_DETAIL_TRANSITION = "dravoro-native://experience/activity_detail_transition"

/**
 * Dravoro Experience Vertical PageLauncher
 */
const val PAGE_PATH_VERTICAL_PAGE = "dravoro-flutter://experience/home"

/**
 * 活动列表页
 */
const val PAGE_PATH_ACTIVITY_LIST_PAGE = "dravoro-flutter://experience/activity_list_redirect"

/**
 * 视频播放器
 */
const val PAGE_PATH_VIDEO_PLAY = "dravoro-native://common/video_player"

const val PAGE_PATH_SHOPPING_CART_PAGE = "dravoro-flutter://experience/shopping_cart"

/**
 * 普通票预定页面
 */
const val PAGE_PATH_BOOKING_OPTION = "dravoro-flutter://experience/booking_option"

/**
 * 普通票预定页面
 */
const val PAGE_PATH_BOOKING_OPTION_V1 = "dravoro-flutter://experience/booking_option_v1"

/**
 * 普通票预定页面
 */
const val PAGE_PATH_BOOKING_OPTION_V2 = "dravoro-flutter://experience/booking_option_v2"

//订单详情页路径
const val PAGE_PATH_ORDER_DETAIL = "dravoro-flutter://experience/order_detail"

/**
 * 活动详情页图片列表页
 */
const val PAGE_PATH_ACTIVITY_PHOTO_GALLERY = "dravoro-native://experience/activity_photo_gallery"

/**
 * 订单booking管理页
 */
const val PAGE_PATH_MANAGE_BOOKING = "dravoro-flutter://experience/manage_booking"

// 订单详情页跳转
const val PAGE_PATH_BOOKING_DETAIL = "dravoro-native://experience/order_details"

//单个退款详情页
const val PAGE_PATH_REFUND_DETAIL = "dravoro-native://experience/refund_detail"

/**
 * Native pages use the dravoro-native scheme and flutter pages the dravoro-flutter scheme; the router
 * picks the engine from the scheme, so moving a page means changing its scheme too.
 */
const val PAGE_PATH_BOOKING_AMENDMENT = "dravoro-flutter://experience/amendment"


/**
 * Opened by expSettleWithShoppingCart with is_from_shopping_cart, and by expSettleWithInstant with
 * shopping_cart_guid.
 */
const val PAGE_PATH_EXP_SETTLEMENT_PAGE = "dravoro-flutter://experience/exp_settlement"

/**
 * Opened by settleWithShoppingCart and settleWithInstant, which select the mode with type 0 or 1.
 */
const val PAGE_PATH_SETTLEMENT_PAGE = "dravoro-flutter://experience/settlement"

/**
 * A native page, opened by startAddShoppingCartSuccess with shopping_cart_id and is_merge.
 */
const val PAGE_PATH_SHOPPING_COMPLETE = "dravoro-native://experience/shopping_complete"

const val PAGE_PATH_TOUR_ACTIVITY_LIST = "dravoro-flutter://experience/tour_activity_list"

/**
 * Opened by startEntrancePage with no parameters.
 */
const val PAGE_PATH_ENTRANCE_PAGE = "dravoro-flutter://experience/entrance_page"

/**
 * Keys are sent exactly as written, so each one has to match the name the target page reads.
 */
const val PAGE_PARAM_CITY_ID = "city_id"
const val PAGE_PARAM_CITY_NAME = "city_name"
const val PAGE_PARAM_COUNTRY_ID = "country_id"
const val PAGE_PARAM_ACTIVITY_TEMPLATE_ID = "activity_template_id"
const val PAGE_PARAM_FRONTEND_ID = "frontend_id"
const val PAGE_PARAM_L1_FRONT_ID = "l1_front_id"
const val PAGE_PARAM_DATE = "date"
const val PAGE_PARAM_PEOPLE = "people"
const val PAGE_PARAM_SOURCE = "source"
const val PAGE_PARAM_SOURCE_ID = "source_id"

const val PAGE_PARAM_IS_FROM_SHOPPING_CART = "is_from_shopping_cart"

const val PAGE_PARAM_LATITUDE = "latitude"
const val PAGE_PARAM_LONGITUDE = "longitude"
const val PAGE_PARAM_GOOGLE_PLACE_ID = "google_place_id"
const val PAGE_PARAM_GOOGLE_MAP_URL = "google_map_url"

const val PAGE_PARAM_PREVIEW = "preview"
const val PAGE_PARAM_AID_INLINE_RENDER = "aid_inline_render"
const val PAGE_PARAM_ACTIVITY_NAME = "activity_name"
const val PAGE_PARAM_PACKAGE_ID = "package_id"
/**
 * Shared by the booking option requests, where it carries the caller's type, and the settlement
 * page, where it carries 0 or 1.
 */
const val PAGE_PARAM_TYPE = "type"
const val PAGE_PARAM_PACKAGE_STATUS = "package_status"
/**
 * Carries an Int from the booking option starters and a String from startAddShoppingCartSuccess.
 */
const val PAGE_PARAM_SHOPPING_CART_ID = "shopping_cart_id"
const val PAGE_PARAM_PUBLISHED = "published"
const val PAGE_PARAM_IS_PACKAGE_ATTRIBUTE = "is_package_attribute"
const val PAGE_PARAM_IS_MERGE = "is_merge"
const val PAGE_PARAM_VIDEO_URL = "video_url"


// 订单详情页Param
const val PAGE_PARAM_STRUCTURED_OTHER_INFO = "structured_other_info"

// For Activity PhotoGallery
const val PAGE_PARAM_IMAGE_LIST = "image_list"
/**
 * Sent by both gallery overloads together with template_id, activity_name, show_review_image and
 * selected_review_tab; only the lists travel in the bundle.
 */
const val PAGE_PARAM_ACTIVITY_ID = "activity_id"
const val PAGE_PARAM_TEMPLATE_ID = "template_id"
const val PAGE_PARAM_SHOW_REVIEW_IMAGE = "show_review_image"
const val PAGE_PARAM_SELECTED_REVIEW_TAB = "selected_review_tab"

// For FNB Dish PhotoGallery
const val PAGE_PARAM_FNB_DISH_LIST = "fnb_dish_list"
const val PAGE_PARAM_PAGE_TITLE = "page_title"
const val PAGE_PARAM_SHOW_FNB_DISH_PIC = "show_fnb_dish_pic"

// for booking manager
const val PAGE_PARAM_ACTIVITY_CONFIRMATION_TYPE = "activity_confirmation_type"
const val PAGE_PARAM_BOOKING_NO = "booking_no"
const val PAGE_PARAM_TICKET_STATUS = "ticket_status"
const val PAGE_PARAM_BOOKING_REFERENCE_NO = "booking_reference_no"
const val PAGE_PARAM_REFUND_INFOS = "refund_infos"
/**
 * Filled from the helpCenter argument of startManagerBooking.
 */
const val PAGE_PARAM_ENTRANCE = "entrance"
/**
 * Filled from the orderId argument of startManagerBooking.
 */
const val PAGE_PARAM_ORDER_GUID = "order_guid"
/**
 * Used by both settlement pages; the plain settlement page sends it empty in cart mode.
 */
const val PAGE_PARAM_SHOPPING_CART_GUID = "shopping_cart_guid"
