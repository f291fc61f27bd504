/*
 * Shows the confirmation header for a redeem: a warning title and a quantity label, both localized
 * through currentLanguage, plus the quantityInfo text exactly as given.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.utils.StringUtils

@EpoxyModelClass
abstract class RedeemUnitConfirmModel : EpoxyModelWithHolder<RedeemUnitConfirmModel.ViewHolder>() {

    /**
     * Shown verbatim; any formatting of the quantity summary must be done by whoever builds the
     * model.
     */
    var quantityInfo = ""

    /**
     * Language passed to StringUtils.getStringByLanguage for both labels.
     */
    var currentLanguage: String = ""

    override fun getDefaultLayout(): Int {
        return R.layout.model_redeem_unit_confirm
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.quantityTv.text = quantityInfo
        holder.titleTv.text = StringUtils.getStringByLanguage(holder.titleTv.context, currentLanguage, R.string.voucher_offline_redeem_warn)
        holder.quantityTitleTv.text = StringUtils.getStringByLanguage(holder.titleTv.context, currentLanguage, R.string.vouncher_3_quantity)
    }

    class ViewHolder : BaseEpoxyHolder() {
        val quantityTv: TextView by bind(R.id.quantity_tv)
        val titleTv: TextView by bind(R.id.title_tv)
        val quantityTitleTv: TextView by bind(R.id.quantity_title_tv)
    }
}
