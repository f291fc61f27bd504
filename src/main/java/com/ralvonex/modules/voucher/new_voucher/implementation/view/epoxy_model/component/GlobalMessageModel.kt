/*
 * Epoxy model for a reminder row that pairs an image loaded from a URL with a markdown message
 * whose links respond to clicks.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView

@EpoxyModelClass
abstract class GlobalMessageModel : EpoxyModelWithHolder<GlobalMessageModel.ViewHolder>() {
    @EpoxyAttribute
    lateinit var imageUrl: String

    @EpoxyAttribute
    lateinit var message: String

    override fun getDefaultLayout(): Int = R.layout.model_voucher_global_reminder

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Both lateinit attributes are read during bind, so binding before imageUrl and message
        // are set throws.
        holder.mMessageView.setMarkdown(message)
        ImageLoaderWrapper.displayImage(imageUrl, holder.mImageView)
        // A new listener instance is assigned on every bind, replacing whatever a previous model
        // left on the recycled view.
        holder.mMessageView.linkClickableSpanClickedListener = CommonLinkClickableSpanClickedListener()
    }

    class ViewHolder : BaseEpoxyHolder() {
        val mImageView: ImageView by bind(R.id.left_imageView)
        val mMessageView: SimpleMarkdownView by bind(R.id.message_view)
    }
}
