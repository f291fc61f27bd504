/*
 * Shows a section heading, taking its text from a string resource when titleRes is set and from
 * title otherwise.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class BookingSectionTitleModel : EpoxyModelWithHolder<BookingSectionTitleModel.ViewHolder>() {
    var title = ""
    /**
     * -1 means no resource. Any other value is passed to getString and wins over title, so when
     * both are set the resource text is shown.
     */
    var titleRes = -1

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_section_title
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        if (titleRes != -1) {
            holder.titleTv.text = holder.titleTv.context.getString(titleRes)
        } else {
            holder.titleTv.text = title
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.section_title_tv)
    }
}
