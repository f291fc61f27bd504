/*
 * Epoxy row for one configuration entry on the offline redeem page. It is bound from the info set
 * through the builder and from an optional configResult that OfflineAdapter.notifyExtraModel
 * assigns later. Without a result, the row shows the info's hint and hides the description; with a
 * result, it shows the chosen title and description. Tapping the row opens the info's deeplink.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineConfigResult
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult
import com.ralvonex.utils.deeplink.DeepLinkManager

@EpoxyModelClass
abstract class OfflineRedeemExtraModel : EpoxyModelWithHolder<OfflineRedeemExtraModel.ViewHolder>(),
    VoucherExtraModelFlag {

    override fun getDefaultLayout(): Int {
        return R.layout.model_offline_redeem_extra
    }

    @EpoxyAttribute
    lateinit var info: OfflineConfigResult.ConfigurationInfo

    /**
     * This is not an EpoxyAttribute, so it takes no part in the model's equality. After setting
     * it, the adapter has to call notifyModelChanged for the row to rebind.
     */
    var configResult: RedeemConfigActivityResult? = null

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val result = configResult
        if (result != null) {
            holder.selectTitleTv.text = result.title
            holder.selectDescTv.text = result.desc
            holder.selectDescTv.visibility = View.VISIBLE
        } else {
            // Clearing the text lets the hint show again when a recycled view last displayed a
            // result.
            holder.selectTitleTv.text = null
            // changeLanguage chooses the _order variants, both here for the hint and below for the
            // title.
            holder.selectTitleTv.hint = if (info.changeLanguage) info.hint_order else info.hint
            holder.selectDescTv.visibility = View.GONE
        }
        holder.configTitleTv.text = if (info.changeLanguage) info.title_order else info.title
        holder.itemClick.setOnClickListener {
            DeepLinkManager.newInstance(holder.configTitleTv.context).linkTo(info.deeplink)
        }
    }

    /**
     * OfflineAdapter.notifyExtraModel compares this id with RedeemConfigActivityResult.id to find
     * the row a result belongs to.
     */
    override fun getExtraId(): String {
        return info.id
    }

    class ViewHolder : BaseEpoxyHolder() {
        val configTitleTv by bind<TextView>(R.id.config_title_tv)
        val selectTitleTv by bind<TextView>(R.id.select_title_tv)
        val selectDescTv by bind<TextView>(R.id.select_decs_tv)
        val itemClick by bind<LinearLayout>(R.id.item_click_layout)
    }
}
