/*
 * Rebuilds a flexbox of small labels on every bind. Each tag with non-blank text becomes a new
 * 12sp TextView with fixed padding and margins. Its text and background colours are applied only
 * when the colour string parses. A null tags list leaves the row empty.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelFnbEventDetailsActivityTagsBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo

/**
 * The activity's tags as a wrapping row of small labels, each in the text and background colours the server sends.
 */
@EpoxyModelClass
abstract class FnbEventDetailsActivityTagsModel : EpoxyModelWithHolder<BaseEpoxyHolder>() {

    @EpoxyAttribute
    var tags: List<FnbActivityInfo.ActivityTag>? = null

    override fun getDefaultLayout(): Int = R.layout.model_fnb_event_details_activity_tags

    override fun bind(holder: BaseEpoxyHolder) {
        super.bind(holder)
        val flexbox = ModelFnbEventDetailsActivityTagsBinding.bind(holder.itemView).tagsFlexbox
        // Epoxy reuses holders, so the old labels must be removed first; otherwise a rebound row
        // would show the previous model's tags followed by the new ones.
        flexbox.removeAllViews()
        val context = flexbox.context
        tags?.filter { !it.tagText.isNullOrBlank() }?.forEach { tag ->
            val label = TextView(context)
            label.text = tag.tagText
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val padH = CommonUtil.dip2px(context, 6f)
            val padV = CommonUtil.dip2px(context, 2f)
            label.setPadding(padH, padV, padH, padV)
            parseColor(tag.textColor)?.let { label.setTextColor(it) }
            parseColor(tag.backgroundColorPrimary)?.let { color ->
                label.background = GradientDrawable().apply {
                    cornerRadius = CommonUtil.dip2px(context, 2f).toFloat()
                    setColor(color)
                }
            }
            // Margins are set after addView because a new TextView has no layout params until the
            // flexbox adds it and generates defaults; before that the cast yields null and the
            // margins would be lost.
            flexbox.addView(label)
            (label.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
                it.rightMargin = CommonUtil.dip2px(context, 6f)
                it.bottomMargin = CommonUtil.dip2px(context, 6f)
            }
        }
    }

    /** A missing or malformed colour leaves the label's default. */
    private fun parseColor(color: String?): Int? =
        if (color.isNullOrBlank()) null else try {
            // Example: "#FF5722" parses to an opaque colour, while "FF5722" without the hash
            // throws IllegalArgumentException and so yields null.
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
}
