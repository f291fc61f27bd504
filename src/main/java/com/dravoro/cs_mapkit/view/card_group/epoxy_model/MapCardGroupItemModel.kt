/*
 * Epoxy model for one card. On bind it moves the item's prebuilt contentView into the card's
 * llContent and sizes the card from the screen width. It also points the click at the item's t
 * and, when trackerInfo is present, registers click and exposure tracking. The ViewHolder only
 * looks up llContent, and all other setup happens in bind, so it is redone every time a holder is
 * reused.
 */
package com.dravoro.cs_mapkit.view.card_group.epoxy_model

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.tracker.external.KTracker

class MapCardGroupItemModel(
    private val bean: MapCardGroupItemBean,
    private val itemHeight: Int,
    private val itemViewGravity: Int,
    private val index: Int,
    private val length: Int,
    private var cardClickCallback: ((Any) -> Unit)? = null
) : EpoxyModelWithHolder<MapCardGroupItemModel.ViewHolder>() {

    private fun setItemLayoutParams(llContent: LinearLayout?) {
        llContent!!.run {
            val context = context
            val screenWidth = ScreenUtil.getScreenWidth(context)
            // 预留吸附的width
            val padding =
                if (length == 1) MapHelper.dip2px(context, 40f) else MapHelper.dip2px(context, 48f)
            // For example, on a 1080 px screen where dip2px(48f) is 144 px, each card is 936 px
            // wide when there are several cards, and slightly wider for a lone card.
            val width = screenWidth - padding
            // itemHeight is given in dp and converted here.
            val height = MapHelper.dip2px(context, itemHeight.toFloat())
            layoutParams = LinearLayout.LayoutParams(width, height)
        }
    }

    inner class ViewHolder : EpoxyHolder() {
        var llContent: LinearLayout? = null
        override fun bindView(itemView: View) {
            llContent = itemView.findViewById(R.id.llContent)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.map_card_item
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        (bean.contentView.parent as? ViewGroup)?.removeView(bean.contentView)
        setItemLayoutParams(holder.llContent)
        // Clears the content a recycled holder may still hold from another card.
        holder.llContent?.removeAllViews()
        holder.llContent?.gravity = itemViewGravity
        holder.llContent?.addView(bean.contentView)
        holder.llContent?.setOnClickListener {
            // Reads bean.t when the click happens, so a value set through updateCurrentCardData is
            // used.
            cardClickCallback?.invoke(bean.t)
        }
        //埋点
        bean.trackerInfo?.let { trackerInfo ->
            holder.llContent?.run {
                val trackerBuilder = KTracker.trackModule(this, bean.trackerInfo!!.moduleName)
                    .trackClick()
					.setPosition(index, length)
				// Object id and extra data are optional and are added only when present.
				val objectInfo = trackerInfo?.trackerObject
				if(objectInfo != null) {
					trackerBuilder.setObjectId(objectInfo.type, objectInfo.value)
				}
				val extraData = trackerInfo?.extraData
				if(extraData!=null){
					trackerBuilder.addExtraData(extraData)
				}
				// Exposure is tracked unless trackExposure is explicitly false; null counts as
				// true.
				if(trackerInfo?.trackExposure == null || trackerInfo?.trackExposure == true){
					trackerBuilder.trackExposure()
				}
            }

        }
    }

    /**
     * Takes the full row in any grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
