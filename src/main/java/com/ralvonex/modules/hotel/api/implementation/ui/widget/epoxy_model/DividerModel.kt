package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil

/**
 * A divider line of the hotel booking sheets: [height] dp thick in [backgroundColor], kept [padding] dp (left, top, right,
 * bottom) away from its neighbours and the sheet's edges.
 */
class DividerModel() : EpoxyModel<View>() {

    private var backgroundColor: Int = 0
    private var padding: IntArray = IntArray(4)
    private var height: Float = 1f

    /** A line kept [marginLeft] / [marginRight] dp from the sides, in [color]. */
    constructor(marginLeft: Int, marginRight: Int, color: Int) : this() {
        backgroundColor = color
        padding = intArrayOf(marginLeft, 0, marginRight, 0)
    }

    fun backgroundColor(backgroundColor: Int): DividerModel = apply { this.backgroundColor = backgroundColor }

    fun padding(left: Int, top: Int, right: Int, bottom: Int): DividerModel = apply { padding = intArrayOf(left, top, right, bottom) }

    /** The same four spacings (left, top, right, bottom) as one array. */
    fun padding(padding: Array<Int>): DividerModel = apply { this.padding = padding.toIntArray() }

    fun height(height: Float): DividerModel = apply { this.height = height }

    override fun id(id: CharSequence?): DividerModel = apply { super.id(id) }

    override fun id(id: CharSequence?, vararg otherIds: CharSequence?): DividerModel = apply { super.id(id, *otherIds) }

    override fun getDefaultLayout(): Int = R.layout.v_hotel_api_order_line_space

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        view.setBackgroundColor(backgroundColor)
        // the line itself is the view: its spacing is margin (padding would not shrink the coloured background)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.height = CommonUtil.dip2px(context, height).coerceAtLeast(1)
            params.setMargins(CommonUtil.dip2px(context, padding[0].toFloat()), CommonUtil.dip2px(context, padding[1].toFloat()),
                    CommonUtil.dip2px(context, padding[2].toFloat()), CommonUtil.dip2px(context, padding[3].toFloat()))
            view.layoutParams = params
        }
    }

    override fun equals(other: Any?): Boolean = other is DividerModel && super.equals(other) &&
            backgroundColor == other.backgroundColor && padding.contentEquals(other.padding) && height == other.height

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + padding.contentHashCode()
        result = 31 * result + height.hashCode()
        return result
    }
}
