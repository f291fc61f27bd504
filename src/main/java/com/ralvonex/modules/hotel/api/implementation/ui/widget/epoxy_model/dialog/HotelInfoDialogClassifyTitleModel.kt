/*
 * Epoxy model for a styled title row in the hotel info dialog. The holder creates the view binding
 * once for each created view, and bind then writes the title, size, color and style into the title
 * TextView every time the model is shown.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelDialogHotelApiDetailClassifyTitleBinding

@EpoxyModelClass
abstract class HotelInfoDialogClassifyTitleModel : EpoxyModelWithHolder<HotelInfoDialogClassifyTitleModel.Holder>() {
    /**
     * Must be set through the builder before binding, because an unset lateinit throws.
     */
    @EpoxyAttribute
    lateinit var title: String
    /**
     * These are plain fields rather than Epoxy attributes, so they get no builder setters and play
     * no part in diffing. The size is applied in sp.
     */
    var textSize = 16f
    var color = "#de000000"
    var textStyle = Typeface.BOLD

    override fun getDefaultLayout(): Int {
        return R.layout.model_dialog_hotel_api_detail_classify_title
    }

    override fun bind(holder: HotelInfoDialogClassifyTitleModel.Holder) {
        super.bind(holder)
        holder.binding.titleTv.text = title
        holder.binding.titleTv.textSize = textSize
        // Color.parseColor throws IllegalArgumentException if color is not in a form it accepts.
        holder.binding.titleTv.setTextColor(Color.parseColor(color))
        holder.binding.titleTv.setTypeface(holder.binding.titleTv.typeface, textStyle)
    }


    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelDialogHotelApiDetailClassifyTitleBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelDialogHotelApiDetailClassifyTitleBinding.bind(itemView)
        }
    }
}
