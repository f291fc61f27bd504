/*
 * The content view is inflated without a parent, so its root layout params are ignored and the
 * window's MATCH_PARENT width and WRAP_CONTENT height apply; the fourth constructor argument makes
 * the window focusable. Rows are built once in init, but the listener is read only when a row is
 * tapped, so setOnItemClickListener can be called at any time after construction.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.hotel_external.bean.FliterItem
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelFilterSortItemModel_

/**
 * The hotel list's sort choices dropped under the filter bar: the sort filter's [title] and one row per
 * [sortList] item (the sort dialog's row, HotelFilterSortItemModel), the selected one marked. A tap reports the
 * item to [OnItemClickListener] and closes the window.
 */
class SortPopupWindow(
    activity: Activity,
    private val sortList: List<FliterItem>,
    private val title: String
) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.layout_hotel_sort_list, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    interface OnItemClickListener {
        fun onItemClick(sortEntity: FliterItem)
    }

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Outside taps close the window, and the white drawable gives it an opaque background.
     */
    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // If the layout lacks either id, the safe calls skip the title or the list without an
        // error.
        contentView.findViewById<TextView>(R.id.title)?.text = title
        contentView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context)
            // withModels builds the rows from sortList in its given order; each model id is the
            // item's value, so two items with the same value give duplicate epoxy ids.
            withModels {
                sortList.forEach { item ->
                    HotelFilterSortItemModel_()
                        .id(item.value)
                        .fliterItem(HotelSortFilter(item.value, item.name, item.nameEn, 0))
                        .selected(item.isSelected)
                        .onClickListener(android.view.View.OnClickListener {
                            // The listener runs before dismiss, and if none is set, the tap only
                            // closes the window.
                            onItemClickListener?.onItemClick(item)
                            dismiss()
                        })
                        .addTo(this)
                }
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
