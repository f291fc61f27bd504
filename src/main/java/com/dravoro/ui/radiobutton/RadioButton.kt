/*
 * Radio button that wraps its button drawable in an InsetDrawable and hands text styling to a
 * TextAppearanceHelper. The constructor reads the inset and drawable attributes from the theme
 * style, builds the inset button, and then lets the helper load its own attributes from the same
 * attrs and style. Later text-appearance changes are applied by the platform first and then
 * forwarded to the helper. The deprecated style property and text setter only delegate to that
 * helper.
 */
package com.dravoro.ui.radiobutton

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import com.dravoro.ui.R
import com.dravoro.ui.textview.KUITextStyle
import com.dravoro.ui.textview.TextAppearanceHelper

class RadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.kuiRadioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private val textHelper: TextAppearanceHelper

    companion object {
        private val DEF_STYLE_RES = R.style.Widget_KUIComponents_RadioButton
    }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.RadioButton,
            defStyleAttr,
            DEF_STYLE_RES
        )
        // Unset insets default to 0, which leaves the icon flush on that side.
        val padLeft = array.getDimensionPixelSize(R.styleable.RadioButton_kuiIconInsetLeft, 0)
        val padTop = array.getDimensionPixelSize(R.styleable.RadioButton_kuiIconInsetTop, 0)
        val padRight = array.getDimensionPixelSize(R.styleable.RadioButton_kuiIconInsetRight, 0)
        val padBottom = array.getDimensionPixelSize(R.styleable.RadioButton_kuiIconInsetBottom, 0)
        // 设置 button
        val drawableResId = when {
            array.hasValue(R.styleable.RadioButton_buttonCompat) -> array.getResourceId(R.styleable.RadioButton_buttonCompat, 0)
            array.hasValue(R.styleable.RadioButton_android_button) -> array.getResourceId(R.styleable.RadioButton_android_button, 0)
            else -> 0
        }
        val buttonDrawable = if (drawableResId != 0) AppCompatResources.getDrawable(context, drawableResId) else null
        setButtonDrawable(
            InsetDrawable(
                buttonDrawable,
                padLeft,
                padTop,
                padRight,
                padBottom
            )
        )
        // The helper below receives the raw attrs and style and does not use this array, so
        // recycling it here is fine.
        array.recycle()

        textHelper = TextAppearanceHelper(this)
        textHelper.loadFromAttributes(attrs, defStyleAttr, DEF_STYLE_RES)
    }


    /**
     * Keeps the helper in step with every appearance change, after the base class has applied it.
     */
    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        textHelper.setTextAppearance(context, resId)
    }

    /**
     * Reading and writing this property both go straight through to the helper's text style.
     */
    @Deprecated(message = "详见setTextWithKUIStyle")
    var KUITextStyle: KUITextStyle
        get() = textHelper.textStyle
        set(textStyle) {
            textHelper.setTextStyle(textStyle)
        }

    @Deprecated(
        message = "semibold样式使用api28引入的textFontWeight实现，不再使用这种fake的semibold，直接使用setText",
    )
    /**
     * The helper sets the text itself, so the text goes through its styling instead of the plain
     * setText path.
     */
    fun setTextWithKUIStyle(text: CharSequence?) {
        textHelper.setText(text)
    }
}
