package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.Schedule

/**
 * The user's recent searches (destination and stay dates), newest first, with a clear icon; a tap
 * on a row hands back that whole search.
 */
class SearchHistoryListEpoxyModel : EpoxyModel<View>() {

    private var searchHistorys: List<Schedule>? = null
    private var itemClickListener: ((Schedule) -> Unit)? = null
    private var clearClickListener: View.OnClickListener? = null

    fun searchHistorys(searchHistorys: List<Schedule>?): SearchHistoryListEpoxyModel = apply { this.searchHistorys = searchHistorys }

    fun itemClickListener(itemClickListener: (Schedule) -> Unit): SearchHistoryListEpoxyModel = apply { this.itemClickListener = itemClickListener }

    fun clearClickListener(clearClickListener: View.OnClickListener?): SearchHistoryListEpoxyModel = apply { this.clearClickListener = clearClickListener }

    override fun id(id: CharSequence?): SearchHistoryListEpoxyModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_search_city_section

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = bindSection(view, context.getString(R.string.hotel_api_search_city_history), clearClickListener)
        searchHistorys?.forEach { schedule ->
            val info = schedule.searchAssociateInfo
            box.addCityRow(info.rowName(), stayDates(context, schedule.filter.checkInTime, schedule.filter.checkOutTime)) {
                itemClickListener?.invoke(schedule)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
            other is SearchHistoryListEpoxyModel && super.equals(other) && searchHistorys == other.searchHistorys

    override fun hashCode(): Int = 31 * super.hashCode() + (searchHistorys?.hashCode() ?: 0)
}
