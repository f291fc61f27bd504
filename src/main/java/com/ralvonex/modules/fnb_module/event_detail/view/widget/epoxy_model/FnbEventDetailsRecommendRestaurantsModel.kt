/*
 * Hosts a nested Epoxy RecyclerView that lists recommended restaurants. bind feeds
 * fnbRecommendActivities into recommendRestaurantRv through withModels and creates one generated
 * FnbEventDetailsRecommendRestaurantsItemModel_ per bean. The context, city id and list arrive
 * through the constructor rather than as Epoxy attributes, so equals and hashCode add the list
 * explicitly.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.eventtrack.ga.GTMUtils
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsRecommendRestaurantBinding
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.net.netbeans.SpecifcActivityBean2

@EpoxyModelClass
abstract class FnbEventDetailsRecommendRestaurantsModel(
        val context: Context,
        val cityId: Int,
        val fnbRecommendActivities: List<SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean>) : EpoxyModelWithHolder<FnbEventDetailsRecommendRestaurantsModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_recommend_restaurant

    /**
     * Comparing the list lets Epoxy's diffing treat a changed recommendation list as a changed
     * model and rebind it; cityId is not compared.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is FnbEventDetailsRecommendRestaurantsModel && fnbRecommendActivities == other.fnbRecommendActivities

    override fun hashCode(): Int = 31 * super.hashCode() + fnbRecommendActivities.hashCode()

    class Holder : BaseEpoxyHolder() {

        lateinit var binding: ModelFnbEventDetailsRecommendRestaurantBinding

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelFnbEventDetailsRecommendRestaurantBinding.bind(itemView)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.recommendRestaurantRv.withModels {
            fnbRecommendActivities.forEachIndexed { index, fnbRecommendActivity ->
                val model = FnbEventDetailsRecommendRestaurantsItemModel_()
                .also {
                    // Ids come from list positions, so index 2 gives "Recommend Activities 2".
                    // They stay unique within this nested list but follow position, not the
                    // activity.
                    it.id("Recommend Activities $index")
                    it.fnbRecommendActivityBean(fnbRecommendActivity)
                    // Each click opens the activity's detail page with the constructor context and
                    // then pushes a tracking event.
                    it.itemClickListener { _ ->
                        ActivityDetailRouter.start(context, fnbRecommendActivity.activityId)
                        GTMUtils.pushEvent("F & B Vertical Page", "Recommendation_ActivityCard_Click")
                    }
                }

                add(model)
            }
        }
    }
}
