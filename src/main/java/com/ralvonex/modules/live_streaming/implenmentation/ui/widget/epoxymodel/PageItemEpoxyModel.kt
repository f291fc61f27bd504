/*
 * Binds one PageItemInfo onto a recycled row. The two builder-style setters must run before Epoxy
 * binds; unbind clears the tap listener, and equals and hashCode tie rebinding to the page data
 * alone.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.live_streaming.implenmentation.model.PageItemInfo

/**
 * A page row of the live-stream product list (a promotion page opened by its link): picture,
 * title and description. A tap hands the page url to [itemClick].
 */
class PageItemEpoxyModel : EpoxyModelWithHolder<PageItemEpoxyModel.ViewHolder>() {

    private var pageItemInfo: PageItemInfo? = null
    private var itemClick: ((url: String) -> Unit)? = null

    fun pageItemInfo(info: PageItemInfo) = apply { this.pageItemInfo = info }
    fun itemClick(click: (url: String) -> Unit) = apply { this.itemClick = click }

    override fun getDefaultLayout() = R.layout.model_live_streaming_page_item

    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Without page data, the recycled views keep whatever a previous bind left.
        val info = pageItemInfo ?: return
        holder.imageIv.load(info.image_url)
        holder.titleTv.text = info.title
        holder.descTv.text = info.desc
        // A blank description hides its line rather than leaving an empty gap.
        holder.descTv.visibility = if (info.desc.isBlank()) View.GONE else View.VISIBLE
        // The url is captured from this bind's info, so a tap opens the page the row currently
        // shows; itemClick itself is read at tap time.
        holder.itemView.setOnClickListener { itemClick?.invoke(info.url) }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.itemView.setOnClickListener(null)
    }

    /** Epoxy rebinds a row only when its model differs: compare the page shown. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageItemEpoxyModel || !super.equals(other)) return false
        // The click lambda is not part of equality, so swapping only the lambda does not rebind
        // the row.
        return pageItemInfo == other.pageItemInfo
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (pageItemInfo?.hashCode() ?: 0)

    class ViewHolder : BaseEpoxyHolder() {
        val imageIv: KImageView by bind(R.id.iv_image)
        val titleTv: TextView by bind(R.id.tv_title)
        val descTv: TextView by bind(R.id.tv_desc)
    }
}
