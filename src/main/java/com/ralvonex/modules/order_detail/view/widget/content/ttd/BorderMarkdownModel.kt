/*
 * Epoxy model that renders a MarkdownBean in the border markdown layout, optionally with
 * selectable text, after zeroing the bean's top and/or bottom margin.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder

@EpoxyModelClass
abstract class BorderMarkdownModel : EpoxyModelWithHolder<BorderMarkdownModel.ViewHolder>() {
    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode)
    lateinit var markdownBean: MarkdownBean
    var selectable = false// default false
    var showModel = false
    /**
     * Both margin flags start as true, so unless a caller sets them to false, both margins are
     * cleared on bind.
     */
    var dismissTopMargin = true
    var dismissBottomMargin = true

    override fun getDefaultLayout(): Int = R.layout.model_border_markdown

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Writes into markdownBean.props itself, so the zeroed margins stay on that bean object
        // after bind; a null props skips the change.
        if (dismissTopMargin && null != markdownBean.props) {
            markdownBean.props.margin_top = 0
        }
        if (dismissBottomMargin && null != markdownBean.props) {
            markdownBean.props.margin_bottom = 0
        }
        holder.markdownView.bindDataOnViewWithTextSelectable(markdownBean, selectable)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val markdownView: DravoroMarkdownView by bind(R.id.markdownView)
    }
}
