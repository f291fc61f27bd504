package com.ralvonex.modules.activity_detail.view

import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.booking_module.view.widget.sku.item.SkuItemClickListener

/** Forwards SKU selection callbacks to the controller's refreshSkuAndTrackEvent. */
class SkuSelectionListener internal constructor(
    private val controller: ActivityDetailControllerCallback,
    private val indexes: IntArray,
) : SkuItemClickListener {

    /**
     * Every selection callback forwards the same index array and group id to
     * refreshSkuAndTrackEvent.
     */
    override fun selectDateUnavailable(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
        controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
    }

    override fun selectNormal(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String, hasPromotionTag: Boolean) {
        controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
        // Only a normal selection also pushes the package options clicked event.
        GaEventTracker.pushEvent(controller.fragment.activityGaCategory, "Package Options Clicked", controller.fragment.activityDetail.result.id.toString())
    }

    override fun selectSelected(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
        controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
    }

    override fun selectedUnShotted(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
        controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
    }
}
