/*
 * Renders a list of policy check entries as rows inside one container of an Epoxy dialog model.
 * Each bind clears the container, then inflates one row per entry, sets its label text, with the
 * description coloured when present, and loads an optional icon with Glide.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.dravoro.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

@EpoxyModelClass(layout = R.layout.model_dialog_hotel_api_detail_policies_check)
abstract class HotelPlaceOrderDialogPoliciesCheckModel : EpoxyModelWithHolder<ContainerHolder>() {

    /**
     * Must be set before bind runs, or the lateinit access throws.
     */
    @EpoxyAttribute
    lateinit var checkList: List<Entity>

    override fun bind(holder: ContainerHolder) {
        super.bind(holder)
        // A recycled holder keeps rows from its previous bind, so clearing first stops rows from
        // piling up.
        holder.containerView.findViewById<LinearLayout>(R.id.check_bg).removeAllViews()

        checkList.forEach { check ->
            val context = holder.containerView.findViewById<LinearLayout>(R.id.check_bg).context
            val itemView = View.inflate(context, R.layout.model_dialog_hotel_api_place_policies_check_item, null)
            if (check.description.isNullOrBlank()) {
                itemView.findViewById<TextView>(R.id.content_name).text = check.name
            } else {
                val description = check.description!!
                // With name "Pets" and description "Not allowed", the label becomes "Pets: Not
                // allowed"; a blank name shows the description alone.
                val name = if (check.name.isBlank()) description else check.name + ": " + description
                // Takes the first match, so if the name itself contains the description text, the
                // colour lands inside the name part.
                val indexOf = name.indexOf(description)
                if (indexOf == -1) {
                    itemView.findViewById<TextView>(R.id.content_name).text = name
                } else {
                    // Highlight the description part of the text
                    val style = SpannableString(name)
                    // For "Pets: Not allowed" the span covers 6 to 17, end exclusive, so only "Not
                    // allowed" is coloured.
                    style.setSpan(ForegroundColorSpan(itemView.context.resources.getColor(R.color.b_w1)), indexOf, indexOf + description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemView.findViewById<TextView>(R.id.content_name).text = style
                }
            }

            // A null or blank URL hides the icon, so the row does not keep an empty image slot.
            if (check.iconUrl.isNullOrBlank()) {
                itemView.findViewById<ImageView>(R.id.icon_iv).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.icon_iv).visibility = View.VISIBLE
                Glide.with(itemView.context).load(check.iconUrl).into(itemView.findViewById<ImageView>(R.id.icon_iv))
            }
            holder.containerView.findViewById<LinearLayout>(R.id.check_bg).addView(itemView)
        }
    }


    /**
     * Only name is required; a null description shows the name unstyled, and a null iconUrl hides
     * the icon.
     */
    data class Entity(
        val name: String,
        val description: String? = null,
        val iconUrl: String? = null
    )
}
