/*
 * Fills an Epoxy adapter for the redeem confirmation list with one header row and then one row for
 * each redeem config.
 */
package com.ralvonex.modules.voucher.offline_redeem.view

import com.airbnb.epoxy.EpoxyAdapter
import com.ralvonex.modules.voucher.offline_redeem.bean.RedeemConfigActivityResult
import com.ralvonex.modules.voucher.offline_redeem.epoxy_model.RedeemConfigItemModel_
import com.ralvonex.modules.voucher.offline_redeem.epoxy_model.RedeemUnitConfirmModel_

class RedeemConfirmAdapter : EpoxyAdapter() {

    /**
     * This only appends models and never clears existing ones, so calling it twice duplicates
     * every row.
     */
    fun showData(
        redeemText: String,
        redeemConfigMap: Map<String, RedeemConfigActivityResult>,
        currentLanguage: String,
        showTicketLanguage: Boolean
    ) {
        addModel(
            RedeemUnitConfirmModel_()
                .quantityInfo(redeemText)
                .currentLanguage(currentLanguage)
        )

        // Rows follow the map's iteration order and ignore the keys. An empty map leaves only the
        // header row, and every row gets the same showTicketLanguage flag.
        redeemConfigMap.entries.forEach {
            addModel(
                RedeemConfigItemModel_()
                    .data(it.value)
                    .showTicketLanguage(showTicketLanguage)
            )
        }
    }
}
