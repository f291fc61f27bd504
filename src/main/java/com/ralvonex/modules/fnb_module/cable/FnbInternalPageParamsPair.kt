/*
 * Builds each F&B target as a Pair of route URL and argument map, which the parsers wrap in a
 * completed parse result. The vertical, restaurant, package-detail and hub builders return null
 * when a required ID is blank, which lets callers fall back to next(). The deals, search,
 * search-result and voucher builders never return null and keep null values in their maps.
 */
package com.ralvonex.modules.fnb_module.cable

object FnbInternalPageParamsPair {

    @JvmStatic
    @JvmOverloads
    fun getFnbVertical(
        cityId: String,
        pageType: String? = null,
        searchKey: String? = null,
        isRequestEntrance: Boolean = false
    ): Pair<String, Map<String, Any>>? {
        // An entrance request is let through with a blank city ID; only a non-entrance call with a
        // blank ID is rejected. Null pageType and searchKey become "", so all four keys are always
        // present.
        if (cityId.isBlank() && !isRequestEntrance) return null
        return Pair(
            "dravoro-flutter://fnb/vertical",
            mapOf(
                "city_id" to cityId,
                "page_type" to (pageType ?: ""),
                "search_key" to (searchKey ?: ""),
                "is_request_entrance" to isRequestEntrance
            )
        )
    }

    @JvmStatic
    fun getFnbRestaurant(restaurantId: String): Pair<String, Map<String, String>>? {
        if (restaurantId.isBlank()) return null
        return Pair(
            "dravoro-flutter://fnb/restaurant",
            mapOf(
                "restaurant_id" to restaurantId
            )
        )
    }

    @JvmStatic
    fun getFnbPackageDetail(
        activityId: String?,
        packageId: String?,
        reservationDate: String? = null,
        entrancePath: String? = null
    ): Pair<String, Map<String, String>>? {
        // Both IDs must be non-blank. The optional reservation date and entrance path default to
        // "".
        if (activityId.isNullOrBlank() || packageId.isNullOrBlank()) return null
        return Pair(
            "dravoro-flutter://fnb/package_detail",
            mapOf(
                "activity_id" to activityId,
                "package_id" to packageId,
                "reservation_date" to (reservationDate ?: ""),
                "entrance_path" to (entrancePath ?: "")
            )
        )
    }

    @JvmStatic
    fun getFnbHubPage(pageType: String, pageParams: String): Pair<String, Map<String, String>>? {
        // Both arguments are required. The HTTPS parser passes the whole second path segment, such
        // as "3-5", as pageParams.
        if (pageType.isBlank() || pageParams.isBlank()) return null
        return Pair(
            "dravoro-flutter://fnb/hubpage",
            mapOf(
                "page_type" to pageType,
                "page_params" to pageParams
            )
        )
    }

    @JvmStatic
    fun getFnbDeals(cityId: Int, entrancePath: String? = null): Pair<String, Map<String, Any?>> {
        // Unlike the nullable builders, this one passes a city ID of 0 and a null entrance path
        // through unchanged.
        return Pair(
            "dravoro-native://fnb/deals",
            mapOf(
                "city_id" to cityId,
                "entrance_path" to entrancePath
            )
        )
    }

    /** The F&B search input page; keys are the ones FnbSearchActivity reads. */
    @JvmStatic
    fun getFnbSearch(cityId: Int, cityName: String?, keyword: String?, entrancePath: String?): Pair<String, Map<String, Any?>> {
        return Pair(
            "dravoro-native://fnb/search",
            mapOf(
                "city_id" to cityId,
                "city_name" to cityName,
                "search_key" to keyword,
                "entrance_path" to entrancePath
            )
        )
    }

    /** The F&B search result page; keys are the ones FnbSearchResultActivity reads. */
    @JvmStatic
    fun getFnbSearchResult(cityId: Int, cityName: String?, keyword: String?, entrancePath: String?): Pair<String, Map<String, Any?>> {
        return Pair(
            "dravoro-native://fnb/search_result",
            mapOf(
                "city_id" to cityId,
                "city_name" to cityName,
                "search_key" to keyword,
                "entrance_path" to entrancePath
            )
        )
    }

    fun getVoucherFnbSelectStore(id: String?, activityId: String?, merchantLanguage: String?, orderLanguage: String?): Pair<String, Map<String, String?>> {
        return Pair(
            "dravoro-native://fnb/voucher_select_store",
            mapOf(
                "id" to id,
                "activity_id" to activityId,
                "merchant_lang" to merchantLanguage,
                "order_lang" to orderLanguage
            )
        )
    }
}
