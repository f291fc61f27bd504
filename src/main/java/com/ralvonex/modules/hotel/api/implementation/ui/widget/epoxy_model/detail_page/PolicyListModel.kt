/*
 * Rebuilds its box on every bind. It first adds an icon line for each non-blank check-in and
 * check-out time of the first CheckInPolicy, then a title and a description for one chosen policy.
 * The when over the HotelPolicy subtypes turns the chosen policy into a single title and
 * description pair.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelPolicy

/**
 * The policies section's summary: check-in and check-out times, then the first policy with a title (the check-in policy,
 * else the first other one) in two lines; all policies are in the info sheet behind "View all".
 */
class PolicyListModel : CodeBuiltModel<PolicyListModel>() {

    private var policyList: List<HotelPolicy> = emptyList()

    fun policyList(policyList: List<HotelPolicy>): PolicyListModel = apply { this.policyList = policyList }

    override fun createView(context: Context): View = context.rowBox(4f)

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        val box = view as LinearLayout
        box.removeAllViews()
        // Only the first CheckInPolicy counts; any later ones are ignored.
        val checkIn = policyList.filterIsInstance<HotelPolicy.CheckInPolicy>().firstOrNull()
        checkIn?.checkInAndOutTime?.let { times ->
            listOf(times.checkInTime, times.checkOutTime).filter { it.detail.isNotBlank() }.forEach {
                box.addView(context.iconTextLine(it.iconUrl, it.detail))
            }
        }
        // The check-in policy is chosen only if its title is not blank; otherwise the first policy
        // of another type is used. For [CheckIn with blank title, Breakfast, Pet], Breakfast is
        // shown.
        val shown = checkIn?.takeIf { it.title.isNotBlank() } ?: policyList.firstOrNull { it !is HotelPolicy.CheckInPolicy }
        // This when is used as a value, so it must cover every subtype; a new HotelPolicy subtype
        // needs a branch here.
        val (title, description) = when (shown) {
            is HotelPolicy.CheckInPolicy -> shown.title to shown.description
            is HotelPolicy.ChildAndBedPolicy -> shown.title to shown.description
            is HotelPolicy.BreakfastPolicy -> shown.title to shown.description
            is HotelPolicy.PetPolicy -> shown.title to shown.description
            is HotelPolicy.MandatoryFeePolicy -> shown.title to shown.description
            is HotelPolicy.OptionalFeePolicy -> shown.title to shown.description
            // With nothing to show, bind stops after the time lines.
            null -> return
        }
        // Title and description are checked separately, so either one can appear alone.
        if (title.isNotBlank()) box.addView(context.rowText(14f, bold = true).apply { text = title; setPadding(0, context.dp(8f), 0, 0) })
        if (description.isNotBlank()) box.addView(context.rowText(14f, colorAttr = R.attr.color_text_secondary).apply {
            text = description
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        })
    }

    override fun props(): List<Any?> = listOf(policyList)
}
