package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil

/** A one-line title row of the hotel booking sheets; colour, size (sp), weight and padding (dp) are the caller's. */
class TitleModel : EpoxyModel<View>() {

    private var content: String? = null
    private var textColor: Int? = null
    private var textSize: Int? = null
    private var isBold: Boolean = false
    private var padding: IntArray = IntArray(4)

    fun content(content: String?): TitleModel = apply { this.content = content }

    fun textColor(textColor: Int): TitleModel = apply { this.textColor = textColor }

    fun textSize(textSize: Int): TitleModel = apply { this.textSize = textSize }

    fun isBold(isBold: Boolean): TitleModel = apply { this.isBold = isBold }

    fun padding(left: Int, top: Int, right: Int, bottom: Int): TitleModel = apply { padding = intArrayOf(left, top, right, bottom) }

    override fun id(id: CharSequence?): TitleModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.tv_hotel_api_order_title

    override fun bind(view: View) {
        super.bind(view)
        val context = view.context
        view.findViewById<TextView>(R.id.title).apply {
            text = content.orEmpty()
            textColor?.let { setTextColor(it) }
            textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
            typeface = Typeface.create(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        }
        view.setPadding(CommonUtil.dip2px(context, padding[0].toFloat()), CommonUtil.dip2px(context, padding[1].toFloat()),
                CommonUtil.dip2px(context, padding[2].toFloat()), CommonUtil.dip2px(context, padding[3].toFloat()))
    }

    override fun equals(other: Any?): Boolean = other is TitleModel && super.equals(other) && content == other.content &&
            textColor == other.textColor && textSize == other.textSize && isBold == other.isBold && padding.contentEquals(other.padding)

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (textColor ?: 0)
        result = 31 * result + (textSize ?: 0)
        result = 31 * result + isBold.hashCode()
        result = 31 * result + padding.contentHashCode()
        return result
    }
}
