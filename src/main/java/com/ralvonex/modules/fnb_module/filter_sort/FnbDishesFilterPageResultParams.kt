/*
 * Parcelable holder for a dishes filter outcome: an optional result bean and an optional list of
 * selected cuisine strings, both null by default.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcelable
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class FnbDishesFilterPageResultParams(
    val result: FnbVerticalOptionPageBean.Result? = null,
    val cuisineSelected: List<String>? = null
) : Parcelable
