package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.view.View
import android.view.ViewParent
import com.dravoro.R

/**
 * Counterpart of the class Epoxy's processor generates for [ChildAgeModel] (this build runs no
 * annotation processing): layout, holder and the chained attribute setters.
 */
class ChildAgeModel_ : ChildAgeModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_white_label_child_age

    override fun createNewHolder(parent: ViewParent): ViewHolder = ViewHolder()

    override fun id(vararg ids: Number?): ChildAgeModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): ChildAgeModel_ = apply { super.id(key) }

    fun index(index: Int): ChildAgeModel_ = apply { onMutation(); this.index = index }

    fun age(age: Int): ChildAgeModel_ = apply { onMutation(); this.age = age }

    fun listener(listener: View.OnClickListener?): ChildAgeModel_ = apply { onMutation(); this.listener = listener }
}
