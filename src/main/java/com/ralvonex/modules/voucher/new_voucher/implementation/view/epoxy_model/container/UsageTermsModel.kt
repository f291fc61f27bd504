/*
 * An Epoxy model that shows usage terms as markdown. bind copies the text into the holder's
 * SimpleMarkdownView and attaches a link click listener.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.container

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView

@EpoxyModelClass
abstract class UsageTermsModel : EpoxyModelWithHolder<UsageTermsModel.ViewHolder>() {

    /**
     * Must be set before the model is bound, or reading it throws. As an EpoxyAttribute it also
     * counts in the model's generated equality.
     */
    @EpoxyAttribute
    lateinit var textOfTerm: String

    override fun getDefaultLayout(): Int = R.layout.model_usage_terms

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        with(holder) {
            contentTv.setMarkdown(textOfTerm)
            // A new listener is set on every bind, so a recycled view never keeps the one from an
            // earlier model.
            contentTv.linkClickableSpanClickedListener = CommonLinkClickableSpanClickedListener()
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val contentTv by bind<SimpleMarkdownView>(R.id.content_tv)
    }
}
