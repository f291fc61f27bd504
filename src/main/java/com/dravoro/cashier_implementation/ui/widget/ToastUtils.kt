/*
 * Shows a toast in the middle of the screen using a layout whose root must be a TextView, or the
 * cast throws. Compound drawables from the layout are cleared. Duration defaults to LENGTH_LONG,
 * and an explicit null fails at the non-null assertion.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.ui.activity.CashierActivity

fun CashierActivity.showToastCenter(text: CharSequence?, duration: Int? = Toast.LENGTH_LONG) {
    val toastView = LayoutInflater.from(this)
        .inflate(R.layout.toast_text_icon_top, null)
    val tv = toastView as TextView
    tv.text = text
    tv.setCompoundDrawables(null, null, null, null)

    Toast(this).also {
        it.setGravity(Gravity.CENTER, 0, 0)
        it.duration = duration!!
        it.view = tv
        it.show()
    }
}
