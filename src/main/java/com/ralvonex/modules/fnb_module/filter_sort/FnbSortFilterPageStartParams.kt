package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcelable
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import kotlinx.parcelize.Parcelize

/**
 * Description : 原生筛选排序页面入参
 */
@Parcelize
data class FnbSortFilterPageStartParams(
    //排序数据列表
    val sortList: List<FnbVerticalOptionPageBean.Result.SortType>,
    //传入时在排序中处于选中状态的sort
    val selectSort: String?,
    //是否从flutter页面跳转原生的过滤排序页面
    val isFromFlutter: Boolean = false,
) : Parcelable
