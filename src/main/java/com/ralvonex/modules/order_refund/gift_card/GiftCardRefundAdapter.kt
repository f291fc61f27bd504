/*
 * Builds the gift card refund list as Epoxy models: a reason model at position 0, a title at
 * position 1, then one unit item per unit entry, with divider models between items. bindData only
 * appends, so the positions used by updateBtnStates and updateRefundReason assume it runs once on
 * an empty adapter.
 */
package com.ralvonex.modules.order_refund.gift_card

import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.ralvonex.R
import com.ralvonex.adapter.applyRefund.ApplyRefundAdapter
import com.ralvonex.adapter.applyRefund.RefundItemTitleModel
import com.ralvonex.adapter.applyRefund.RefundLineModel
import com.ralvonex.adapter.applyRefund.UnitRefundItemModel
import com.ralvonex.entity.AddAndSubBtnStates
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardRefundableResult
import com.ralvonex.modules.order_refund.gift_card.epoxy_model.GiftCardRefundReasonModel
import com.ralvonex.net.netbeans.refund.RefundTicketBean

/**
 * 礼品卡 申请退款 适配器类
 */
class GiftCardRefundAdapter : EpoxyAdapter() {
    fun bindData(
        context: GiftCardRefundActivity,
        result: GiftCardRefundableResult.Result,
        addAndSubBtnStates: AddAndSubBtnStates
    ) {
        LogUtil.d("GiftCardRefundAdapter", "bindData")
        // This must be the first model, because updateRefundReason casts models[0] to this type.
        addModel(GiftCardRefundReasonModel(context,context, null))
        // title 单独一个的位置
        addModel(RefundItemTitleModel(context.getString(R.string.partial_refund_refund_units_title)))
        // If units_info is null, the list holds only the reason and title models.
        result.units_info?.forEachIndexed { index, unitInfo ->
            val newUnit = OrderDetailBean.Unit().apply {
                // The count is the number of unit numbers, so an entry with three unit numbers
                // gives count 3.
                count = unitInfo.unit_no.size
                required = false
                unit_price = unitInfo.unit_price
                price_min_pax = 0
                sku_id = unitInfo.sku_id
                price_name = unitInfo.delivery_to
            }
            addModel(
                UnitRefundItemModel(
                    newUnit,
                    context,
                    context,
                    addAndSubBtnStates,
                    result.currency
                )
            )
            // Dividers go only between items: with three units, a divider follows indexes 0 and 1
            // but not the last.
            if (index < result.units_info.size - 1) {
                addModel(RefundLineModel())
            }
        }
    }


    /**
     * 切换 - 号的状态
     */
    fun updateBtnStates(adapterListener: ApplyRefundAdapter.AdapterListener) {
        adapterListener.canScrollPage(false)
        // The range starts at 2 to skip the reason and title, so it refreshes every unit item and
        // divider.
        notifyItemRangeChanged(2, models.size - 2)
        adapterListener.canScrollPage(true)
    }

    /**
     * 这里的刷新更新的是 信息 如果选择了其他原因
     */
    fun updateRefundReason(reasonMessagesMultiLevelBean: RefundTicketBean.ReasonMessagesMultiLevelBean) {
        val reasonModel = models[0] as GiftCardRefundReasonModel
        reasonModel.updateMessage(reasonMessagesMultiLevelBean)
        notifyItemChanged(0)
    }
}
