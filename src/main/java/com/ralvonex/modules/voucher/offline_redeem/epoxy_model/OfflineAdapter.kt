/*
 * Builds and updates the flat model list for the offline redeem page on a plain EpoxyAdapter.
 * showData appends, in this order, a section title, a select-all row, one row per redeem unit and,
 * when configuration infos are given, a section model followed by one extra row per info. It adds
 * to the existing models and does not clear them. Later calls patch that list: notifyExtraModel
 * attaches a returned config result to its extra row, notifyUnitChange refreshes one unit row by
 * position, and notifyPageChanged rebinds every row.
 */
package com.ralvonex.modules.voucher.offline_redeem.epoxy_model

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.R
import com.ralvonex.entity.OfflineRedeemUnitEntity
import com.ralvonex.modules.voucher.offline_redeem.OfflineRedeemEvent
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineConfigResult
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineRedeemUnitParam
import com.ralvonex.modules.voucher.offline_redeem.bean.OfflineSelectParam
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult
import com.ralvonex.modules.voucher.offline_redeem.bean.VoucherSectionTitleLanguageBean

class OfflineAdapter : EpoxyAdapter() {

    /**
     * 更新数据
     */
    fun showData(redeemList: List<OfflineRedeemUnitEntity>,
                 listener: OfflineRedeemEvent,
                 offlineUnitParam: Map<String, OfflineRedeemUnitParam>,
                 offlineSelectParam: OfflineSelectParam,
                 configurationInfos: List<OfflineConfigResult.ConfigurationInfo>?,
                 currentLanguage: VoucherSectionTitleLanguageBean) {
        addModel(VoucherSectionTitleModel_().title(R.string.voucher_redeem_select_unit_tip_text_542).language(currentLanguage))
        addModel(OfflineSelectAllModel_().offlineSelectParam(offlineSelectParam).listener(listener))
        for (entity in redeemList) {
            // A unit whose sku_id is missing from the map gets a new default param, so every unit
            // row always has one.
            val param = offlineUnitParam.get(entity.sku_id) ?: OfflineRedeemUnitParam()
            addModel(OfflineRedeemItemModel_().adapterListener(listener).entity(entity).offlineRedeemParam(param))
        }
        if (configurationInfos != null) {
            addModel(OfflineSectionModel_())
            for (info in configurationInfos) {
                addModel(OfflineRedeemExtraModel_().info(info))
            }
        }
    }

    fun notifyExtraModel(result: RedeemConfigActivityResult) {
        // Only extra rows implement VoucherExtraModelFlag, so only they can match. The first row
        // whose id equals result.id is updated, and a result with no matching row is ignored.
        val model = models.firstOrNull {
            it is VoucherExtraModelFlag && it.getExtraId() == result.id
        }
        if (model != null) {
            (model as OfflineRedeemExtraModel).configResult = result
            notifyModelChanged(model)
        }
    }

    fun notifyPageChanged() {
        notifyDataSetChanged()
    }

    fun notifyUnitChange(unitPosition: Int) {
        // The offset of 2 skips the title and select-all rows that showData adds first. For
        // example, unit index 0 is adapter position 2.
        notifyItemChanged(unitPosition + 2)
    }
}
