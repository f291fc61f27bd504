/*
 * Binds an airport transfer's trip summary and optional contact details into one Epoxy row through
 * view binding. The activity name, both places and the date-time-passenger text are set on every
 * bind. When any_other_info is true, tapping the row opens an internal route and passes the
 * contact fields as a map. Otherwise the other-info view is hidden and the click handler is
 * cleared.
 */
package com.ralvonex.modules.airport_transfer.view.recycler_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.router.Cable
import com.ralvonex.R
import com.ralvonex.databinding.ModelAirportTransferCustomInfoBinding
import com.ralvonex.modules.airport_transfer.common.biz.AirportTransferBiz
import com.ralvonex.modules.airport_transfer.model.bean.AirportCustomInfo

/**
 * Epoxy's annotation processor generates the concrete AirportTransferCustomInfoModel_ subclass and
 * its builder from this class.
 */
@EpoxyModelClass
abstract class AirportTransferCustomInfoModel : EpoxyModelWithHolder<AirportTransferCustomInfoModel.Holder>() {
    /**
     * This must be set before bind runs, or reading it throws because it is lateinit.
     */
    @EpoxyAttribute lateinit var customInfo : AirportCustomInfo
    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_airport_transfer_custom_info
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        var binding = holder.binding
        binding.activityName.text = customInfo.override_info.activity_name
        binding.tvDepature.text = customInfo.from_place
        binding.tvDestination.text = customInfo.to_place
        binding.dateAndTime.text = AirportTransferBiz.getAirportTransferDateTimePassenger(binding.root.context,customInfo.pickup_time,customInfo.passenger_number)
        // A null any_other_info is treated as false, hiding the other info view and leaving
        // no click handler set.
        var isOtherInfo = customInfo.any_other_info ?: false
        if(isOtherInfo){
            binding.otherInfo.visibility = View.VISIBLE
            // Contact name, account content and special instructions fall back to empty strings,
            // while code and phone are passed as they are, null included. The map is built once
            // per bind and captured by the click listener.
            var map = mapOf<String,Any?>("code" to customInfo.country_code,"phone" to customInfo.phone_number,
                "accountId" to (customInfo.other_contact_info?.content ?: ""),"name" to (customInfo.other_contact_info?.name ?: ""),
                "special_request" to (customInfo.customer_special_instructions ?: ""))
            binding.root.setOnClickListener {
                Cable.get().openInternal(binding.root.context,
                    "dravoro-flutter://airport/airport_transfer_other_info",map)
            }
        } else {
            binding.otherInfo.visibility = View.GONE
            // A recycled holder may still carry the listener from an earlier bind with other info,
            // so clearing it stops taps on rows that have none.
            binding.root.setOnClickListener(null)
        }
    }

    class Holder: EpoxyHolder(){
        lateinit var binding:ModelAirportTransferCustomInfoBinding
        /**
         * Epoxy calls this when the item view is created, which is what initializes binding before
         * any bind.
         */
        override fun bindView(itemView: View) {
            binding = ModelAirportTransferCustomInfoBinding.bind(itemView)
        }

    }
}
