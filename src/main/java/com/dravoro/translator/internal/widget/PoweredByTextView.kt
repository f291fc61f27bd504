/*
 * TextView that forces a text colour and replaces the first placeholder in its initial text with a
 * Google Translate logo image.
 */
package com.dravoro.translator.internal.widget

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dravoro.R

class PoweredByTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {

        // ARGB hex: alpha 0xDE, 222 of 255, about 87 percent opaque black.
        setTextColor(Color.parseColor("#DE000000"))

        val targetText = GOOGLE_TRANSLATE_PLACE_HOLDER
        // Only text set during construction, such as from XML attributes, is scanned; later
        // setText calls keep the placeholder as plain text.
        val source: CharSequence = text
        val spanIndex = source.indexOf(targetText)
        // Replace the placeholder with the Google Translate logo image
        if (spanIndex != -1) {
            val spannableString = SpannableString(source)
            // The span covers the 20 placeholder characters; for "By {{Google Translate}}" it runs
            // from 3 to 23.
            spannableString.setSpan(
                ImageSpan(context, R.drawable.cs_translator_ic_google_translate_text),
                spanIndex,
                spanIndex + targetText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(spannableString)
        }
    }

    private companion object {
        const val GOOGLE_TRANSLATE_PLACE_HOLDER = "{{Google Translate}}"
    }
}
