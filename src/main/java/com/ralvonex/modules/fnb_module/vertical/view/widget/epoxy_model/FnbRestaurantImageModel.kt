/*
 * Binds one image cell in an Epoxy list. The holder wraps the inflated view in a view binding
 * once. Each bind then sets the image width, loads the URL with a size hint chosen from that
 * width, and attaches the click listener to the root.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.dp
import com.dravoro.widget.image.request.LoadStrategy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ItemImageSize90dpRadius2dpBinding

@EpoxyModelClass
abstract class FnbRestaurantImageModel : EpoxyModelWithHolder<FnbRestaurantImageModel.Holder>() {

    var imageUrl: String? = null

    var listener: View.OnClickListener? = null

    /**
     * Pixel width from the dp extension, defaulting to 90 dp. It is read on each bind.
     */
    var itemWidth: Int = 90.dp

    override fun getDefaultLayout(): Int {
        return R.layout.item_image_size_90dp_radius_2dp
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.apply {
            // Set on every bind, so a recycled view takes this model's width.
            image.layoutParams.width = itemWidth
            // Widths above 110 dp pass 135 instead of 90 as the first size argument; for example,
            // 120.dp picks 135 and 100.dp picks 90.
            image.load(imageUrl, LoadStrategy.ViewAndDpiAdjusted(if (itemWidth > 110.dp) 135 else 90, 90))
            root.setOnClickListener(listener)
        }
    }

    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ItemImageSize90dpRadius2dpBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ItemImageSize90dpRadius2dpBinding.bind(itemView)
        }
    }
}
