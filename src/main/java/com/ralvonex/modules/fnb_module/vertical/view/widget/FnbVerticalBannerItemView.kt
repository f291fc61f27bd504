/*
 * Inflates its own banner layout into itself when constructed and exposes the banner image so
 * callers can fill it.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvonex.R

class FnbVerticalBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var imageView: ImageView

    init {
        // With attachToRoot true the layout goes under this view, so findViewById on the next line
        // can find banner_iv and imageView is set before any caller reads it.
        LayoutInflater.from(context).inflate(R.layout.item_fnb_vertical_banner, this, true)
        imageView = findViewById(R.id.banner_iv)
    }
}
