/*
 * Binds one chip for a picked option. It shows the name (empty when null) and puts a click
 * listener on the delete view only, which calls deleteListener; the rest of the chip ignores taps.
 * unbind clears that listener, so a recycled chip cannot remove a stale option. Only name takes
 * part in equals and hashCode, so two chips with the same name compare equal even if their delete
 * callbacks differ.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.ralvonex.R

/**
 * One picked option in the filter sheet's bottom row (model_hotel_filter_selected_item): its name
 * and a remove button ([deleteListener]).
 */
class SelectedItemModel : EpoxyModel<View>() {

    private var name: String? = null
    private var deleteListener: (() -> Unit)? = null

    override fun id(key: CharSequence?): SelectedItemModel = apply { super.id(key) }

    fun name(name: String?): SelectedItemModel = apply { this.name = name }

    fun deleteListener(deleteListener: () -> Unit): SelectedItemModel = apply { this.deleteListener = deleteListener }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_filter_selected_item

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.filter_selected_name).text = name.orEmpty()
        view.findViewById<View>(R.id.filter_selected_delete).setOnClickListener { deleteListener?.invoke() }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.findViewById<View>(R.id.filter_selected_delete).setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is SelectedItemModel && super.equals(other) && name == other.name

    override fun hashCode(): Int = 31 * super.hashCode() + (name?.hashCode() ?: 0)
}
