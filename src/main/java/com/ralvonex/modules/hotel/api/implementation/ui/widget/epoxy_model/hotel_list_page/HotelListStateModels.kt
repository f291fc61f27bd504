package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowBox
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText

/**
 * The hotel list's state cards (HotelPagedListController): a tip and one action under it. The row is put
 * together in code (no layout of its own), as the detail page's rows ([CodeBuiltModel]).
 */
abstract class HotelListStateModel<M : HotelListStateModel<M>> : CodeBuiltModel<M>() {

    protected var tips: String? = null
    protected var action: String? = null
    protected var actionListener: View.OnClickListener? = null

    @Suppress("UNCHECKED_CAST")
    fun txtTips(txtTips: String?): M = apply { tips = txtTips } as M

    override fun createView(context: Context): View = context.rowBox(40f).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        addView(context.rowText(14f, colorAttr = R.attr.color_text_secondary).apply { gravity = Gravity.CENTER })
        addView(context.rowText(14f, bold = true, colorAttr = R.attr.color_brand_primary).apply {
            gravity = Gravity.CENTER
            setPadding(context.dp(16f), context.dp(12f), context.dp(16f), context.dp(12f))
        })
    }

    override fun bind(view: View) {
        super.bind(view)
        val box = view as LinearLayout
        (box.getChildAt(0) as TextView).text = tips.orEmpty()
        (box.getChildAt(1) as TextView).apply {
            text = action.orEmpty()
            visibility = if (action.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener(actionListener)
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        (view as LinearLayout).getChildAt(1).setOnClickListener(null)
    }

    override fun props(): List<Any?> = listOf(tips, action)
}

/** No hotel takes the chosen filters: the tip and "reset filters" ([reFilterListener]). */
class FilterNoDataModel_ : HotelListStateModel<FilterNoDataModel_>() {

    fun reSearch(reSearch: String?): FilterNoDataModel_ = apply { action = reSearch }

    fun reFilterListener(reFilterListener: View.OnClickListener?): FilterNoDataModel_ = apply { actionListener = reFilterListener }
}

/** The list could not be loaded: the tip, and the whole card searches again ([searchListener]). */
class NetworkFailedModel_ : HotelListStateModel<NetworkFailedModel_>() {

    fun searchListener(searchListener: View.OnClickListener?): NetworkFailedModel_ = apply { actionListener = searchListener }

    override fun bind(view: View) {
        super.bind(view)
        view.setOnClickListener(actionListener)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }
}

/** No hotel for the search: the tip and "change search" ([searchListener]). */
class SearchNoDataModel_ : HotelListStateModel<SearchNoDataModel_>() {

    fun changeSearch(changeSearch: String?): SearchNoDataModel_ = apply { action = changeSearch }

    fun searchListener(searchListener: View.OnClickListener?): SearchNoDataModel_ = apply { actionListener = searchListener }
}
