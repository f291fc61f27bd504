/*
 * Epoxy model that shows one fixed title string. bind casts the layout's root view to TextView, so
 * model_recommend_title must have a TextView as its root.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
open class RecommendTitleModel(val title:String) : EpoxyModelWithHolder<RecommendTitleModel.ViewHolder>(){

    override fun getDefaultLayout(): Int {
        return R.layout.model_recommend_title
    }

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    /**
     * No child views are bound, since the title is written straight to itemView.
     */
    class ViewHolder : BaseEpoxyHolder()

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        (holder.itemView as TextView).text = title
    }
}
