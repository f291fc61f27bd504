/*
 * Keeps the item view Epoxy passes to bindView and offers property delegates that find a child
 * view by ID on first read and cache it. Delegated properties must not be read before bindView has
 * run, because the view is lateinit and reading it earlier throws.
 */
package com.ralvonex.adapter

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class BaseEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    val itemView: View
        get() = view

    /**
     * A missing ID throws IllegalStateException naming the property, instead of returning null.
     */
    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> = Lazy { holder: BaseEpoxyHolder, prop: KProperty<*> ->
        holder.view.findViewById<V>(id) ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
    }

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    class Lazy<V>(private val initializer: (BaseEpoxyHolder, KProperty<*>) -> V) : ReadOnlyProperty<BaseEpoxyHolder, V> {
        // Marker meaning the value has not been initialized yet
        object EMPTY
        /**
         * EMPTY rather than null marks the unset state, so the initializer runs only once per
         * delegate.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: BaseEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
