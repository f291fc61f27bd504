/*
 * Renders one redeemable unit row of the offline redeem list: the unit's name, how many are still
 * left, and a plus/minus stepper for choosing how many to redeem now. Epoxy generates the concrete
 * subclass, and both entity and offlineRedeemParam must be set before bind runs. bind reads these
 * two values to set the text and the stepper state. Stepper changes go to adapterListener, which
 * can veto a change and then handle it. The row shows a new count only after it is rebound with a
 * new offlineRedeemParam.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.entity.OfflineRedeemUnitEntity
import com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemEvent
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineRedeemUnitParam
import com.ralvonex.utils.StringUtils
import com.ralvonex.view.viewpage.AddAndSubView

@EpoxyModelClass
abstract class OfflineRedeemItemModel : EpoxyModelWithHolder<OfflineRedeemItemModel.ViewHolder>() {


    /**
     * The unit being shown; its count and redeemedCount set the limit on what can still be
     * redeemed.
     */
    @EpoxyAttribute
    lateinit var entity: OfflineRedeemUnitEntity

    /**
     * Per-row UI state: the chosen count, the language, which name variant to show, and which
     * stepper buttons are enabled.
     */
    @EpoxyAttribute
    lateinit var offlineRedeemParam: OfflineRedeemUnitParam

    /**
     * Not an EpoxyAttribute, so Epoxy's generated equals and hashCode ignore it; when it is null,
     * the before-change check yields false and no change is reported.
     */
    var adapterListener: OfflineRedeemEvent? = null

    override fun getDefaultLayout(): Int {
        return R.layout.item_offline_redeem
    }

    /**
     * Fills the localized text with remaining = count - num - redeemedCount; for example, count 5,
     * redeemedCount 2 and num 1 give 2.
     */
    fun updateRedeemCount(holder: ViewHolder, offlineEntity: OfflineRedeemUnitEntity, num: Int) {
        var string = StringUtils.getStringByLanguage(holder.addAndSubView.context, offlineRedeemParam.currentLanguage, R.string.voucher_redeem_lefting_text_542)
        string = com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(string, "0", (offlineEntity.count - num - offlineEntity.redeemedCount))
        holder.redeemCountTv.text = string
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        //update text
        holder.nameTv.text = if (offlineRedeemParam.showTicketLanguage) entity.price_name else entity.price_local_name
        if (entity.redeemedCount == entity.count) {//已经核销完
            holder.redeemedTv.visibility = View.VISIBLE
            holder.redeemedTv.text = StringUtils.getStringByLanguage(holder.addAndSubView.context, offlineRedeemParam.currentLanguage, R.string.voucher_offline_redeem_redeemed)
            holder.offlineRedeemLayout.visibility = View.GONE
        } else {
            holder.redeemedTv.visibility = View.GONE
            holder.offlineRedeemLayout.visibility = View.VISIBLE
            // Passes the count already chosen, so the "left" text excludes the units picked in
            // this row.
            updateRedeemCount(holder, entity, offlineRedeemParam.count)
        }
        //初始化addAndSubView
        holder.addAndSubView.init(false, 0)

        //根据offlineRedeemParam里面的addBtnEnable和subBtnEnable来决定按钮是否可以点击
        holder.addAndSubView.updateAddBtnStyle(offlineRedeemParam.addBtnEnable)
        holder.addAndSubView.updateSubBtnStyle(offlineRedeemParam.subBtnEnable)

        //如果数值达到可核销的最大值, 换用另一种文字颜色
        if (offlineRedeemParam.count == entity.count - entity.redeemedCount) {
            // Example: with count 5 and redeemedCount 2, this highlight colour is used when the
            // chosen count is 3.
            holder.addAndSubView.setNumTextColor(holder.addAndSubView.context.resources.getColor(R.color.dialog_choice_icon_color))
        } else {
            holder.addAndSubView.setNumTextColor(holder.addAndSubView.context.resources.getColor(R.color.use_coupon_dark_text_color))
        }

        //设置加减按钮监听
        holder.addAndSubView.setOnNumChangeListener { view, i, price ->
            LogUtil.d("OfflineRedeemViewModel", "onClick sku ID = " + entity.price_name)
            // The listener receives this model together with the entity and the new count.
            adapterListener?.onUnitChangeClick(entity, i, this)
        }

        //设置加减之前的监听, 没有监听时返回false
        holder.addAndSubView.setBeforeNumChangeListener { view, i, price ->
            adapterListener?.beforeUnitCountChange(entity.sku_id, i, entity) ?: false
        }

        //设置个数
        holder.addAndSubView.setNum(offlineRedeemParam.count, null)
    }

    /**
     * Views of item_offline_redeem, each looked up by id through BaseEpoxyHolder's bind delegate.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val addAndSubView: AddAndSubView by bind(R.id.offline_redeem_addsub)
        val redeemCountTv: TextView by bind(R.id.offline_redeem_tv_left)
        val nameTv: TextView by bind(R.id.offline_redeem_tv_name)
        val redeemedTv: TextView by bind(R.id.offline_redeem_tv_redeemed)
        val offlineRedeemLayout: LinearLayout by bind(R.id.offline_redeem_ll_redeem)
    }
}
