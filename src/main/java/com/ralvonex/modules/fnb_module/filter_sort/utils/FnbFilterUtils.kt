/*
 * Turns filter selections and option data into counts, an enabled flag and display labels for the
 * filter bar.
 */
package com.ralvonex.modules.fnb_module.filter_sort.utils

import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean

object FnbFilterUtils {

    fun getDishesFilterCount(categoryIds: String?): Int {
        // "0" counts as no selection; otherwise ids are counted by commas, so "3,5" gives 2.
        return if (categoryIds.isNullOrEmpty() || categoryIds == "0") {
            0
        } else {
            categoryIds.split(",").size
        }
    }

    fun getLocationFilterCount(
        area: String?,
        metro: String?,
        place: String?
    ): Int {
        var areaCount = 0
        var metroCount = 0
        var placeCount = 0
        if (!area.isNullOrEmpty()) {
            areaCount = area.split(",").size
        }
        if (!metro.isNullOrEmpty()) {
            metroCount = metro.split(",").size
        }
        if (!place.isNullOrEmpty()) {
            placeCount = place.split(",").size
        }
        // The result is the largest of the three counts, not their sum: area "1,2", metro "4" and
        // no place give 2.
        val count = Math.max(areaCount, Math.max(metroCount, placeCount))
        return count

    }

    fun isLocationFilterEnable(location: Map<String, FnbVerticalOptionPageBean.Result.FnbLocation?>?): Boolean {
        // A null map makes the filtered result null, which counts as empty, so the result is
        // false; it is true only when some entry has a non-empty list.
        return location?.filter {
            !it.value?.list.isNullOrEmpty()
        }.isNullOrEmpty().not()
    }

    fun getOptionCuisineSelected(item: FnbVerticalOptionPageBean.Result.Category?): String {
        return item?.let {
            // A child with a parent reads as "parent:child" using the short names; a null item
            // yields an empty string.
            if (it.parentInfo != null) "${it.parentInfo?.default_short_name}:${it.default_short_name}"
            else "${it.default_short_name}"
        } ?: ""

    }

    fun getOptionLocationSelected(item: FnbVerticalOptionPageBean.Result.FnbLocationItem?): String {
        return item?.let {
            // Uses the same labelling as the cuisine label, built from default_name.
            if (it.parentInfo != null) "${it.parentInfo?.default_name}:${it.default_name}"
            else "${it.default_name}"
        } ?: ""
    }
}
