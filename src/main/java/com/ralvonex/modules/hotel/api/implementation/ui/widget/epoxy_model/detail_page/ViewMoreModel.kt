/*
 * Shows name as a link. bind attaches clickListener each time, and unbind removes it before
 * calling super.unbind, so an unbound recycled view keeps no listener. props lists only name.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravoro.R

/** The "View all ..." link under a section, opening its whole content ([clickListener]). */
class ViewMoreModel : CodeBuiltModel<ViewMoreModel>() {

    private var name: String = ""
    private var clickListener: View.OnClickListener? = null

    fun name(name: String): ViewMoreModel = apply { this.name = name }

    fun clickListener(clickListener: View.OnClickListener?): ViewMoreModel = apply { this.clickListener = clickListener }

    override fun createView(context: Context): View = context.rowText(14f, bold = true, colorAttr = R.attr.color_brand_primary).apply {
        setPadding(context.dp(16f), context.dp(8f), context.dp(16f), context.dp(16f))
    }

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = name
        // A null clickListener also clears any earlier listener.
        view.setOnClickListener(clickListener)
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }

    override fun props(): List<Any?> = listOf(name)
}
