/*
 * Inflates a bordered, padded banner layout into itself, and show() and hide() only change its
 * visibility. The close button in that layout calls hide(). Because the banner is clickable and
 * focusable, taps on its background stay with it and do not reach the views behind it.
 */
package com.ralvonex.modules.settlement.external.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import com.dravoro.R
import com.dravoro.base_platform.util.dp

/**
 *  Description : View.GONE : hide
 *                View.VISIBLE : show
 *
 */
class PinnedSrvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_pinned_srv, this)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        setBackgroundResource(R.drawable.bg_border_fff3e0_solid_ff9d26)
        setPadding(16.dp, 12.dp, 16.dp, 12.dp)
        findViewById<ImageButton>(R.id.btnClose).setOnClickListener { hide() }
    }

    fun hide() {
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

}
