/*
 * Epoxy model that fills one nested RecyclerView with the order's instruction pictures. Each bind
 * picks the list orientation from the picture count, adds the spacing decoration once, and
 * installs a fresh ImageAdapter over the current list. The adapter sizes every cell from the total
 * count and hands each cell the full gallery list with its own position. GapDecoration reads the
 * orientation back from the layout manager when it lays out offsets.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.view.imagegallery.Image

/**
 * The order's instruction pictures: one picture as a wide banner, two as a pair of squares,
 * more as a horizontal row of smaller squares. Tapping a picture opens the gallery at it.
 */
@EpoxyModelClass
abstract class OrderInstructionImageModel : EpoxyModelWithHolder<OrderInstructionImageModel.ViewHolder>() {

    /**
     * Must be set before bind, or reading it throws. An empty list binds a horizontal list with no
     * cells.
     */
    @EpoxyAttribute
    lateinit var image: List<ParticipateNoticeResult.ImageInstruction>

    override fun getDefaultLayout(): Int {
        return R.layout.model_order_instruction_image
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.imageList.run {
            val single = image.size == 1
            // The layout manager is replaced on every bind, so a recycled holder follows a change
            // between one picture and several.
            layoutManager = LinearLayoutManager(context, if (single) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
            // Decorations stay on the view across binds; without this check each rebind would add
            // another gap.
            if (itemDecorationCount == 0) {
                addItemDecoration(GapDecoration(CommonUtil.dip2px(context, 8f)))
            }
            adapter = ImageAdapter(image)
        }
    }

    private class ImageAdapter(val images: List<ParticipateNoticeResult.ImageInstruction>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // The gallery gets every picture of the list, so it can page from the tapped one.
        private val galleryImages = ArrayList(images.map {
            Image().apply {
                image_url = it.image_url
                image_desc = it.content
            }
        })

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(InstructionImageView(parent.context)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as InstructionImageView
            // Every cell gets the same size rule, chosen from the total count: 1, 2, or 3 and
            // more.
            when (images.size) {
                1 -> view.setWidthHeight()
                2 -> view.setWidthHeight2()
                else -> view.setWidthHeight3()
            }
            val item = images[position]
            view.bindData(item.content, item.image_url, galleryImages, position)
        }

        override fun getItemCount() = images.size
    }

    /** A gap after every picture but the last, in the list's direction. */
    private class GapDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            // Example with 3 pictures: last is 2, so positions 0 and 1 get the gap and 2 gets
            // none. A view with no adapter position (-1), or a list with no adapter, falls outside
            // the range.
            if (position in 0 until last) {
                // A layout manager that is not linear counts as vertical and gets a bottom gap.
                val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
                if (horizontal) outRect.right = gap else outRect.bottom = gap
            }
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val imageList by bind<EpoxyRecyclerView>(R.id.rv_image_list)
    }
}
