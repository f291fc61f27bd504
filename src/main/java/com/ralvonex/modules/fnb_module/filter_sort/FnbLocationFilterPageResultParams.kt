package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcelable
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import kotlinx.parcelize.Parcelize

/**
 * [result] 页面交互结果
 * [locationSelectedPair] Pair.first：选中的一级地区Name，Pair.second：选中的二级地区Name集合
 * */
@Parcelize
data class FnbLocationFilterPageResultParams(
    val result: FnbVerticalOptionPageBean.Result? = null,
    val locationSelectedPair: Pair<String, List<String>>? = null,
) : Parcelable
