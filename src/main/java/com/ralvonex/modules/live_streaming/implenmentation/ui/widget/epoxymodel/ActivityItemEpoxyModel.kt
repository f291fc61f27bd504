/*
 * Binds one ActivityItemInfo onto a recycled row. bind reads the fields set through the two
 * builder-style setters, so they must be set before Epoxy binds the model. unbind drops the tap
 * listener, and equals and hashCode decide whether a rebuilt list rebinds the row.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel

import android.graphics.Paint
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.widget.image.KImageView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.live_streaming.implenmentation.model.ActivityItemInfo

/**
 * An activity row of the live-stream product list: picture, title, template and city, selling
 * price with the struck-through market price, and the sold-out mark. The tip line shows only when
 * showTxt is 1. A tap runs [itemClick].
 */
class ActivityItemEpoxyModel : EpoxyModelWithHolder<ActivityItemEpoxyModel.ViewHolder>() {

    private var activityItemInfo: ActivityItemInfo? = null
    private var itemClick: (() -> Unit)? = null

    fun activityItemInfo(info: ActivityItemInfo) = apply { this.activityItemInfo = info }
    fun itemClick(click: () -> Unit) = apply { this.itemClick = click }

    override fun getDefaultLayout() = R.layout.model_live_streaming_activity_item

    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // With no info set, the recycled views keep whatever the previous bind put into them.
        val info = activityItemInfo ?: return
        holder.imageIv.load(info.imageUrlHost)
        holder.titleTv.text = info.activityTitle
        // Blank parts are dropped before joining: template "A" with city "" gives "A", both set
        // give "A · B", and both blank give an empty line.
        holder.descTv.text = listOf(info.templateName, info.cityName).filter { it.isNotBlank() }.joinToString(" · ")
        holder.priceTv.text = info.sellPrice
        holder.marketPriceTv.text = info.marketPrice
        // The OR keeps the view's other paint flags, and setting the strike again on each bind
        // leaves it set once.
        holder.marketPriceTv.paintFlags = holder.marketPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A market price equal to the selling price (both "99", say) would only repeat it, so it
        // is hidden just like a blank one.
        holder.marketPriceTv.visibility = if (info.marketPrice.isBlank() || info.marketPrice == info.sellPrice) View.GONE else View.VISIBLE
        holder.tipsTv.text = info.tips
        holder.tipsTv.visibility = if (info.showTxt == 1 && info.tips.isNotBlank()) View.VISIBLE else View.GONE
        holder.soldOutTv.visibility = if (info.soldOut) View.VISIBLE else View.GONE
        // itemClick is read when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener { itemClick?.invoke() }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.itemView.setOnClickListener(null)
    }

    /** Epoxy rebinds a row only when its model differs: compare the activity shown. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityItemEpoxyModel || !super.equals(other)) return false
        // itemClick is not compared, so a model that differs only in its click lambda does not
        // count as changed.
        return activityItemInfo == other.activityItemInfo
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (activityItemInfo?.hashCode() ?: 0)

    class ViewHolder : BaseEpoxyHolder() {
        val imageIv: KImageView by bind(R.id.iv_image)
        val titleTv: TextView by bind(R.id.tv_title)
        val descTv: TextView by bind(R.id.tv_desc)
        val priceTv: TextView by bind(R.id.tv_price)
        val marketPriceTv: TextView by bind(R.id.tv_market_price)
        val tipsTv: TextView by bind(R.id.tv_tips)
        val soldOutTv: TextView by bind(R.id.tv_sold_out)
    }
}
