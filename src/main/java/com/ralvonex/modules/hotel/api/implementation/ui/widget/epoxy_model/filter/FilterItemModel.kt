/*
 * Binds one option row from entity: the name in the selected or normal colour, the check mark
 * shown only while isSelect, and the divider shown only while isShowLine. A row click hands the
 * same FliterItem to itemClickFun, and unbind removes that listener. equals and hashCode cover
 * entity and both flags, so toggling the selection rebinds the row, while a new itemClickFun alone
 * does not.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.hotel_external.bean.FliterItem
import com.ralvonex.R

/**
 * One option of a filter section (model_hotel_filter_item): its name, the check mark and the
 * selected colour while [isSelect], a divider unless it is the section's last shown option
 * ([isShowLine]). A tap hands the option to [itemClickFun].
 */
class FilterItemModel : EpoxyModel<View>() {

    private var entity: FliterItem? = null
    private var isSelect: Boolean = false
    /**
     * Defaults to true, so a row draws a divider unless told otherwise.
     */
    private var isShowLine: Boolean = true
    private var itemClickFun: ((FliterItem) -> Unit)? = null

    override fun id(key: CharSequence?): FilterItemModel = apply { super.id(key) }

    fun entity(entity: FliterItem): FilterItemModel = apply { this.entity = entity }

    fun isSelect(isSelect: Boolean): FilterItemModel = apply { this.isSelect = isSelect }

    fun isShowLine(isShowLine: Boolean): FilterItemModel = apply { this.isShowLine = isShowLine }

    fun itemClickFun(itemClickFun: (FliterItem) -> Unit): FilterItemModel = apply { this.itemClickFun = itemClickFun }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_filter_item

    override fun bind(view: View) {
        super.bind(view)
        // Nothing is drawn or made clickable until entity has been set.
        val item = entity ?: return
        view.findViewById<TextView>(R.id.filter_item_name).apply {
            text = item.name
            setTextColor(ContextCompat.getColor(context, if (isSelect) R.color.orange else R.color.activity_title))
        }
        view.findViewById<View>(R.id.filter_item_check).visibility = if (isSelect) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.filter_item_line).visibility = if (isShowLine) View.VISIBLE else View.GONE
        // The lambda captures this binding's item, so a tap reports the option that is shown.
        view.setOnClickListener { itemClickFun?.invoke(item) }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean = other is FilterItemModel && super.equals(other) &&
        entity == other.entity && isSelect == other.isSelect && isShowLine == other.isShowLine

    override fun hashCode(): Int =
        31 * (31 * (31 * super.hashCode() + (entity?.hashCode() ?: 0)) + isSelect.hashCode()) + isShowLine.hashCode()
}
