/*
 * Parcelable bundle of start values: a nullable query URL, a required query params bean, the full
 * category list, an optional preselected dishes string, and a Flutter flag that defaults to false.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcelable
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbDishesFilterPageStartParams(
    val queryUrl: String?,
    val queryParams: FnbActivityCardListParamsBean,
    val originalDishesList: List<FnbVerticalOptionPageBean.Result.Category>,
    val selectDishes: String? = null,
    val isFromFlutter: Boolean = false
) : Parcelable
