/*
 * Renders one itinerary as a card in this order: the title, then one `TravelInfoView` per fare
 * entry with dividers between them. After the fares come a 1dp rule and the seat class text.
 * `bind` first applies the model's top padding to the item view, then clears the container and
 * rebuilds it, so a recycled holder never keeps views from an earlier itinerary.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStyleApplier
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextViewStyleApplier
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.backgroundRes
import com.airbnb.paris.extensions.layoutHeightDp
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.extensions.layoutWidth
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.extensions.textColorRes
import com.airbnb.paris.proxies.TextViewProxy
import com.airbnb.paris.proxies.ViewProxy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.TravelInfoView

@EpoxyModelClass
abstract class TravelSchedule1Model : BaseVoucherModelWithHolder<TravelSchedule1Model.ViewHolder>() {
    @EpoxyAttribute
    lateinit var itinerary: TravelSchedule1Result.Itinerary

    var paddingTopDp = 12

    override fun getDefaultLayout(): Int {
        return R.layout.model_travel_info
    }

    override fun getShadowAndBackgroundView(holder: ViewHolder) = holder.shadowView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Padding is re-applied on every bind so that a recycled item view takes this model's
        // value rather than the last one used.
        val itemApplier: StyleApplier<ViewProxy, View> = ViewStyleApplier(holder.itemView)
        val itemBuilder = ExtendableStyleBuilder<View>()
        itemBuilder.paddingTopDp(paddingTopDp)
        itemApplier.apply(itemBuilder.build())
        holder.titleTv.visibility = if (itinerary.itinerary_title.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.titleTv.text = itinerary.itinerary_title
        holder.containerLayout.removeAllViews()
        // `fare_info` is iterated directly, so it must be non-null. An empty list adds no fare
        // views, but the rule and seat text are still appended below.
        itinerary.fare_info.forEachIndexed { index, info ->
            val view = TravelInfoView(holder.titleTv.context)
            view.showFareInfo(info)
            holder.containerLayout.addView(view)

            // Adds dividers only between entries. For example, three fares get dividers after
            // indices 0 and 1, giving two dividers and none after the last fare.
            if (index < itinerary.fare_info.size-1) {
                val view2 = LayoutInflater.from(holder.titleTv.context).inflate(R.layout.view_travel_divider, null)
                holder.containerLayout.addView(view2)
            }
        }

        // A 1dp rule placed 12dp below the fares. A layout width of -1 is MATCH_PARENT, so it
        // spans the container.
        val view = View(holder.titleTv.context)
        val lineApplier: StyleApplier<ViewProxy, View> = ViewStyleApplier(view)
        val lineBuilder = ExtendableStyleBuilder<View>()
        lineBuilder.layoutMarginTopDp(12)
        lineBuilder.backgroundRes(R.color.line_bg)
        lineBuilder.layoutWidth(-1)
        lineBuilder.layoutHeightDp(1)
        lineApplier.apply(lineBuilder.build())
        holder.containerLayout.addView(view)

        // The style builder only sets the margin and colour here, so the 12sp text size is set
        // directly on the view.
        val seatLevelTv = TextView(holder.titleTv.context)
        val seatApplier: StyleApplier<TextViewProxy, TextView> = TextViewStyleApplier(seatLevelTv)
        val seatBuilder = ExtendableStyleBuilder<TextView>()
        seatBuilder.layoutMarginTopDp(12)
        seatBuilder.textColorRes(R.color.activity_price_guarantee)
        seatLevelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        seatApplier.apply(seatBuilder.build())
        // Unlike the title, the seat class is not hidden when blank. The view and its 12dp margin
        // are added either way.
        seatLevelTv.text = itinerary.seat_class
        holder.containerLayout.addView(seatLevelTv)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
        val containerLayout: LinearLayout by bind(R.id.container_layout)
        val shadowView: View by bind(R.id.shadow_view)
    }

}
