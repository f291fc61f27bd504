/*
 * Applies a text appearance resource to a wrapped TextView: line height, a style that may be a
 * fake semibold, and a font weight on API 28 and later. loadFromAttributes finds the view's
 * android:textAppearance and passes it to setTextAppearance, which applies line height, then
 * style, then weight. The style is kept in textStyle because Semibold lives in spans on the text
 * rather than in the typeface, so setText must reapply it to each new text.
 */
package com.dravoro.ui.textview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.dravoro.ui.R
import com.dravoro.ui.resources.KUIResources
import kotlin.math.roundToInt

internal class TextAppearanceHelper(private val textView: android.widget.TextView) {

    /**
     * The last style applied or recorded; setText reads it to restyle new text, so a Semibold
     * choice outlives text changes.
     */
    var textStyle: KUITextStyle = KUITextStyle.Normal
        private set

    fun setText(text: CharSequence?) {
        textView.text = text
        setTextStyle(textStyle)
    }

    fun setTextStyle(textStyle: KUITextStyle) {
        this.textStyle = textStyle
        // Old semibold spans are stripped first, so leaving Semibold clears the stroke and
        // choosing it again never stacks a second span.
        removeSemiboldSpans()
        when (textStyle) {
            KUITextStyle.Normal -> {
                textView.setTypeface(textView.typeface, Typeface.NORMAL)
            }

            KUITextStyle.Bold -> {
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }

            KUITextStyle.Italic -> {
                textView.setTypeface(textView.typeface, Typeface.ITALIC)
            }

            KUITextStyle.BoldItalic -> {
                textView.setTypeface(textView.typeface, Typeface.BOLD_ITALIC)
            }

            KUITextStyle.Semibold -> {
                // Semibold starts from the default typeface at normal style, so any family set
                // earlier is dropped and the extra weight comes only from the stroke span.
                textView.setTypeface(null, Typeface.NORMAL)
                val raw = textView.text;
                val spannableString = SpannableStringBuilder(raw)
                // The span covers the text as it is now, from 0 to its length; new text is covered
                // only because setText runs this branch again.
                spannableString.setSpan(
                    FakeSemiboldSpan(1.0f),
                    0,
                    raw.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                textView.text = spannableString
            }
        }
    }

    /**
     * Leaves the text untouched when it is not Spanned or has no semibold spans; otherwise
     * rebuilds it without them, keeping any other spans.
     */
    private fun removeSemiboldSpans() {
        val raw = textView.text
        if (raw !is Spanned) return
        val spans = raw.getSpans(0, raw.length, FakeSemiboldSpan::class.java)
        if (spans.isEmpty()) return
        val builder = SpannableStringBuilder(raw)
        spans.forEach { builder.removeSpan(it) }
        textView.text = builder
    }

    fun saveOriginalTextStyle(style: Int) {
        textStyle = getKUITextStyleByOriginalTextStyle(style)
    }


    /**
     * When the appearance sets kuiTextStyle, that style is applied; otherwise the typeface's
     * current style is only recorded, e.g. Typeface.BOLD (1) records Bold.
     */
    private fun applyTextStyle(attributes: TypedArray) {
        if (attributes.hasValue(R.styleable.KUITextAppearance_kuiTextStyle)) {
            setTextStyle(
                KUITextStyle.parse(
                    attributes.getInt(
                        R.styleable.KUITextAppearance_kuiTextStyle,
                        KUITextStyle.Normal.type
                    )
                )
            )
        } else {
            saveOriginalTextStyle(textView.typeface.style)
        }
    }

    /**
     * An explicit line height wins, with the android attribute checked first, and the first
     * positive value stops the search; otherwise a multiplier times the text size is used, e.g.
     * 40px text with multiplier 1.5 gives 60px. A result of zero or less leaves the line height
     * alone.
     */
    private fun applyLineHeight(context: Context, attributes: TypedArray) {
        var height = -1
        for (attrId in arrayOf(
            R.styleable.KUITextAppearance_android_lineHeight,
            R.styleable.KUITextAppearance_lineHeight
        )) {
            if (height > 0) {
                break
            }
            height = KUIResources.getDimensionPixelSize(context, attributes, attrId, -1)
        }

        for (attrId in arrayOf(
            R.styleable.KUITextAppearance_android_lineSpacingMultiplier,
            R.styleable.KUITextAppearance_lineSpacingMultiplier
        )) {
            if (height > 0) {
                break
            }
            val multiplier = KUIResources.getDimensionFloat(context, attributes, attrId, 0f)
            // With no multiplier the default 0 yields height 0, which the check below skips.
            height = (textView.textSize * multiplier).roundToInt()
        }
        if (height > 0) {
            TextViewCompat.setLineHeight(textView, height)
        }
    }

    /**
     * Rebuilds the typeface at the appearance's textFontWeight and keeps its italic flag; -1 means
     * no weight is set. Below API 28 nothing happens.
     */
    private fun applyFontWeight(context: Context, appearanceResId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val array = context.theme.obtainStyledAttributes(
                appearanceResId,
                R.styleable.TextAppearance
            )
            val fontWeight = array.getInt(R.styleable.TextAppearance_android_textFontWeight, -1)
            if (fontWeight != -1) {
                textView.typeface =
                    Typeface.create(
                        textView.typeface,
                        fontWeight,
                        textView.typeface.isItalic
                    )

            }
            array.recycle()
        }
    }

    /**
     * Font weight is applied last, on top of whatever typeface the style step left.
     */
    fun setTextAppearance(context: Context, resId: Int) {
        val array = context.theme.obtainStyledAttributes(
            resId,
            R.styleable.KUITextAppearance
        )
        applyLineHeight(context, array)
        applyTextStyle(array);
        applyFontWeight(context, resId)
        array.recycle()
    }

    /**
     * Resolves android:textAppearance from the XML attributes and the given default styles,
     * returning -1 when none sets it; the array is recycled before the id is returned.
     */
    private fun findViewAppearanceResourceId(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ): Int {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextViewAppearance,
            defStyleAttr,
            defStyleRes
        )
        return array.getResourceId(
            R.styleable.TextViewAppearance_android_textAppearance,
            -1
        ).apply {
            array.recycle()
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val context = textView.context
        findViewAppearanceResourceId(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
        ).apply {
            if (this != -1) setTextAppearance(context, this)
        }
    }

    companion object {
        /**
         * Typeface has no semibold style, so Semibold never comes back from here; any other style
         * int maps to Normal.
         */
        fun getKUITextStyleByOriginalTextStyle(style: Int): KUITextStyle {
            return when (style) {
                Typeface.NORMAL -> KUITextStyle.Normal
                Typeface.BOLD -> KUITextStyle.Bold
                Typeface.ITALIC -> KUITextStyle.Italic
                Typeface.BOLD_ITALIC -> KUITextStyle.BoldItalic
                else -> KUITextStyle.Normal
            }
        }

    }
}
