package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * The title row of one detail-page section ("Overview", "Select room", "Policies" ...). The top navigation tabs are made from
 * these rows' [name]s and scroll to them; a hidden title ([visible] false) keeps its place (0 height) so ids and order stay.
 */
class SectionTitleModel : CodeBuiltModel<SectionTitleModel>() {

    var name: String = ""
        private set
    private var visible: Boolean = true

    fun name(name: String): SectionTitleModel = apply { this.name = name }

    fun visible(visible: Boolean): SectionTitleModel = apply { this.visible = visible }

    override fun createView(context: Context): View = context.rowText(20f, bold = true).apply {
        setPadding(context.dp(16f), context.dp(24f), context.dp(16f), context.dp(8f))
    }

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = name
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun props(): List<Any?> = listOf(name, visible)
}
