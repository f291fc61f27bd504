/*
 * Shows one redeem configuration entry with a category, a title and a description. For each text,
 * the model picks either the *_order field or the plain field, depending on showTicketLanguage.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult

@EpoxyModelClass
abstract class RedeemConfigItemModel : EpoxyModelWithHolder<RedeemConfigItemModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var data: RedeemConfigActivityResult

    /**
     * When true, the *_order fields are shown, otherwise category, title and desc; it is false by
     * default, and as a plain field it is not part of Epoxy's diff, so changing it alone does not
     * trigger a rebind.
     */
    var showTicketLanguage = false

    override fun getDefaultLayout(): Int {
        return R.layout.redeem_config_item_model
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        with(holder) {
            categoryTv.text = if (showTicketLanguage) data.category_order else data.category
            titleTv.text = if (showTicketLanguage) data.title_order else data.title
            descTv.visibility = if (data.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            descTv.text = if (showTicketLanguage) data.desc_order else data.desc
        }
    }

    class ViewHolder : BaseEpoxyHolder() {
        val categoryTv: TextView by bind(R.id.category_tv)
        val titleTv: TextView by bind(R.id.title_tv)
        val descTv: TextView by bind(R.id.desc_tv)
    }
}
