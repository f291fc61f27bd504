/*
 * Adds a spacer row with no bound data; its holder binds no views, so only the layout shows.
 */
package com.ralvonex.platform.plan.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class TransparentDividerModel : EpoxyModelWithHolder<TransparentDividerModel.ViewHolder>() {

    override fun getDefaultLayout(): Int = R.layout.model_plan_map_item_activity_header

    class ViewHolder : BaseEpoxyHolder()
}
