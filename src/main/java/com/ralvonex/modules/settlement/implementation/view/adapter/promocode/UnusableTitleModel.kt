package com.ralvonex.modules.settlement.implementation.view.adapter.promocode

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog

/**
 * Title above the codes that cannot be used for this booking.
 *
 * @param itemType 1: the codes do not fit the order; any other value: not applicable for the
 * booking, with an info icon that explains why
 */
@EpoxyModelClass
abstract class UnusableTitleModel(private val itemType: Int) : EpoxyModelWithHolder<UnusableTitleModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_coupon_title

    override fun bind(holder: Holder) {
        super.bind(holder)
        if (itemType == 1) {
            holder.titleTv.setText(R.string.popupwindow_coupon_nofit)
            holder.promptIv.visibility = View.GONE
        } else {
            holder.titleTv.setText(R.string.not_applicable_for_booking_title)
            holder.promptIv.visibility = View.VISIBLE
            holder.promptIv.setOnClickListener { v ->
                DravoroMaterialDialog.Builder(v.context)
                    .content(v.context.getString(R.string.not_applicable_for_booking))
                    .positiveButton(v.context.getString(R.string.confirm), null)
                    .build()
                    .show()
            }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var titleTv: TextView
        lateinit var promptIv: ImageView

        override fun bindView(itemView: View) {
            titleTv = itemView.findViewById(R.id.item_coupon_tv_title)
            promptIv = itemView.findViewById(R.id.prompt_img)
        }
    }
}
