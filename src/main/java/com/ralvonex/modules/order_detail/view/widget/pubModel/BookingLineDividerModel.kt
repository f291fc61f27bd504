/*
 * Epoxy model that inflates model_booking_line_divider and exposes its single line view through
 * the holder. bind only calls the base binding and sets nothing on the line.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class BookingLineDividerModel : EpoxyModelWithHolder<BookingLineDividerModel.ViewHolder>() {

    var paddingTopDp: Int = 0

    var paddingBottomDp: Int = 0

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_line_divider
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val line: View by bind(R.id.line)
    }
}
