/*
 * Binds the head of a filter section: the title and the fold arrow, which is rotated 180 degrees
 * while isExpand and hidden when expandGone. A click anywhere on the row calls expandFun unless
 * expandGone. unbind drops the click listener. equals and hashCode cover the title and both flags,
 * but not expandFun.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

/**
 * Head of one filter section of the hotel filter sheet (model_hotel_filter_header): the section's
 * name and the fold arrow (turned up while [isExpand]; hidden for the budget section,
 * [expandGone]); a tap on the head folds / unfolds the section ([expandFun]).
 */
class FilterHeaderModel : EpoxyModel<View>() {

    private var title: String? = null
    /**
     * Defaults to expanded, so the arrow starts turned up when the setter is never called.
     */
    private var isExpand: Boolean = true
    private var expandGone: Boolean = false
    private var expandFun: (() -> Unit)? = null

    override fun id(key: CharSequence?): FilterHeaderModel = apply { super.id(key) }

    fun title(title: String?): FilterHeaderModel = apply { this.title = title }

    fun isExpand(isExpand: Boolean): FilterHeaderModel = apply { this.isExpand = isExpand }

    fun expandGone(expandGone: Boolean): FilterHeaderModel = apply { this.expandGone = expandGone }

    fun expandFun(expandFun: () -> Unit): FilterHeaderModel = apply { this.expandFun = expandFun }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_filter_header

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.filter_header_title).text = title.orEmpty()
        view.findViewById<ImageView>(R.id.filter_header_expand).apply {
            visibility = if (expandGone) View.GONE else View.VISIBLE
            rotation = if (isExpand) 180f else 0f
        }
        // With the arrow hidden the head must not react to taps, so any listener left from a
        // recycled binding is removed.
        if (expandGone) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener { expandFun?.invoke() }
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is FilterHeaderModel && super.equals(other) &&
        title == other.title && isExpand == other.isExpand && expandGone == other.expandGone

    /**
     * Each step is 31 times the previous result plus the next hash; Boolean.hashCode gives 1231
     * for true and 1237 for false.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + (title?.hashCode() ?: 0)) + isExpand.hashCode()) + expandGone.hashCode()
}
