/*
 * Fixed map_place values naming the screen that opened a map; MapkitProvider copies a logged
 * message's map_place into a Sentry tag and into the tracker's mapPlace field.
 */
package com.ralvonex.mapkit

/**
 * 各模块调用地图时的位置标识（`{module}_{func}_{page}`），作为 `map_place` 上报。
 */
object MapPlaces {

    const val CONTENT_COUNTRY_INTRODUCE_MAP = "Content_CountryIntroduce_IntroMap"

    const val PLATFORM_NAVIGATION_MAP = "Platform_Navigation_Map";

    const val PLATFORM_PLAN_MAP = "Platform_Plan_PlanMap";

    const val PLATFORM_WISH_MAP = "Platform_Wish_WishMap";

    /**
     * The module segment here and in the PlayAPI entries is an API module name, still in the
     * module_func_page shape.
     */
    const val CAR_RENTAL_DETAIL_MAP = "CarRentalAPI_CarRentalDetail_Map";

    const val PLAY_ACTIVITY_FULL_MAP = "PlayAPI_Activity_FullMap"

    const val PLAY_ACTIVITY_LOCATION_MAP = "PlayAPI_Activity_LocationMap"

    const val PLAY_BOOKING_DETAIL_GETTING_THERE_MAP = "PlayAPI_BookingDetail_GettingThereMap"

    const val PLAY_EXPERIENCE_VERTICAL_MAP = "PlayAPI_Experience_VerticalMap"

    const val PLAY_TOURS_VERTICAL_MAP = "PlayAPI_Tours_VerticalMap"

    const val PLAY_VOUCHER_DETAIL_LOCATION_MAP = "PlayAPI_VoucherDetail_LocationMap"

    /** extras 中指定 map_place 的 key */
    const val EXTRA_MAP_PLACE = "map_place";

}
