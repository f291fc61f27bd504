package com.ralvonex.modules.fnb_module.reserve.view.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

/**
 * Shows the terms text, optionally clamped to three lines, and reports back how much of the last
 * line was cut off.
 */
class FnbReservationTncModel(
    private val content: String,
    private val isEllipsize: Boolean,
    private val ellipsizeCallBack: EllipsizeCallBack?
) : EpoxyModelWithHolder<FnbReservationTncModel.Holder>() {

    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_fnb_reservation_tnc
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.content.text = content
        if (isEllipsize) {
            // Clamping to three lines with an end ellipsis only takes effect when both properties
            // are set.
            holder.content.ellipsize = TextUtils.TruncateAt.valueOf("END")
            holder.content.maxLines = 3
        } else {
            // Resetting both values matters because the holder may be reused after an ellipsized
            // bind.
            holder.content.maxLines = Int.MAX_VALUE
            holder.content.ellipsize = null
        }

        // Report how many characters of the last line were ellipsized once the text is laid out
        holder.content.post {
            // The layout stays null when the view was never measured; the count is zero when the text fits.
            val layout = holder.content.layout ?: return@post
            ellipsizeCallBack?.onEllipsizeCalBack(layout.getEllipsisCount(holder.content.lineCount - 1))
        }

    }


    class Holder : EpoxyHolder() {
        lateinit var content: TextView
        override fun bindView(itemView: View) {
            content = itemView.findViewById(R.id.content)
        }
    }

    interface EllipsizeCallBack {
        fun onEllipsizeCalBack(count: Int)
    }
}
