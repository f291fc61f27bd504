package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelPolicy

/**
 * The children and extra beds policy as one block of the hotel policy sheet: its title, its description and one row per
 * non-blank item (the item's icon or the default bullet); blank parts are left out.
 */
class HotelInfoDialogChildAndBedModel : EpoxyModel<View>() {

    private var childAndBedsPolicy: HotelPolicy.ChildAndBedPolicy? = null

    fun childAndBedsPolicy(childAndBedsPolicy: HotelPolicy.ChildAndBedPolicy?): HotelInfoDialogChildAndBedModel =
            apply { this.childAndBedsPolicy = childAndBedsPolicy }

    override fun id(id: CharSequence?): HotelInfoDialogChildAndBedModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.model_dialog_hotel_api_detail_child_and_bed

    override fun bind(view: View) {
        super.bind(view)
        val policy = childAndBedsPolicy
        view.findViewById<TextView>(R.id.title_tv).apply {
            text = policy?.title.orEmpty()
            visibility = if (policy?.title.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.content_desc).apply {
            text = policy?.description.orEmpty()
            visibility = if (policy?.description.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        val items = view.findViewById<LinearLayout>(R.id.check_bg)
        // a recycled view still holds the previous policy's rows
        items.removeAllViews()
        policy?.itemList?.filter { it.detail.isNotBlank() }?.forEach { item ->
            val row = LayoutInflater.from(view.context).inflate(R.layout.model_dialog_hotel_api_detail_policies_check_item, items, false)
            bindPolicyRow(row, item.iconUrl, true, item.detail)
            items.addView(row)
        }
    }

    override fun equals(other: Any?): Boolean =
            other is HotelInfoDialogChildAndBedModel && super.equals(other) && childAndBedsPolicy == other.childAndBedsPolicy

    override fun hashCode(): Int = 31 * super.hashCode() + (childAndBedsPolicy?.hashCode() ?: 0)
}
