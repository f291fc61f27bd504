/*
 * Shows a section heading from a string resource id. The heading is localized through language
 * when that is set; otherwise it is resolved with the view's own context.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.offline_redeem.bean.VoucherSectionTitleLanguageBean
import com.ralvonex.utils.StringUtils

@EpoxyModelClass
abstract class VoucherSectionTitleModel : EpoxyModelWithHolder<VoucherSectionTitleModel.ViewHolder>() {
    /**
     * String resource id; it must be set to a real resource before bind, because the default 0 is
     * not one.
     */
    var title = 0

    var language: VoucherSectionTitleLanguageBean? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_voucher_redeem_title
    }

    override fun bind(holder: VoucherSectionTitleModel.ViewHolder) {
        super.bind(holder)
        // The early return skips the context lookup below, so only one of the two assignments ever
        // runs.
        language?.let {
            holder.titleTv.text = StringUtils.getStringByLanguage(holder.titleTv.context, it.language, title)
            return
        }

        holder.titleTv.text = holder.titleTv.context.getString(title)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
    }
}
