/*
 * A checkbox whose button drawable is wrapped in an inset taken from four style attributes, and
 * whose text styling goes through a TextAppearanceHelper. The init block reads the insets and the
 * button resource first. It then builds the helper and lets it load its own attributes. The
 * kUITextStyle property, setTextAppearance and setTextWithKUIStyle all act through that one
 * helper.
 */
package com.dravoro.ui.checkbox

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import com.dravoro.ui.R
import com.dravoro.ui.textview.KUITextStyle
import com.dravoro.ui.textview.TextAppearanceHelper

class CheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.kuiCheckboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    companion object {
        @StyleRes
        @JvmStatic
        private val DEF_STYLE_RES = R.style.Widget_KUIComponents_CheckBox
    }

    private val textHelper: TextAppearanceHelper

    var kUITextStyle: KUITextStyle
        get() = textHelper.textStyle
        set(value) {
            textHelper.setTextStyle(value)
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.CheckBox,
            defStyleAttr, DEF_STYLE_RES
        )
        // Each inset defaults to 0 pixels when the style leaves it unset, so an unstyled checkbox
        // keeps its button at natural bounds.
        val iconInsetLeft = array.getDimensionPixelSize(R.styleable.CheckBox_kuiIconInsetLeft, 0)
        val iconInsetTop = array.getDimensionPixelSize(R.styleable.CheckBox_kuiIconInsetTop, 0)
        val iconInsetRight = array.getDimensionPixelSize(R.styleable.CheckBox_kuiIconInsetRight, 0)
        val iconInsetBottom = array.getDimensionPixelSize(R.styleable.CheckBox_kuiIconInsetBottom, 0)
        // Prefer the AppCompat button attribute, falling back to the platform one
        val buttonId = if (array.hasValue(R.styleable.CheckBox_buttonCompat)) {
            array.getResourceId(R.styleable.CheckBox_buttonCompat, 0)
        } else if (array.hasValue(R.styleable.CheckBox_android_button)) {
            array.getResourceId(R.styleable.CheckBox_android_button, 0)
        } else {
            0
        }
        // A buttonId of 0 means neither attribute was set, and the InsetDrawable then wraps null.
        val button = if (buttonId != 0) AppCompatResources.getDrawable(context, buttonId) else null
        // Assigning here replaces whatever button drawable the superclass set, so the insets apply
        // to the chosen icon.
        buttonDrawable = InsetDrawable(
            button,
            iconInsetLeft,
            iconInsetTop,
            iconInsetRight,
            iconInsetBottom
        )
        array.recycle()
        textHelper = TextAppearanceHelper(this)
        // The helper gets the same defStyleAttr and DEF_STYLE_RES, so text attributes resolve
        // through the same theme and default style as the icon.
        textHelper.loadFromAttributes(attrs, defStyleAttr, DEF_STYLE_RES)
    }

    /**
     * Super runs first, then the helper applies the same resource, so both stay in step.
     */
    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        textHelper.setTextAppearance(context, resId)
    }

    fun setTextWithKUIStyle(text: CharSequence?) {
        textHelper.setText(text)
    }
}
