/*
 * Holds one list view's tracking values as mutable fields with defaults, and works out
 * resultCriteriaCount again from the three change flags on every read.
 */
package com.ralvonex.modules.fnb_module.vertical.util

/**
 * Mixpanel 参数：F&B 垂直页 / 附近 / 主题列表的 "Dravoro Recommend" 页面事件
 * (MixpanelUtil.trackFnbVerticalDravoroRecommendPageOrNearby 读取)。
 * 筛选回调修改这些字段，列表结果返回后一起上报；未选择的项以 "NA" 上报。
 */
open class DravoroRecommendPageParams {
    var entrancePath: String? = null
    /**
     * The recommend id and algo start as "NA", so an event sent before either is set still carries
     * a value.
     */
    var dravoroRecommendId: String? = "NA"
    var dravoroRecommendAlgo: String? = "NA"
    var firstLand: String? = "First Land"
    var resultPageNumber: Int? = 0
    var resultCount: Int? = 0
    var allRestaurantImpression: ArrayList<Int>? = null
    var restaurantByLocationName: List<String>? = listOf("NA")
    var restaurantByLocationDistrictLevel: List<String>? = listOf("NA")
    var sortBy: String? = null
    var locationSelected: List<String>? = listOf("NA")
    var locationTypeSelected: List<String>? = listOf("NA")
    var cuisineSelected: List<String>? = listOf("NA")
    /**
     * These three flags feed resultCriteriaCount; for example, dishes and sort changed with
     * location untouched gives 1 + 0 + 1 = 2.
     */
    var dishesFilterChange: Boolean = false
    var locationFilterChange: Boolean = false
    var sortByChange: Boolean = false

    /**
     * 改变过的筛选组数（菜系、位置、排序），0 到 3
     */
    val resultCriteriaCount: Int
        get() = booleanToInt(dishesFilterChange) + booleanToInt(locationFilterChange) + booleanToInt(sortByChange)

    private fun booleanToInt(boolean: Boolean): Int = if (boolean) 1 else 0
}
