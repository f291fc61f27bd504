package com.ralvonex.modules.activity_detail.view.recycler_model

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView
import com.ralvonex.R

/**
 * One markdown block of the things-to-do detail page and its sheets (item_activity_markdown, no
 * side spaces), rendered in full by the native DravoroMarkdownView. removeTopMargin zeroes the
 * block's own top margin (the first block under a title). The web-view, preview and line-cap
 * switches are passed false by every caller and have no native rendering here. Links go to
 * linkListener.
 */
class MarkdownModel(
    private val markdownBean: MarkdownBean,
    removeTopMargin: Boolean,
    isEnableMackWebView: Boolean,
    isPreview: Boolean,
    maxLine: Boolean,
    private val linkListener: DravoroMarkdownView.LinkClickableSpanClickedListener? = null
) : EpoxyModelWithHolder<MarkdownModel.Holder>() {

    init {
        if (removeTopMargin && markdownBean.props != null) {
            markdownBean.props.margin_top = 0
        }
    }

    override fun getDefaultLayout(): Int = R.layout.item_activity_markdown

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.leftMargin.visibility = View.GONE
        holder.rightMargin.visibility = View.GONE
        holder.markdownView.bindDataOnView(markdownBean, true)
        holder.markdownView.setLinkClickableSpanClickedListener(linkListener)
    }

    class Holder : EpoxyHolder() {
        lateinit var markdownView: DravoroMarkdownView
        lateinit var leftMargin: View
        lateinit var rightMargin: View

        override fun bindView(itemView: View) {
            markdownView = itemView.findViewById(R.id.item_markdownview)
            leftMargin = itemView.findViewById(R.id.item_left_space)
            rightMargin = itemView.findViewById(R.id.item_right_space)
        }
    }
}
