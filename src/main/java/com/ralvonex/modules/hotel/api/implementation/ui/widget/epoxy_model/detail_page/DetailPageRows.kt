package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.ui.color.KUIColors

/**
 * Base of the detail page's rows whose view is put together in code (their placeholder layouts carry no views):
 * each model class is a view type of its own (Epoxy keys view type 0 by class), [createView] makes the row once and [bind] fills it.
 * Equality runs over [props] (the data the row shows; listeners stay out, as Epoxy's DoNotHash), so new data rebinds.
 */
abstract class CodeBuiltModel<M : CodeBuiltModel<M>> : EpoxyModel<View>() {

    protected abstract fun createView(context: Context): View

    protected open fun props(): List<Any?> = emptyList()

    /** Not inflated: [buildView] makes the row. */
    override fun getDefaultLayout(): Int = R.layout.v_hotel_api_order_line_space

    /** 0: Epoxy gives each such model class a view type of its own. */
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Suppress("UNCHECKED_CAST")
    private fun self(): M = this as M

    override fun id(id: Long): M = self().also { super.id(id) }

    override fun id(vararg ids: Number?): M = self().also { super.id(*ids) }

    override fun id(id: CharSequence?): M = self().also { super.id(id) }

    override fun id(id: CharSequence?, vararg otherIds: CharSequence?): M = self().also { super.id(id, *otherIds) }

    override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == javaClass && super.equals(other) && props() == (other as CodeBuiltModel<*>).props()

    override fun hashCode(): Int = 31 * super.hashCode() + props().hashCode()
}

internal fun Context.dp(value: Float): Int = CommonUtil.dip2px(this, value)

internal fun Context.themeColor(attr: Int): Int = KUIColors.getColor(this, attr)

/** A text view of the page's type scale: [sizeSp], bold or regular, in the theme colour [colorAttr]. */
internal fun Context.rowText(sizeSp: Float, bold: Boolean = false, colorAttr: Int = R.attr.color_text_primary): TextView =
        TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(themeColor(colorAttr))
        }

/** A vertical box with the page's 16 dp side margins and [verticalDp] above and below. */
internal fun Context.rowBox(verticalDp: Float = 8f, orientation: Int = LinearLayout.VERTICAL): LinearLayout =
        LinearLayout(this).apply {
            this.orientation = orientation
            setPadding(dp(16f), dp(verticalDp), dp(16f), dp(verticalDp))
        }

/** An icon of [sizeDp] square. */
internal fun Context.rowIcon(sizeDp: Float): ImageView = ImageView(this).apply {
    layoutParams = LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp))
    scaleType = ImageView.ScaleType.CENTER_CROP
}

/** Loads the server's picture; a blank url hides the view. */
internal fun ImageView.loadUrl(url: String?) {
    if (url.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        Glide.with(this).load(url).into(this)
    }
}

/** One line "icon  text" (the facility / service rows): the icon is the server's, else none. */
internal fun Context.iconTextLine(iconUrl: String?, text: CharSequence, sizeSp: Float = 14f, strike: Boolean = false): LinearLayout =
        LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(0, dp(4f), 0, dp(4f))
            addView(rowIcon(16f).apply { loadUrl(iconUrl) })
            addView(rowText(sizeSp).apply {
                this.text = text
                setPadding(dp(8f), 0, 0, 0)
                if (strike) paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            })
        }
