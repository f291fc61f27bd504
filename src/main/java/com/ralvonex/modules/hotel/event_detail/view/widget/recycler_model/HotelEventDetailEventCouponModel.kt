/*
 * Epoxy row for the hotel event coupon. The holder keeps the row's view binding. Each bind
 * attaches a click that opens a fixed coupon page through the router, and loads a fixed icon
 * image. Epoxy creates the holder with createNewHolder and calls bindView before bind, which is
 * what lets bind use the binding.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.router.Cable
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.databinding.ModelHotelEventDetailsEventCouponBinding

open class HotelEventDetailEventCouponModel : EpoxyModelWithHolder<HotelEventDetailEventCouponModel.Holder>() {

    public override fun createNewHolder(parent: ViewParent): Holder = Holder()

    public override fun getDefaultLayout(): Int = R.layout.model_hotel_event_details_event_coupon

    override fun bind(holder: Holder) {
        super.bind(holder)
        // setOnClickListener replaces any earlier listener, so a recycled view that is bound again
        // still has only one handler.
        holder.binding.btn.setOnClickListener{
            Cable.get().openExternal(holder.binding.btn.context,"dravoro://dialog_webview?height_percent=0.8&use_app_lan=true&url=https%3A%2F%2Fwww.travel.example%2Fzhenxing-coupon-taiwan-tc%3Ftype%3D1")
        }
        holder.binding.icon.load("https://res.travel.example/image/upload/v1633921044/%E6%8C%AF%E5%85%B4%E5%88%B8%E5%9B%BE%E6%A0%87/category_66_%E5%9C%8B%E6%97%85%E5%88%B8.png")
    }

    class Holder : EpoxyHolder() {
        /**
         * This is lateinit, so reading it before bindView has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ModelHotelEventDetailsEventCouponBinding
        override fun bindView(itemView: View) {
            binding = ModelHotelEventDetailsEventCouponBinding.bind(itemView)
        }
    }
}
