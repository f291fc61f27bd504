package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.booking

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowBox
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText

/** The rate's important bed / room notice on the booking confirmation: title and its first lines; a tap shows all of it. */
class BedsImportInfoCardModel : CodeBuiltModel<BedsImportInfoCardModel>() {

    private var bedsImportInfo: BedsImportInfo? = null
    private var showBedsImportInfoListener: View.OnClickListener? = null

    fun bedsImportInfo(bedsImportInfo: BedsImportInfo): BedsImportInfoCardModel = apply { this.bedsImportInfo = bedsImportInfo }

    fun showBedsImportInfoListener(listener: View.OnClickListener?): BedsImportInfoCardModel = apply { showBedsImportInfoListener = listener }

    override fun createView(context: Context): View = context.rowBox(12f).apply {
        addView(context.rowText(14f, bold = true))
        addView(context.rowText(12f, colorAttr = R.attr.color_text_secondary).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END })
    }

    override fun bind(view: View) {
        super.bind(view)
        val info = bedsImportInfo ?: return
        val box = view as LinearLayout
        (box.getChildAt(0) as TextView).text = info.title
        (box.getChildAt(1) as TextView).text = info.contentList.joinToString("\n")
        view.setOnClickListener(showBedsImportInfoListener)
    }

    override fun props(): List<Any?> = listOf(bedsImportInfo)
}
