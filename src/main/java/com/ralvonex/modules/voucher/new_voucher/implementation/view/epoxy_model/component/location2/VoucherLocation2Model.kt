/*
 * Renders a location block from a LocationInfo bean, made of a localized title and a markdown
 * body. bind fills in the texts first. It then applies Paris styles for the title's top margin and
 * colour and for the body's bottom padding. Last, it fixes the body's text size. The separate
 * shadow view is given to the base model for shadow and background.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component.location2

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.extensions.paddingBottomDp
import com.airbnb.paris.extensions.style
import com.airbnb.paris.extensions.textColorRes
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation2Result
import com.ralvonex.modules.voucher.new_voucher.implementation.view.widget.SimpleMarkdownView

@EpoxyModelClass
abstract class VoucherLocation2Model : BaseVoucherModelWithHolder<VoucherLocation2Model.ViewHolder>() {

    @EpoxyAttribute lateinit var info: VoucherLocation2Result.LocationInfo

    @EpoxyAttribute lateinit var language: String

    /**
     * This is a plain field, not an EpoxyAttribute. bind applies it as the title's top layout
     * margin in dp.
     */
    var topMarginDp = 6

    /**
     * Despite the name, bind applies this as the body's bottom padding, not as a margin.
     */
    var bottomMarginDp = 6

    override fun getDefaultLayout(): Int = R.layout.model_voucher_location_2

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.titleTv.text = if (VoucherBiz.isEnglish(language)) info.title_en else info.title
        holder.contentTv.setMarkdown(info.content)
        // A new listener is set on every bind, so link taps in the markdown body go to the common
        // handler.
        holder.contentTv.linkClickableSpanClickedListener = CommonLinkClickableSpanClickedListener()
        holder.titleTv.style {
            layoutMarginTopDp(topMarginDp)
            textColorRes(R.color.activity_origin_price)
        }
        holder.contentTv.style {
            paddingBottomDp(bottomMarginDp)
        }
        // This runs after styling, so the body text is always 16sp, whatever size the layout or
        // styles set.
        holder.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv  by bind<TextView>(R.id.title_tv)
        val contentTv  by bind<SimpleMarkdownView>(R.id.content_tv)
        val shadowView by bind<View>(R.id.shadow_view)
    }
}
