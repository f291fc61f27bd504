/*
 * Binds one Epoxy row that holds two recommended activity cards side by side. The left card is
 * always filled; the right card is filled only when rightActivityData is present and is otherwise
 * set INVISIBLE, so it keeps its space. Both cards click through bindFunction, which notifies
 * clickListener and then opens the activity detail page. Both also report exposure and clicks
 * under one tracking module at consecutive positions.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.extensions.paddingTopDp
import com.airbnb.paris.extensions.style
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.trackModule
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.net.netbeans.PayResultRecommendBean

@EpoxyModelClass
abstract class RecommendActivityModel : EpoxyModelWithHolder<RecommendActivityModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var leftActivityData: PayResultRecommendBean.ResultBean.ActivitiesBean

    @EpoxyAttribute
    var rightActivityData: PayResultRecommendBean.ResultBean.ActivitiesBean? = null
    /**
     * Not an Epoxy attribute, so it is set directly on the model; when null, a tap only opens the
     * detail page.
     */
    var clickListener: ((PayResultRecommendBean.ResultBean.ActivitiesBean) -> Unit)? = null

    @EpoxyAttribute
    var paddingTopDp = 0

    //for track
    @EpoxyAttribute
    var leftPosition = 0
    /**
     * Total count for tracking; with leftPosition 4 and length 10, the cards report positions 4
     * and 5 of 10.
     */
    @EpoxyAttribute
    var length = 0

    @EpoxyAttribute
    var backgroundColor: Int = 0

    // 通知点击回调并打开活动详情
    private val bindFunction: (Context) -> (PayResultRecommendBean.ResultBean.ActivitiesBean) -> Unit = { context ->
        { activityBean ->
            clickListener?.invoke(activityBean)
            ActivityDetailRouter.start(context, activityBean.id.toString())
        }
    }

    override fun getDefaultLayout() = R.layout.model_recommend_activity

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.itemView.setBackgroundColor(backgroundColor);

        holder.leftActivityView.bindData(leftActivityData, bindFunction(holder.itemView.context))
        holder.leftActivityView.trackModule("OftenBookedTogether_Activity_LIST")
            .setPosition(leftPosition, length)
            .setObjectId(KTracker.ObjectType.ACTIVITY, leftActivityData.id)
            .trackExposure()
            .trackClick()
        holder.rightActivityView.apply {
            if (rightActivityData != null) {
                visibility = View.VISIBLE
                // The !! is needed because a mutable property cannot be smart cast after the null
                // check.
                bindData(rightActivityData!!, bindFunction(holder.itemView.context))
                if (trackModule("OftenBookedTogether_Activity_LIST")
                        .setPosition(leftPosition + 1, length)
                        .setObjectId(
                            KTracker.ObjectType.ACTIVITY,
                            rightActivityData!!.id
                        )
                        .trackExposure()
                        .trackClick() == null
                ) {
                    visibility = View.INVISIBLE
                }
            } else {
                visibility = View.INVISIBLE
            }
        }

        holder.itemView.style {
            paddingTopDp(paddingTopDp)
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val leftActivityView: RecommendActivityView by bind(R.id.left_activity_view)
        val rightActivityView: RecommendActivityView by bind(R.id.right_activity_view)
    }
}
