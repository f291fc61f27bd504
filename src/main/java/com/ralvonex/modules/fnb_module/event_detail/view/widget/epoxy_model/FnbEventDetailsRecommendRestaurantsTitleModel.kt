/*
 * Shows a section heading. The Holder looks up recommend_title_tv once when the view is created,
 * and bind copies title into it on every bind. title is lateinit, so it must be set before
 * binding, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

@EpoxyModelClass
abstract class FnbEventDetailsRecommendRestaurantsTitleModel : EpoxyModelWithHolder<FnbEventDetailsRecommendRestaurantsTitleModel.Holder>() {

    @EpoxyAttribute
    lateinit var title: String

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_recommend_restaurants_title

    class Holder : EpoxyHolder() {

        lateinit var textView: TextView

        override fun bindView(itemView: View) {
            textView = itemView.findViewById(R.id.recommend_title_tv)
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.textView.text = title
    }
}
