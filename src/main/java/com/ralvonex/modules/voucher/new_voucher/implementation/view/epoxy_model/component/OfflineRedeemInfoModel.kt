/*
 * Shows how many offline units of a voucher are still redeemable and whether any have already been
 * redeemed. Bind derives everything from redeemItemList. getRemainingCount decides whether the
 * title shows, buildRedeemableText fills the item list, and getRedeemedCount decides whether the
 * link that fires viewRedeemClick shows. Strings are looked up through VoucherBiz using the
 * model's language.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherCodeBean

@EpoxyModelClass
abstract class OfflineRedeemInfoModel : BaseVoucherModelWithHolder<OfflineRedeemInfoModel.ViewHolder>() {

    class ViewHolder : BaseEpoxyHolder() {
        val titleTv: TextView by bind(R.id.title_tv)
        val redeemableItem: TextView by bind(R.id.item_layout)
        val redeemDetailClick: TextView by bind(R.id.view_redeem_tv)
        val shadowView: View by bind(R.id.shadow_view)
    }

    var viewRedeemClick: (() -> Unit)? = null

    @EpoxyAttribute
    lateinit var language: String

    @EpoxyAttribute
    lateinit var redeemItemList: List<VoucherCodeBean.RedeemItem>

    override fun getDefaultLayout(): Int = R.layout.model_offline_redeem_info

    /**
     * Sums count minus redeemedCount over all items. With items (3,1), (1,1) and (2,0) as (count,
     * redeemed), it returns 2 + 0 + 2 = 4; an empty list gives 0.
     */
    fun getRemainingCount(): Int {
        var remainingCount = 0
        redeemItemList.forEach {
            remainingCount += it.count - it.redeemedCount
        }
        return remainingCount
    }

    fun getRedeemedCount(): Int {
        var redeemedCount = 0
        redeemItemList.forEach {
            redeemedCount += it.redeemedCount
        }
        return redeemedCount
    }

    /**
     * Produces one "N x price_name" line per item that still has units left and skips fully
     * redeemed items. A newline follows an item only when its index is not the list's last index.
     * With A (3,1), B (1,1) and C (2,0), the text is "2 x A\n2 x C".
     */
    fun buildRedeemableText(): String {
        return buildString {
            redeemItemList.forEachIndexed { index, redeemItem ->
                val remainingCount = redeemItem.count - redeemItem.redeemedCount
                if (remainingCount > 0) {
                    append("$remainingCount x ${redeemItem.price_name}")
                    if (index != redeemItemList.lastIndex) {
                        append("\n")
                    }
                }
            }
        }
    }

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? = holder.shadowView

    override fun bind(holder: OfflineRedeemInfoModel.ViewHolder) {
        super.bind(holder)
        val titleTv = holder.titleTv
        if (getRemainingCount() > 0) {
            titleTv.visibility = View.VISIBLE
            titleTv.setText(VoucherBiz.getStringByLanguage(holder.redeemDetailClick.context, language, R.string.voucher_offline_avaliable_units))
        } else {
            titleTv.visibility = View.GONE
        }

        val redeemableText = buildRedeemableText()
        holder.redeemableItem.apply {
            // Hidden when no item has units left, because the built text is then empty.
            visibility = if (redeemableText.isBlank()) View.GONE else View.VISIBLE
            text = redeemableText
        }

        holder.redeemDetailClick.apply {
            visibility = if (getRedeemedCount() > 0) View.VISIBLE else View.GONE
            text = VoucherBiz.getStringByLanguage(holder.titleTv.context, language, R.string.voucher_offline_redeemed_units)
            setOnClickListener { viewRedeemClick?.invoke() }
        }

    }

}
