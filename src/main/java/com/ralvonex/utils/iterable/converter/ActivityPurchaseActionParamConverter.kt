/*
 * Reuses the parent's activity-page fields, renames the event to the purchase-action name and
 * drops the recommended list; the null-safe calls cover an entity left without data fields.
 */
package com.ralvonex.utils.iterable.converter

import com.ralvonex.bean.IterableEventEntity
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean
import com.ralvonex.utils.iterable.IterableConstant

class ActivityPurchaseActionParamConverter(activityDetailBean: ActivityDetailBean) : ActivityPageParamConverter(activityDetailBean) {

    override fun convert(): IterableEventEntity? {
        val entity = super.convert()
        entity?.eventName = IterableConstant.ACTIVITY_PAGE_PURCHASE_ACTION
        entity?.dataFields?.recommended_activity_id_list = null
        return entity
    }
}
