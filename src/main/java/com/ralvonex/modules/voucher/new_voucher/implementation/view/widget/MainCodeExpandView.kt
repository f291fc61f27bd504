/*
 * Lays out the generated ViewMainCodeExpand binding vertically and exposes setters for its button
 * text and for showing its bottom shadow.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralvonex.databinding.ViewMainCodeExpandBinding

class MainCodeExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is public so callers can reach other children. The initializer runs before init, so the
     * children exist before orientation is set.
     */
    val binding = ViewMainCodeExpandBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setBottomShadowVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden shadow takes no space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.redeemShadow.visibility = visibility
    }

    fun setButtonText(string: String) {
        binding.expandClickBtn.text = string
    }
}
