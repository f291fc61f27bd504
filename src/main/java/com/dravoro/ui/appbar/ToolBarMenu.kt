/*
 * Bundles four nullable values for one toolbar menu entry: a title, two icon resource ids and a
 * view.
 */
package com.dravoro.ui.appbar

import android.view.View

data class ToolBarMenu(
    val actionTitle: String?,
    val resNormalIcon: Int?,
    val resTransparentIcon: Int?,
    val actionView: View?
)
