/*
 * Epoxy model that rebuilds the LinearLayout `check_bg` on every bind, with one inflated row per
 * `Entity` in `checkList`, kept in list order. Each row shows the name alone, or "name:
 * description" with the description part tinted. An icon is loaded with Glide when a URL is
 * present, and the icon view is hidden otherwise.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

@EpoxyModelClass(layout = 12109)
abstract class HotelInfoDialogPoliciesCheckModel : EpoxyModelWithHolder<ContainerHolder>() {

    /**
     * Must be set before bind runs, or reading the lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var checkList: List<Entity>

    override fun bind(holder: ContainerHolder) {
        super.bind(holder)
        // Clearing first stops a rebound holder from keeping rows from an earlier bind.
        holder.containerView.findViewById<LinearLayout>(R.id.check_bg).removeAllViews()
        checkList.forEach {
            val item = View.inflate(holder.containerView.findViewById<LinearLayout>(R.id.check_bg).context, R.layout.model_dialog_hotel_api_detail_policies_check_item, null)
            val name: TextView = item.findViewById(R.id.content_name)
            val desc = it.description
            // A null or whitespace-only description shows just the name.
            if (desc.isNullOrBlank()) {
                name.text = it.name
            } else {
                val allDesc = "${it.name}: $desc"
                // Highlight the description part in a darker color
                val index = allDesc.indexOf(desc, 0, false)
                if (index != -1) {
                    val spannableString = SpannableString(allDesc)
                    val descSpan = ForegroundColorSpan(Color.parseColor("#de000000"))
                    // The end index is exclusive, so the span covers index through index + length
                    // - 1, which is 6 to 12 here.
                    spannableString.setSpan(descSpan, index, index + desc.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    name.text = spannableString
                } else {
                    name.text = allDesc
                }
            }

            val icon = it.iconUrl
            // GONE rather than INVISIBLE lets the row drop the icon's space.
            if (!icon.isNullOrBlank()) {
                item.findViewById<ImageView>(R.id.icon_iv).visibility = View.VISIBLE
                Glide.with(item.context).load(it.iconUrl).into(item.findViewById<ImageView>(R.id.icon_iv))
            } else {
                item.findViewById<ImageView>(R.id.icon_iv).visibility = View.GONE
            }
            holder.containerView.findViewById<LinearLayout>(R.id.check_bg).addView(item)
        }
    }

    /**
     * Only `name` is required.
     */
    data class Entity(val name: String, val description: String? = null, val iconUrl: String? = null)
}
