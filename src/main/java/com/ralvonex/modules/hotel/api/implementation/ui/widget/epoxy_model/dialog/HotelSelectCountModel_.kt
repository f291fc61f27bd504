/*
 * Adds the chaining setters for the count picker model on top of its parent class, which holds the
 * type, count, listener and entity fields. Every setter calls onMutation before it writes a field,
 * so Epoxy's check against changing a model after it has been added runs on each change.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.view.ViewParent
import com.dravoro.R
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder

/**
 * Counterpart of the class Epoxy's processor generates for [HotelSelectCountModel] (this build runs
 * no annotation processing): layout, holder and the chained attribute setters.
 */
class HotelSelectCountModel_ : HotelSelectCountModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_api_select_count_model

    override fun createNewHolder(parent: ViewParent): ContainerHolder = ContainerHolder()

    /**
     * The id overrides return this subclass, so a chain such as id(...).count(...) still reaches
     * these setters.
     */
    override fun id(vararg ids: Number?): HotelSelectCountModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): HotelSelectCountModel_ = apply { super.id(key) }

    /**
     * onMutation runs before the write, so a change that is not allowed fails before the field is
     * altered.
     */
    fun type(type: Int): HotelSelectCountModel_ = apply { onMutation(); this.type = type }

    fun count(count: Int): HotelSelectCountModel_ = apply { onMutation(); this.count = count }

    fun listener(listener: CountsChangedListener?): HotelSelectCountModel_ = apply { onMutation(); this.listener = listener }

    fun entity(entity: Entity): HotelSelectCountModel_ = apply { onMutation(); this.entity = entity }
}
