/*
 * Builds an Epoxy list of recommended activities for the cart. It adds an optional title row, then
 * rows that pair two activities each. Every click on an activity is sent as a GA event on the
 * shopping cart screen.
 */
package com.ralvonex.modules.shopping_cart.implementation.view.epoxy_controller

import com.airbnb.epoxy.TypedEpoxyController
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.order_detail.view.widget.recommend.RecommendActivityModel_
import com.ralvonex.modules.order_detail.view.widget.recommend.RecommendTitleModel
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartRecommendActivityBean
import com.ralvonex.net.netbeans.PayResultRecommendBean

class RecommendActivityController : TypedEpoxyController<ShoppingCartRecommendActivityBean.Result>() {
    override fun buildModels(data: ShoppingCartRecommendActivityBean.Result) {
        val list = data.activities
        // A null or empty activity list renders nothing, not even the title.
        if (list.isNullOrEmpty()) {
            return
        }
        data.title?.let {
            add(
                RecommendTitleModel(it)
                    .id("title")
            )
        }

        // Two activities per row: left at i, right at i + 1
        for (i in list.indices step 2) {
            // Example: five activities give rows at i = 0, 2 and 4, and getOrNull leaves the last
            // row's right slot null. The ids activity0, activity2 and activity4 are fixed by
            // index, and only rows after the first get a 16dp top padding.
            add(
                RecommendActivityModel_()
                    .id("activity$i")
                    .leftActivityData(list[i])
                    .rightActivityData(list.getOrNull(i + 1))
                    .leftPosition(i)
                    .length(list.size)
                    .paddingTopDp(if (i > 0) 16 else 0)
                    .clickListener(MorePlacesClickListener)
            )
        }
    }

    /**
     * One stateless listener is shared by every row and sends the clicked activity's id as the
     * event label.
     */
    private object MorePlacesClickListener : Function1<PayResultRecommendBean.ResultBean.ActivitiesBean, Unit> {
        override fun invoke(bean: PayResultRecommendBean.ResultBean.ActivitiesBean) {
            GaEventTracker.pushEvent(
                    ScreenConstant.SHOPPING_CART_SCREEN,
                    "Going to More Places Clicked",
                    bean.id.toString()
                    )
        }
    }
}
