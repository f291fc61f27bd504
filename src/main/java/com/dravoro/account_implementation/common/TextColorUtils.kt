package com.dravoro.account_implementation.common

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Colouring and click handling for part of a text.
 */
object TextColorUtils {

    /**
     * Shows [text] in [textView] with the first [target] in it coloured [color] and clickable;
     * without [target] in the text, the text is shown plain.
     */
    @JvmStatic
    fun setColoredClickableText(
        textView: TextView,
        text: String?,
        target: String,
        @ColorInt color: Int,
        onClick: () -> Unit
    ) {
        val content = text ?: ""
        val start = content.indexOf(target)
        if (target.isEmpty() || start < 0) {
            textView.text = content
            return
        }
        val spannable = SpannableString(content)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
