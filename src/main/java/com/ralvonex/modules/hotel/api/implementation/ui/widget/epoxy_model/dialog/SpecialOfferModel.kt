/*
 * Shows a package's special offer as a vertical block. The block starts with the offer's 16 sp
 * icon-and-name line, then each non-null content in order: its bold name, its description when
 * that is not blank, and a horizontal strip of its pictures when it has any. bind clears the block
 * and rebuilds all of it each time, so the views match the current offer. props returns the offer
 * and the bottom padding.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.dravoro.R
import com.dravoro.hotel_external.bean.SpecialOffer
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.CodeBuiltModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.dp
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.iconTextLine
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.loadUrl
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.rowText

/**
 * The special offer of a package in the package / room sheets: its name, then each content (name, description and
 * pictures; an important one in the brand colour). A tap on a picture shows that content's pictures ([imageClickListener]
 * with the picture's index and the urls).
 */
class SpecialOfferModel : CodeBuiltModel<SpecialOfferModel>() {

    private var specialOffer: SpecialOffer? = null
    /**
     * Given in dp and converted when bind sets the padding; the default is 16.
     */
    private var paddingBottom: Int = 16
    /**
     * Receives the tapped picture's index and the full url list of the content it belongs to.
     */
    private var imageClickListener: ((Int, List<String>?) -> Unit)? = null

    fun specialOffer(specialOffer: SpecialOffer): SpecialOfferModel = apply { this.specialOffer = specialOffer }

    /** Space under the block, in dp. */
    fun paddingBottom(paddingBottom: Int): SpecialOfferModel = apply { this.paddingBottom = paddingBottom }

    fun imageClickListener(listener: (Int, List<String>?) -> Unit): SpecialOfferModel = apply { imageClickListener = listener }

    override fun createView(context: Context): View = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    override fun bind(view: View) {
        super.bind(view)
        // With no offer set, bind returns here and the view keeps its previous content.
        val offer = specialOffer ?: return
        val context = view.context
        val box = view as LinearLayout
        box.removeAllViews()
        box.setPadding(context.dp(16f), context.dp(8f), context.dp(16f), context.dp(paddingBottom.toFloat()))
        box.addView(context.iconTextLine(offer.iconUrl, offer.name, 16f))
        // Null entries in contentList are skipped and add no rows.
        offer.contentList.filterNotNull().forEach { content ->
            box.addView(context.rowText(14f, bold = true, colorAttr = if (content.important) R.attr.color_brand_primary else R.attr.color_text_primary)
                    .apply { text = content.name; setPadding(0, context.dp(8f), 0, 0) })
            if (content.desc.isNotBlank()) box.addView(context.rowText(14f, colorAttr = R.attr.color_text_secondary).apply { text = content.desc })
            // The picture strip is added only for a content with pictures; its scroll bar is
            // hidden.
            if (content.imageList.isNotEmpty()) {
                box.addView(HorizontalScrollView(context).apply {
                    isHorizontalScrollBarEnabled = false
                    addView(LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        setPadding(0, context.dp(8f), 0, 0)
                        // Each picture is 96 by 72 dp with 8 dp after it. Tapping the third of
                        // four pictures passes index 2 and that content's four urls.
                        content.imageList.forEachIndexed { index, url ->
                            addView(ImageView(context).apply {
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                loadUrl(url)
                                // The listener is read when the tap happens, so a listener that
                                // was never set makes the tap do nothing.
                                setOnClickListener { imageClickListener?.invoke(index, content.imageList) }
                            }, LinearLayout.LayoutParams(context.dp(96f), context.dp(72f)).apply { marginEnd = context.dp(8f) })
                        }
                    })
                })
            }
        }
    }

    override fun props(): List<Any?> = listOf(specialOffer, paddingBottom)
}
