package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravoro.R

/**
 * Fills one policy row (model_dialog_hotel_api_detail_policies_check_item): the server's icon, else the default bullet when
 * [showDefaultIcon], else no icon; then the text.
 */
internal fun bindPolicyRow(row: View, url: String?, showDefaultIcon: Boolean, content: String?) {
    val icon = row.findViewById<ImageView>(R.id.icon_iv)
    when {
        !url.isNullOrBlank() -> {
            icon.visibility = View.VISIBLE
            Glide.with(icon).load(url).into(icon)
        }
        showDefaultIcon -> {
            icon.visibility = View.VISIBLE
            icon.setImageResource(R.drawable.dot_normal)
        }
        else -> icon.visibility = View.GONE
    }
    row.findViewById<TextView>(R.id.content_name).text = content.orEmpty()
}
