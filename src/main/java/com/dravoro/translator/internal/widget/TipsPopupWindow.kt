package com.dravoro.translator.internal.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dravoro.R

/**
 * The bar that follows a translated page: pinned [offset] px from the top of the window (below the
 * title bar), it offers the way back to the original text while the translate button itself has
 * scrolled out of sight. Its content starts hidden; the button shows it as it scrolls away.
 * Not focusable, so touches outside it still reach the page.
 */
internal class TipsPopupWindow(
    private val offset: Int,
    private val anchor: View,
    onSwitchBack: () -> Unit
) : PopupWindow(
    LayoutInflater.from(anchor.context).inflate(R.layout.translator_tips, null, false),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    false
) {
    init {
        isOutsideTouchable = false
        contentView.findViewById<View>(R.id.cs_translator_tips_switch_back).setOnClickListener { onSwitchBack() }
    }

    fun show() {
        // Only while the page's window is there; a button not attached yet has no window token.
        if (isShowing || anchor.windowToken == null) return
        contentView.visibility = View.GONE
        showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offset)
    }
}
