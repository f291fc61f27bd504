/*
 * Epoxy model for a tappable section header whose arrow rotates to show an expanded or collapsed
 * state that the model holds.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class ExpandableHeaderModel  : EpoxyModelWithHolder<ExpandableHeaderModel.ViewHolder>() {
    var title = ""
    var expandEvent: ((model: EpoxyModel<*>) -> Unit)? = null
    var expand = false

    override fun getDefaultLayout(): Int = R.layout.model_expandable_header_order


    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.titleTv.text = title
        holder.itemView.setOnClickListener {
            // The callback runs before the flag flips, so it sees the state from before the tap.
            expandEvent?.invoke(this)
            expand = !expand
            // Rotates around the X axis to 0 degrees when collapsed and 180 when expanded,
            // animated over 300 ms.
            holder.arrowImage.animate().rotationX(if (!expand) 0f else 180f).setDuration(300L).start()
        }
        // Apply the current expand state immediately
        LogUtil.d("ExpandableHeaderModel", "expand = $expand")
        // A zero duration snaps a recycled arrow to this model's state without any visible
        // animation.
        holder.arrowImage.animate().rotationX(if (!expand) 0f else 180f).setDuration(0).start()
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
        val arrowImage: ImageView by bind(R.id.arrow_image)
    }
}
