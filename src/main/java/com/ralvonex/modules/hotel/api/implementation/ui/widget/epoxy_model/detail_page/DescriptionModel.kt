package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

/** The hotel's description in the "Description" section: at most 3 lines here (the whole text is in the info sheet). */
class DescriptionModel : CodeBuiltModel<DescriptionModel>() {

    private var description: String = ""

    fun description(description: String): DescriptionModel = apply { this.description = description }

    override fun createView(context: Context): View = context.rowText(14f).apply {
        setPadding(context.dp(16f), 0, context.dp(16f), context.dp(8f))
        maxLines = 3
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun bind(view: View) {
        super.bind(view)
        (view as TextView).text = description
    }

    override fun props(): List<Any?> = listOf(description)
}
