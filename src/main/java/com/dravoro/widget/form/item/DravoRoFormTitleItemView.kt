/*
 * Shows a section heading row inflated from its layout, with setters for the title text, the row
 * background color and an optional tips icon. The tips icon is made visible only when
 * onTipsClicked is called, and that call also wires the caller's block to the icon's clicks.
 */
package com.dravoro.widget.form.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.widget.R

class DravoRoFormTitleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.cs_widget_dravoro_form_item_title, this)
    }

    fun title(@StringRes title: Int) {
        findViewById<TextView>(R.id.tv_title).setText(title)
    }

    fun title(title: CharSequence) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun backgroundColor(color: String) {
        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on a
        // string it cannot parse.
        setBackgroundColor(Color.parseColor(color))
    }

    fun backgroundColor(@ColorInt color: Int) {
        this.setBackgroundColor(color)
    }

    fun onTipsClicked(onTipsClicked: () -> Unit) {
        findViewById<ImageView>(R.id.iv_tips).visibility = View.VISIBLE
        // Each call replaces the previous click listener on the icon.
        findViewById<ImageView>(R.id.iv_tips).setOnClickListener {
            onTipsClicked.invoke()
        }
    }
}
