package com.ralvonex.modules.activity_detail.view

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.activity_detail.view.adapter.TTDActivityDetailController
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.TTDSkuListDialog
import com.ralvonex.net.netbeans.order.ActivityPackagesBean
import com.ralvonex.utils.MixpanelUtil

/**
 * Relays SKU and package events from the controller into the fragment's view models and sends the
 * matching analytics events.
 */
internal class ActivityDetailControllerCallback(private val fragment: TTDActivityDetailFragment) :
    TTDActivityDetailController.SkuModelListener {

    override fun currentSelectedAttributesArray(selectedAttr: IntArray?) {
        LogUtil.d(
            "TTDActivityDetailFragment",
            "currentSelectedAttributesArray ${fragment.bookingViewModel.selectedAttrsLiveData.value?.contentToString()} --- ${selectedAttr?.contentToString()}"
        )

        val oldSkuId = fragment.bookingViewModel.selectedAttrsLiveData.value
        // A null selection clears the stored attributes, but only when something was stored, so
        // observers are not woken for a null-to-null change.
        if (selectedAttr == null) {
            if (oldSkuId != null) {
                fragment.bookingViewModel.selectedAttrsLiveData.value = null
            }
        } else {
            val currentSkuId = fragment.bookingViewModel.selectedAttrsLiveData.value
            // Arrays are compared by content, not identity, so an equal selection in a new array
            // does not fire the LiveData again.
            if (currentSkuId == null || !currentSkuId.contentEquals(selectedAttr)) {
                // Stores a copy so later changes the caller makes to its own array cannot alter
                // the stored selection behind the observers.
                fragment.bookingViewModel.selectedAttrsLiveData.value = selectedAttr.copyOf()
            }
        }
    }

    override fun onListEntranceClicked(index: Int) {
        // The dialog works on its own copy, so picks inside it reach the view model only through
        // SkuSelectionListener.
        val selected = fragment.bookingViewModel.selectedAttrsLiveData.value?.copyOf()
        val skuListDialog = TTDSkuListDialog.Builder()
            .onSkuSelected(SkuSelectionListener(this, selected))
            .spec(fragment.activityDetailViewModel.getSpec())
            .index(index)
            .outstockPackages(fragment.activityDetailViewModel.outStockPackages)
            .selectedAttrs(selected)
            .packages(fragment.detailBean.result.packages)
            .build()
            .setOnDismissListener {
                LogUtil.d(
                    "TTDActivityDetailFragment",
                    "onListEntranceClicked() called and dismiss sku list"
                )
            }
        // Assumes the host is an ActivityDetailActivity; any other host throws a
        // ClassCastException here.
        skuListDialog.show((fragment.mBaseActivity as ActivityDetailActivity).supportFragmentManager, "")
        GaEventTracker.pushEvent(
            fragment.activityGaCategory,
            "Package Options View Details Button Clicked",
            fragment.detailBean.result.id.toString()
        )
    }

    override fun onSelectedPackageChanged(selectedPackage: ActivityPackagesBean.Package?) {
        LogUtil.d(
            "TTDActivityDetailFragment",
            "onSelectedPackageChanged() called with: selectedPackage = [$selectedPackage]"
        )
        // Compares as strings, so a null package never matches and falls through to -1, the value
        // stored for no selection.
        if (fragment.activityDetailViewModel.selectedPackageId.toString() != selectedPackage?.package_id) {
            fragment.activityDetailViewModel.selectedPackageId =
                selectedPackage?.package_id?.toLongOrNull() ?: -1
        }
    }

    override fun onSkuSelectedDateReset() {
        LogUtil.d("TTDActivityDetailFragment", "onSkuSelectedDateReset() called")
        fragment.activityDetailViewModel.pickedDate = null
    }

    fun refreshSkuAndTrackEvent(
        selectedAttrsForSkuListDialog: IntArray?,
        skuGroupName: String?
    ) {
        // Updates the selection before tracking, going through the same null and equality checks
        // as the controller path.
        currentSelectedAttributesArray(selectedAttrsForSkuListDialog)
        MixpanelUtil.trackAttributeSelected(
            fragment.detailBean.result.id.toString(),
            0,
            skuGroupName,
            "Activity Page"
        )
    }

    override fun selectedUnShotted(
        skuGroupIndex: Int,
        skuGroupId: String?,
        attrId: Int,
        attrName: String?
    ) {
        val id = fragment.detailBean.result.id.toString()
        GaEventTracker.pushEvent(
            fragment.activityGaCategory,
            "Unavailable Options Clicked",
            id
        )
        MixpanelUtil.trackAttributeSelected(id, 0, skuGroupId, "Activity Page")
    }

    override fun selectDateUnavailable(
        skuGroupIndex: Int,
        skuGroupId: String?,
        attrId: Int,
        attrName: String?
    ) {
        val id = fragment.detailBean.result.id.toString()
        GaEventTracker.pushEvent(
            fragment.activityGaCategory,
            "Unavailable Options Clicked",
            id
        )
        MixpanelUtil.trackAttributeSelected(id, 0, skuGroupId, "Activity Page")
    }

    override fun selectNormal(
        skuGroupIndex: Int,
        skuGroupId: String,
        attrId: Int,
        attrName: String,
        hasPromotionTag: Boolean
    ) {
        val oldId = fragment.detailBean.result.id.toString()
        GaEventTracker.pushEvent(
            fragment.activityGaCategory,
            "Package Options Clicked",
            hasPromotionTag.toString()
        )
        MixpanelUtil.trackAttributeSelected(oldId, 0, skuGroupId, "Activity Page")
    }

    override fun selectSelected(
        skuGroupIndex: Int,
        skuGroupId: String?,
        attrId: Int,
        attrName: String?
    ) {
    }

    override fun onViewMorePackagesClicked() {
        GaEventTracker.pushEvent(
            fragment.activityGaCategory,
            "View More Packages Clicked",
            fragment.detailBean.result.id.toString()
        )
    }

    override fun onViewDetailsClicked(index: Int) {
        // The dialog path already pushes this GA event, so a single click here sends it twice.
        onListEntranceClicked(index)
        GaEventTracker.pushEvent(
            fragment.activityGaCategory,
            "Package Options View Details Button Clicked",
            fragment.detailBean.result.id.toString()
        )
    }
}
