/*
 * Renders a voucher card with one title and a list of markdown rows. `bind` picks the title for
 * the current language and hides it when blank. It then empties `contentLayout` and inflates one
 * row per `content_list` entry, styling each row in code and filling its markdown text and
 * optional leading icon. Epoxy reuses holders, so the clear-then-rebuild order is what keeps the
 * rows of an earlier binding from staying on screen.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStyleApplier
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.background
import com.airbnb.paris.extensions.layoutMarginLeftDp
import com.airbnb.paris.extensions.layoutMarginRightDp
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.extensions.paddingLeftDp
import com.airbnb.paris.extensions.paddingRightDp
import com.airbnb.paris.proxies.ViewProxy
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TitleTextResult
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView

@EpoxyModelClass
abstract class TitleTextModel : BaseVoucherModelWithHolder<TitleTextModel.ViewHolder>() {
    /**
     * Must be set before `bind`, because reading it earlier throws. A null `content_list` simply
     * produces no rows.
     */
    @EpoxyAttribute
    lateinit var titleTextResult: TitleTextResult

    @EpoxyAttribute
    lateinit var language: String

    override fun getDefaultLayout(): Int {
        return R.layout.model_title_and_content
    }

    /**
     * Gives the base model the holder's `shadow_view` container as the view it works on.
     */
    override fun getShadowAndBackgroundView(holder: ViewHolder) = holder.shadowView

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Visibility is decided from the text actually shown, so an English screen checks title_en
        // rather than title.
        val titleText = if (VoucherBiz.isEnglish(language)) titleTextResult.title_en else titleTextResult.title
        holder.mTitleTv.visibility = if (titleText.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.mTitleTv.text = titleText
        // Without this clear, a recycled holder would show the previous item's rows followed by
        // this item's rows.
        holder.contentLayout.removeAllViews()
        titleTextResult.content_list?.forEach {
            // The row is inflated without a parent and is only attached by the `addView` at the
            // end of this loop.
            val contentView = LayoutInflater.from(holder.contentLayout.context).inflate(R.layout.model_simple_markdown, null)
            // Sets the row's spacing in code: a 4dp top margin, no side margins or padding, and no
            // background. The rows then sit flush inside the card whatever the row layout
            // declares.
            val applier: StyleApplier<ViewProxy, View> = ViewStyleApplier(contentView)
            val builder = ExtendableStyleBuilder<View>()
            builder.layoutMarginTopDp(4)
            builder.layoutMarginLeftDp(0)
            builder.layoutMarginRightDp(0)
            builder.paddingLeftDp(0)
            builder.paddingRightDp(0)
            builder.background(null)
            applier.apply(builder.build())
            val contentTv: SimpleMarkdownView = contentView.findViewById(R.id.content_tv)
            contentTv.setMarkdown(it.content)
            // A new listener is set per row, so link taps in the markdown are handled the same way
            // for every row.
            contentTv.linkClickableSpanClickedListener = CommonLinkClickableSpanClickedListener()
            val leftImage: ImageView = contentView.findViewById(R.id.left_image)
            // Turns an empty URL into null. Both "" and null then hide the icon, and only a
            // non-empty URL is passed to the image loader.
            val preIconUrl: CharSequence? = it.pre_icon_url.takeIf { !it.isNullOrEmpty() }
            leftImage.visibility = if (preIconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!preIconUrl.isNullOrEmpty()) {
                ImageLoaderWrapper.displayImage(it.pre_icon_url, leftImage)
            }

            // Rows are added in `content_list` order, so list position decides on-screen order.
            holder.contentLayout.addView(contentView)
        }
    }

    /**
     * Every id bound here must exist in `model_title_and_content`.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val mTitleTv: TextView by bind(R.id.title_tv)
        val contentLayout: LinearLayout by bind(R.id.content_layout)
        val shadowView: LinearLayout by bind(R.id.shadow_view)
    }

}
