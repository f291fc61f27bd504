/*
 * A text view that passes every text appearance through TextAppearanceHelper: the one from its XML
 * or default style at construction, and each later setTextAppearance after the platform applies
 * its own part.
 */
package com.dravoro.ui.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dravoro.ui.R

class TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Must stay above the init block, because initializers run in declaration order.
     */
    private val textHelper = TextAppearanceHelper(this)

    init {
        textHelper.loadFromAttributes(attrs, defStyleAttr, R.style.Widget_KUIComponents_TextView)
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        textHelper.setTextAppearance(context, resId)
    }
}
