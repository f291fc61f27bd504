/*
 * Shows one upcoming booking card, sizes it by how many cards the list holds, and reports its
 * exposure to the tracker. The style type chooses the tracking module name and whether the address
 * count is added. It is also passed to the card view together with the booking and the address
 * callback.
 */
package com.ralvonex.platform.plan.epoxy_model

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.getDp
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.view.OrderCardStyleType
import com.ralvonex.platform.plan.view.OrderCommodityCardView

/**
 * 订单商品信息
 */
@EpoxyModelClass
abstract class OrderCommodityModel : EpoxyModelWithHolder<OrderCommodityModel.ViewHolder>() {

    var index: Int = 0

    @EpoxyAttribute
    lateinit var booking: Booking

    var length: Int = 0

    /**
     * Only read when length is not 1. True gives the card a height of 220dp instead of 180dp.
     */
    var showSharedTipHight: Boolean = false

    var addressClick: ((mapClick: Boolean, address: String?) -> Unit)? = null

    var styleType: OrderCardStyleType = OrderCardStyleType.Map

    override fun getDefaultLayout(): Int = R.layout.model_plan_map_order_commodity

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Null booking fields fall back to 0 or an empty string. isOpenTicket becomes the text
        // True only when it is exactly true, so null is reported as False.
        val extras = mutableMapOf<String, Any>(
                "CityId" to (booking.cityId ?: 0),
                "AreaId" to (booking.areaId ?: 0),
                "LeafCategoryId" to (booking.leafCategoryId ?: 0),
                "IsOpenTicket" to (if (booking.isOpenTicket == true) "True" else "False"),
                "BookingStatus" to (booking.status?.status ?: "")
        )
        if (styleType == OrderCardStyleType.Explore) {
            extras.put("AddressNum", booking.addressInfo?.size ?: 0)
        }
        val module = if (styleType == OrderCardStyleType.Explore) "UpcomingItineraryCard_LIST" else "MapUpcomingItineraryCard_LIST"
        holder.cardView.bindData(styleType, booking, addressClick)
        // A lone card spans the parent with 16dp side margins and wraps its height. For any other
        // length the card keeps its width and gets a fixed height.
        if (length == 1) {
            (holder.cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                marginStart = getDp(16)
                marginEnd = getDp(16)
            }
            holder.cardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.cardView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            holder.cardView.layoutParams.height = getDp(if (showSharedTipHight) 220 else 180)
        }
        // Only exposure is tracked here, with the booking reference number as the object id.
        KTracker.trackModule(holder.cardView, module)
                .setObjectId(KTracker.ObjectType.BOOKING, booking.bookingReferenceNo)
                .setPosition(index, length)
                .addExtraData(extras)
                .trackExposure()
    }

    class ViewHolder : BaseEpoxyHolder() {
        val cardView by bind<OrderCommodityCardView>(R.id.cardView)
    }
}
