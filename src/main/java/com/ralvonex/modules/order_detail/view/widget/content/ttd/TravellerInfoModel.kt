/*
 * Epoxy model that renders a traveller section: an optional title over TravellerInfoItemView rows
 * built from travellerInfo.content. Rows are rebuilt on every bind, and Paris style appliers space
 * them apart. The same appliers also give the content layout bottom padding from bottomMarginDp.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupStyleApplier
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.extensions.paddingBottomDp
import com.airbnb.paris.proxies.ViewGroupProxy
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class TravellerInfoModel : EpoxyModelWithHolder<TravellerInfoModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var travellerInfo: ParticipateNoticeResult.TravellerInfo

    /**
     * Applied in dp as bottom padding of the content layout; a value of zero or below leaves that
     * padding unchanged.
     */
    var bottomMarginDp = 16

    override fun getDefaultLayout(): Int {
        return R.layout.model_order_detail_traveller_info
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.titleTv.apply {
            // A null or blank title hides the view; the text is still assigned.
            visibility = if (travellerInfo.title?.isNotBlank() == true) View.VISIBLE else View.GONE
            text = travellerInfo.title
        }

        holder.contentLayout.run {
            // A recycled holder still holds the rows of an earlier bind, so they are cleared
            // first. A null content list leaves the layout empty.
            removeAllViews()
            travellerInfo.content?.forEachIndexed { index, content ->
                val itemView = TravellerInfoItemView(holder.contentLayout.context)
                itemView.showTravellerInfo(content)
                // Only rows after the first get an 8dp top margin, so the gaps fall between rows
                // and not above the first one.
                if (index > 0) {
                    val applier: StyleApplier<ViewGroupProxy, ViewGroup> = ViewGroupStyleApplier(itemView)
                    val builder = ExtendableStyleBuilder<ViewGroup>()
                    builder.layoutMarginTopDp(8)
                    applier.apply(builder.build())
                }
                addView(itemView)
            }
        }
        if (bottomMarginDp > 0) {
            val applier: StyleApplier<ViewGroupProxy, ViewGroup> = ViewGroupStyleApplier(holder.contentLayout)
            val builder = ExtendableStyleBuilder<ViewGroup>()
            builder.paddingBottomDp(bottomMarginDp)
            applier.apply(builder.build())
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
        val contentLayout: LinearLayout by bind(R.id.content_layout)
        val topFlagView: View by bind(R.id.top_flag_view)
    }
}
