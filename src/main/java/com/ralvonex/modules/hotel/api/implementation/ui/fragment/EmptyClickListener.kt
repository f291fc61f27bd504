package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.view.View

/**
 * Click listener that ignores every click.
 */
internal object EmptyClickListener : View.OnClickListener {
    /**
     * Left empty on purpose so a view can consume clicks without acting on them.
     */
    override fun onClick(v: View) {
    }
}
