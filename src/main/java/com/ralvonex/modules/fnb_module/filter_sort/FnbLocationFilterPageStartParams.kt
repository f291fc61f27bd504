package com.ralvonex.modules.fnb_module.filter_sort

import android.os.Parcelable
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import kotlinx.parcelize.Parcelize

/**
 * @param queryParams 当前Search请求的参数
 * @param originalLocation 原始的所有地区列表
 * @param selectLocation 原始选中的地区 Map<城市名，国家名>
 * @param isFromFlutter 是否来自Flutter搜索页
 * */
@Parcelize
data class FnbLocationFilterPageStartParams(
    val queryUrl: String?,
    val queryParams: FnbActivityCardListParamsBean,
    val originalLocation: Map<String, FnbVerticalOptionPageBean.Result.FnbLocation>,
    val selectLocation: Map<String, String>? = null,
    val isFromFlutter: Boolean = false,
) : Parcelable
