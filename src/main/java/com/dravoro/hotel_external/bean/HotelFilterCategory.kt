/*
 * Turns a parcelable filter-category tree into a string-keyed map with snake_case keys, recursing
 * through the nested category lists and adding nullable parts only when present.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 筛选条件模型
 */
@Parcelize
data class HotelFilterCategory(
    val id: String, // 固定的标识符
    val title: String, // 显示的标题
    val titleEn: String, // 英文标题
    val subFilterList: List<HotelFilterCategory>, // 二级筛选的子列表
    val priceFilter: HotelPriceFilter? = null, // 价格筛选
    val subTitle: String, // 筛选条件的补充标题
    val iconUrl: String, // 条件图标的 URL
    val selectedIconUrl: String, // 条件选中后的图标 URL
    val uiType: Int, // 筛选条件的显示和交互方式
    val disabled: Boolean, // 当前筛选条件是否不可用
    val popularFacilityList: List<HotelFilterCategory>, // 热门设施列表
    val taxesPriceSelect: List<HotelFilterCategory>, // 含税价格选择列表
    val filterDesc: HotelFilterDesc?,
    val filterIcon: HotelFilterIcon?
) : Parcelable {

    companion object {
        const val NA: String = "NA"
    }

    /**
     * buildMap keeps insertion order, so keys come out in the order they are put below.
     */
    fun toMap(): Map<String, Any> = buildMap {
        put("id", id)
        put("title", title)
        put("title_en", titleEn)
        // Each child converts itself the same way, so the tree is walked to any depth. An empty
        // list still yields the key with an empty list.
        put("sub_filter_list", subFilterList.map { it.toMap() })
        // A null price filter leaves the key out, because the map cannot hold null values.
        priceFilter?.let {
            put("price_filter", it.toMap())
        }
        put("sub_title", subTitle)
        put("icon_url", iconUrl)
        put("selected_icon_url", selectedIconUrl)
        put("ui_type", uiType)
        put("disabled", disabled)
        put("popular_facility_list", popularFacilityList.map { it.toMap() })
        put("taxes_price_select", taxesPriceSelect.map { it.toMap() })
        // Icon goes in before description, the reverse of their constructor order.
        filterIcon?.let {
            put("filter_icon",it.toMap())
        }
        filterDesc?.let {
            put("filter_desc",it.toMap())
        }
    }
}
