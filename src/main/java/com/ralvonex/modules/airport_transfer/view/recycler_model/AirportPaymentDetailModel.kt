/*
 * Renders an airport transfer price breakdown as one Epoxy row that rebuilds its groups on every
 * bind. Each bind clears the row's container and adds a Basic Fare group for the inclusive
 * amenities, and an Additional Service group when customized amenities exist. A group's header
 * toggles its item list between shown and hidden. The collapsed set belongs to the model rather
 * than the holder, so each rebind of the same model instance restores the state a user last chose.
 */
package com.ralvonex.modules.airport_transfer.view.recycler_model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.getDp
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.airport_transfer.model.bean.AirportAmenity
import com.ralvonex.modules.airport_transfer.model.bean.AirportCustomInfo
import com.ralvonex.modules.airport_transfer.model.bean.AirportPrice

/**
 * Takes the custom info up front, so it is the single source for every bind and is not an Epoxy
 * attribute.
 */
class AirportPaymentDetailModel(
    private val customInfo: AirportCustomInfo
) : EpoxyModelWithHolder<AirportPaymentDetailModel.ViewHolder>() {

    // Ids of the groups whose item list is currently collapsed
    private val collapsedGroups = mutableSetOf<Int>()

    override fun getDefaultLayout() = R.layout.model_airport_payment_detail

    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context = holder.mGroupLayout.context
        // Recycled holders keep the children of earlier binds, so without clearing them the groups
        // would pile up on each rebind.
        holder.mGroupLayout.removeAllViews()

        // When price_details is null, no group is added and the container stays empty.
        customInfo.price_details?.let { details ->
            // Basic Fare group (expanded by default)
            holder.mGroupLayout.addView(createGroupView(
                context = context,
                groupId = 0,
                name = context.getString(R.string.airport_transfer_basic_fare_5_19),
                price = details.basic,
                amenities = customInfo.inclusive_amenities ?: emptyList(),
                isIncluded = true
            ))

            // Additional Service group, shown only when there are customized amenities
            val customized = customInfo.customized_amenities ?: emptyList()
            if (customized.isNotEmpty()) {
                holder.mGroupLayout.addView(createGroupView(
                    context = context,
                    groupId = 1,
                    name = context.getString(R.string.voucher_additional_service_5_19),
                    price = details.other_fees_total,
                    amenities = customized,
                    isIncluded = false
                ))
            }
        }
    }

    /**
     * Builds one group: a vertical wrapper holding the inflated header plus one child view per
     * amenity. Example: two amenities with isIncluded false give two rows, each showing its own
     * total price.
     */
    fun createGroupView(
        context: Context,
        groupId: Int,
        name: String,
        price: AirportPrice?,
        amenities: List<AirportAmenity>,
        isIncluded: Boolean
    ): View {
        val groupLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // Attaching to groupLayout is what lets the findViewById calls below find the header and
        // item views inside this wrapper.
        LayoutInflater.from(context).inflate(R.layout.view_airport_payment_detail_group, groupLayout, true)

        groupLayout.findViewById<TextView>(R.id.group_name_tv).text = name
        // A null price becomes empty strings, so a missing price is still passed to the PriceView
        // rather than skipped.
        groupLayout.findViewById<PriceView>(R.id.group_price_view).setPrice(
            price?.price ?: "",
            price?.currency ?: ""
        )

        // A group with no amenities returns here, so its arrow stays hidden and its header gets no
        // click handler.
        if (amenities.isEmpty()) return groupLayout

        val groupItemLayout = groupLayout.findViewById<LinearLayout>(R.id.group_item_layout)
        amenities.forEach { amenity ->
            groupItemLayout.addView(createAmenityView(context, amenity, isIncluded))
        }

        val arrowIv = groupLayout.findViewById<ImageView>(R.id.group_arrow_iv)
        arrowIv.visibility = View.VISIBLE

        // Reads collapsedGroups each time it runs, so the first call shows any state toggled
        // during earlier binds.
        fun applyExpandedState() {
            val collapsed = groupId in collapsedGroups
            groupItemLayout.visibility = if (collapsed) View.GONE else View.VISIBLE
            // An expanded group turns the arrow 180 degrees, and a collapsed one leaves it at 0.
            arrowIv.rotation = if (collapsed) 0f else 180f
        }

        applyExpandedState()

        groupLayout.findViewById<View>(R.id.header_layout).setOnClickListener {
            // Toggles membership: if the id was present, remove drops it and the group expands; if
            // it was absent, remove returns false and add collapses it.
            if (!collapsedGroups.remove(groupId)) collapsedGroups.add(groupId)
            applyExpandedState()
        }

        return groupLayout
    }

    /**
     * An included amenity shows only the included label, while any other amenity shows its own
     * total price instead.
     */
    fun createAmenityView(context: Context, amenity: AirportAmenity, isIncluded: Boolean): View {
        val view = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // The top padding from getDp(12) spaces each item below the one above it.
            setPadding(0, getDp(12), 0, 0)
        }

        LayoutInflater.from(context).inflate(R.layout.view_airport_payment_detail_item, view, true)

        view.findViewById<TextView>(R.id.item_name_tv).text = amenity.service_name ?: ""

        if (isIncluded) {
            view.findViewById<View>(R.id.item_included_tv).visibility = View.VISIBLE
        } else {
            view.findViewById<PriceView>(R.id.item_price_view).apply {
                visibility = View.VISIBLE
                setPrice(
                    amenity.totalPrice?.price ?: "",
                    amenity.totalPrice?.currency ?: ""
                )
            }
        }

        return view
    }

    companion object

    class ViewHolder : BaseEpoxyHolder() {
        /**
         * The container that bind empties and refills with group views.
         */
        val mGroupLayout: LinearLayout by bind(R.id.group_layout)
    }
}
