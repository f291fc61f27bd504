package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.atlas_page

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R

/**
 * One category of the hotel album page (model_hotel_atlas_category): the category's name over a
 * three-column grid of its pictures (square cells); a tap on a picture hands its url to
 * [pictureClickCallback] (the page opens the gallery there).
 */
class AtlasPageEpoxyModel : EpoxyModel<View>() {

    private var categoryName: String = ""
    private var pictureList: List<String> = emptyList()
    private var pictureClickCallback: ((String) -> Unit)? = null

    override fun id(key: CharSequence?): AtlasPageEpoxyModel = apply { super.id(key) }

    fun categoryName(categoryName: String): AtlasPageEpoxyModel = apply { this.categoryName = categoryName }

    fun pictureList(pictureList: List<String>): AtlasPageEpoxyModel = apply { this.pictureList = pictureList }

    fun pictureClickCallback(pictureClickCallback: (String) -> Unit): AtlasPageEpoxyModel = apply { this.pictureClickCallback = pictureClickCallback }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_atlas_category

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.atlas_category_name).text = categoryName
        view.findViewById<RecyclerView>(R.id.atlas_pictures).apply {
            isNestedScrollingEnabled = false
            if (layoutManager !is GridLayoutManager) {
                layoutManager = GridLayoutManager(context, SPAN_COUNT)
            }
            adapter = PictureAdapter(pictureList) { url -> pictureClickCallback?.invoke(url) }
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.findViewById<RecyclerView>(R.id.atlas_pictures).adapter = null
    }

    override fun equals(other: Any?): Boolean =
        other is AtlasPageEpoxyModel && super.equals(other) && categoryName == other.categoryName && pictureList == other.pictureList

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + categoryName.hashCode()) + pictureList.hashCode()

    private class PictureAdapter(private val urls: List<String>, private val onClick: (String) -> Unit) :
        RecyclerView.Adapter<PictureAdapter.Holder>() {

        class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val gap = CommonUtil.dip2px(context, 2f)
            // square cells: the grid's width split in three
            val side = (parent.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels) / SPAN_COUNT - 2 * gap
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = RecyclerView.LayoutParams(side, side).apply { setMargins(gap, gap, gap, gap) }
            }
            return Holder(imageView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val url = urls[position]
            ImageLoaderWrapper.displayImage(url, holder.imageView)
            holder.imageView.setOnClickListener { onClick(url) }
        }

        override fun getItemCount(): Int = urls.size
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
