/*
 * An Epoxy model for one banner item. Epoxy creates the ViewHolder, bindView caches the banner
 * view, and bind then fills that view from the bean. bind also attaches exposure and click
 * tracking, using this model's index and length as the position.
 */
package com.ralvonex.view.recommend_banner

import android.content.Context
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R

class RecommendBannerModel(
    var mContext: Context,
    var mBannerBean: RecommendBannerBean,
    var index: Int,
    var length: Int) :
        EpoxyModelWithHolder<RecommendBannerModel.ViewHolder>() {

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_recommend_banner_model
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.mRecommendBanner?.initBannerView(mBannerBean)
        // Tracking is attached each time this model binds to a holder. Its object id, position and
        // extras come from the bean this model holds.
        val builder = KTracker.trackModule(holder.mRecommendBanner!!, "RecommendCreativity")
            .setObjectId(KTracker.ObjectType.withCustomKey("creativity"), mBannerBean.trackInfo.objectId)
            .trackExposure().trackClick().setPosition(index, length)
        // Extras are added only when the map holds at least one entry.
        if (!mBannerBean.trackInfo.extra.isNullOrEmpty()) {
            mBannerBean.trackInfo.extra?.forEach { (key, value) ->
                builder.addExtraData(key, value)
            }
        }
    }

    /**
     * Always spans two columns, whatever the total span count.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return 2
    }

    inner class ViewHolder: EpoxyHolder() {
        /**
         * Stays null until bindView runs, and bind dereferences it with !!, so bindView must come
         * first.
         */
        var mRecommendBanner: RecommendBannerView? = null
        override fun bindView(itemView: View) {
            mRecommendBanner = itemView.findViewById(R.id.recommend_banner_view)
        }
    }

}
