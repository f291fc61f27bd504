/*
 * On bind, the image list becomes a gallery list shared by all tiles. The list's layout manager is
 * chosen by the number of images, and the nested EpoxyRecyclerView is filled with one
 * ImageItemModel per image. Each tile gets the same count, so its sizing call matches the layout
 * chosen in bind.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ImageResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.ImageInfoView
import com.ralvonex.view.imagegallery.Image

/**
 * The voucher "image" component: its images as ImageInfoView tiles in the nested list of
 * model_image. One image fills the width, two stand side by side, more scroll sideways; a tap opens
 * the gallery on all of them at that tile.
 */
@EpoxyModelClass
abstract class ImageModel : BaseVoucherModelWithHolder<ImageModel.ViewHolder>() {
    /**
     * Must be set before bind, because it is lateinit.
     */
    @EpoxyAttribute
    lateinit var image: List<ImageResult.Image>

    override fun getDefaultLayout(): Int = R.layout.model_image

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context = holder.imageList.context
        // Built once per bind and handed to every tile. Each gallery Image takes image_url, and
        // desc becomes image_desc.
        val galleryImages = ArrayList(image.map { Image().apply { image_url = it.image_url; image_desc = it.desc } })
        // For example, 3 images give a horizontal list and 2 give a two-column grid. An empty list
        // also falls to the horizontal case, with no tiles added.
        holder.imageList.layoutManager = when (image.size) {
            1 -> LinearLayoutManager(context)
            2 -> GridLayoutManager(context, 2)
            else -> LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Tile ids come from the index, so the nested models are told apart by position.
        holder.imageList.withModels {
            image.forEachIndexed { index, item ->
                ImageItemModel(item, galleryImages, index, image.size).id("voucher image", index.toString()).addTo(this)
            }
        }
    }

    private class ImageItemModel(
        private val item: ImageResult.Image,
        private val images: ArrayList<Image>,
        private val position: Int,
        private val count: Int
    ) : EpoxyModel<ImageInfoView>() {
        /**
         * No layout resource is used, because buildView makes the view in code.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup): View = ImageInfoView(parent.context)

        override fun bind(view: ImageInfoView) {
            super.bind(view)
            // count must agree with the layout manager picked in bind: 1, 2, or 3 and more.
            when (count) {
                1 -> view.setWidthHeight()
                2 -> view.setWidthHeight2()
                else -> view.setWidthHeight3()
            }
            // position is the tile's index in images, so the tile knows which gallery entry is its
            // own.
            view.bindData(item.desc, item.image_url, images, position)
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val imageList: EpoxyRecyclerView by bind(R.id.rv_image_list)
        val shadowView: View by bind(R.id.shadow_view)
    }
}
