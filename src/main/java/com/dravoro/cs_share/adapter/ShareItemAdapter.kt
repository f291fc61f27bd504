/*
 * Shows one tappable tile per share item and runs the share flow when a tile is tapped. Each tap
 * is throttled through clickWithTrigger and starts a coroutine on the holder. That coroutine makes
 * a share ID, gets the entity from the interceptor, calls the item's listener, notifies the
 * interceptor and then sends click tracking tagged with that ID. Binding also sets the icon, gives
 * the tile a fixed dp size and registers exposure tracking.
 */
package com.dravoro.cs_share.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.cs_share.R
import com.dravoro.cs_share.bean.ShareEntity
import com.dravoro.cs_share.bean.ShareItem
import com.dravoro.cs_share.util.ShareHelper
import com.dravoro.cs_share.util.clickWithTrigger
import com.dravoro.galileo.click_tracker.ClickEventRegistry
import com.dravoro.galileo.exposure_tracker.ExposureEventRegistry
import com.dravoro.galileo.schema.event_data.ShareData
import com.dravoro.tracker.external.trackModule
import com.dravoro.tracker.external.triggerClickEvent

import java.util.UUID

class ShareItemAdapter(
    private val mContext: Context,
    private val mShareItems: List<ShareItem>?,
    private val mShareEntity: ShareEntity,
    private val trackingInfo: TrackingInfo,
    private val mInterceptor: ShareClickInterceptor,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives zero items, so the !! in onBindViewHolder is only reached when the list
     * exists.
     */
    override fun getItemCount(): Int {
        return mShareItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ShareHolder.
        val shareHolder = holder as ShareHolder
        val shareItem = mShareItems!![position]
        shareHolder.mTvName.text = shareItem.label
        shareHolder.mLlContent.clickWithTrigger(1000) {
            shareHolder.async {
                // A new random ID per tap links the interceptor call and both click events of that
                // tap.
                val shareId = UUID.randomUUID().toString()
                // A null shareType makes this !! throw inside the coroutine. The entity the
                // interceptor returns, not mShareEntity, is what gets shared.
                val entity = mInterceptor.beforeClickShare(shareId, shareItem.shareType!!, mShareEntity)
                // With no listener nothing is shared, but afterClickShare and tracking still run.
                shareItem.shareListener?.doShare(entity)
                mInterceptor.afterClickShare(shareItem.shareType!!)
                //tracker
                shareHolder.mLlContent.trackModule("ShareMethod")
                shareHolder.mLlContent.triggerClickEvent(
                    hashMapOf(
                        "ShareType" to shareItem.shareType!!.toString(),
                        "ShareID" to shareId
                    )
                )
                ClickEventRegistry.on(trackingInfo.galileoPageTarget)
                    .eventData(
                        ShareData
                            .Builder()
                            .shareType(shareItem.shareType?.toString() ?: "unknown")
                            .shareId(shareId)
                            .build()
                    )
                    .click("ShareLayer_ShareMethod")
            }
        }

        // A drawable takes precedence over a resource ID. If neither is set, the ImageView is left
        // as it was.
        if (shareItem.iconDraw != null) {
            shareHolder.mImvIcon.setImageDrawable(shareItem.iconDraw)
        } else if (shareItem.iconRes != null){
            shareHolder.mImvIcon.setImageResource(shareItem.iconRes!!)
        }

        // The tile size is given in dp and converted to pixels, so it scales with screen density.
        val wh = ShareHelper.dip2px(mContext, 84f)
        val hh = ShareHelper.dip2px(mContext, 114f);
        // The params are replaced on every bind. They are needed because the item view is inflated
        // without a parent.
        shareHolder.mLlContent.layoutParams =LinearLayout.LayoutParams(wh, hh);

        // Exposure is registered on every bind. Its data is built lazily and carries no share ID,
        // since an ID only exists after a tap.
        ExposureEventRegistry.on(trackingInfo.galileoPageTarget)
            .eventData {
                ShareData
                    .Builder()
                    .shareType(shareItem.shareType?.toString() ?: "unknown")
                    .build()
            }
            .track(shareHolder.mLlContent, "ShareLayer_ShareMethod")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // With a null root the layout_ attributes of the XML root are dropped, which is why
        // onBindViewHolder sets layoutParams itself.
        return ShareHolder(LayoutInflater.from(mContext).inflate(R.layout.share_item, null))
    }

    /**
     * Looks up the three views once per holder, so rebinding avoids findViewById.
     */
    class ShareHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImvIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        var mTvName: TextView = itemView.findViewById(R.id.tvName)
        var mLlContent: LinearLayout = itemView.findViewById(R.id.llItem)
    }
}
