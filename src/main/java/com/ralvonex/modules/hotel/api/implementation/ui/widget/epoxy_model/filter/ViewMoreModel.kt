/*
 * Binds the link under a long filter section. Its text switches on isShowViewMore, and a tap calls
 * viewMoreFun in either state. unbind clears the listener, so a recycled link stays inert.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

/**
 * "View more" / "view less" link under a filter section with more than five options
 * (model_hotel_filter_view_more); a tap unfolds / folds the rest ([viewMoreFun]).
 */
class ViewMoreModel : EpoxyModel<View>() {

    /**
     * True shows the view-more string and false the view-less one; the default is true.
     */
    private var isShowViewMore: Boolean = true
    private var viewMoreFun: (() -> Unit)? = null

    override fun id(key: CharSequence?): ViewMoreModel = apply { super.id(key) }

    fun isShowViewMore(isShowViewMore: Boolean): ViewMoreModel = apply { this.isShowViewMore = isShowViewMore }

    fun viewMoreFun(viewMoreFun: () -> Unit): ViewMoreModel = apply { this.viewMoreFun = viewMoreFun }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_filter_view_more

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.filter_view_more).apply {
            setText(if (isShowViewMore) R.string.hotel_api_vertical_view_more else R.string.fnb_reservation_tnc_view_less)
            setOnClickListener { viewMoreFun?.invoke() }
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.findViewById<TextView>(R.id.filter_view_more).setOnClickListener(null)
    }

    /**
     * Only isShowViewMore is compared, so flipping it changes the model and Epoxy rebinds the link
     * with the other text.
     */
    override fun equals(other: Any?): Boolean = other is ViewMoreModel && super.equals(other) && isShowViewMore == other.isShowViewMore

    override fun hashCode(): Int = 31 * super.hashCode() + isShowViewMore.hashCode()
}
