package com.ralvonex.modules.voucher.offline_redeem

import com.ralvonex.entity.OfflineRedeemUnitEntity
import com.ralvonex.modules.voucher.offline_redeem.epoxy_model.OfflineRedeemItemModel

/**
 * Events from the offline redeem list rows back to the page's view model.
 */
interface OfflineRedeemEvent {

    /**
     * @return true when the SKU may change to num units.
     */
    fun beforeUnitCountChange(sukId: String, num: Int, entity: OfflineRedeemUnitEntity): Boolean

    fun onUnitChangeClick(entity: OfflineRedeemUnitEntity, num: Int, model: OfflineRedeemItemModel)

    fun onSelectAllChange()
}
