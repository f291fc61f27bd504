package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.ViewParent
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/**
 * Counterpart of the class Epoxy's processor generates for [ChildrenDescriptionModel] (this build
 * runs no annotation processing): layout and holder.
 */
class ChildrenDescriptionModel_ : ChildrenDescriptionModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_children_description

    override fun createNewHolder(parent: ViewParent): BaseEpoxyHolder = BaseEpoxyHolder()

    override fun id(vararg ids: Number?): ChildrenDescriptionModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): ChildrenDescriptionModel_ = apply { super.id(key) }
}
