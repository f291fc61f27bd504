/*
 * Gives the package-voucher section model its layout, a new Holder for each view and one chained
 * setter per attribute, each calling onMutation before it stores the value. equals and hashCode
 * both take in all ten attributes, the listener among them, so the controller's diff rebinds the
 * section when any one of them differs from the previous build.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.ViewParent
import com.dravoro.R
import com.dravoro.hotel_external.bean.HotelActivityInfo
import com.dravoro.hotel_external.bean.HotelCountryInfo

/**
 * Counterpart of the class Epoxy's processor generates for [HotelPackageVoucherCommonModel] (this
 * build runs no annotation processing): layout, holder, the chained attribute setters and equality
 * over the attributes (so a changed list or loading state rebinds the section).
 */
class HotelPackageVoucherCommonModel_ : HotelPackageVoucherCommonModel() {
    override fun getDefaultLayout(): Int = R.layout.model_hotel_package_voucher_common

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    /**
     * The id overrides only narrow the return type, so an id call can sit anywhere in the same
     * setter chain.
     */
    override fun id(vararg ids: Number?): HotelPackageVoucherCommonModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): HotelPackageVoucherCommonModel_ = apply { super.id(key) }

    fun headTitle(headTitle: String?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.headTitle = headTitle }

    fun headDesc(headDesc: String?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.headDesc = headDesc }

    fun onModelListener(onModelListener: HotelPackageVoucherCallback?): HotelPackageVoucherCommonModel_ =
        apply { onMutation(); this.onModelListener = onModelListener }

    /**
     * Lists count as equal when their elements are equal in order, so passing a new list holding
     * the same items does not force a rebind.
     */
    fun countryList(countryList: List<HotelCountryInfo>?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.countryList = countryList }

    fun activityList(activityList: List<HotelActivityInfo>?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.activityList = activityList }

    fun templateId(templateId: String?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.templateId = templateId }

    fun tagId(tagId: String?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.tagId = tagId }

    fun loadingState(loadingState: LoadingState?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.loadingState = loadingState }

    fun selectedPosition(selectedPosition: Int): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.selectedPosition = selectedPosition }

    fun packageSaleUrl(packageSaleUrl: String?): HotelPackageVoucherCommonModel_ = apply { onMutation(); this.packageSaleUrl = packageSaleUrl }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The base check runs first and compares what EpoxyModel itself holds, such as the id,
        // before any attribute here is looked at.
        if (other !is HotelPackageVoucherCommonModel_ || !super.equals(other)) return false
        return headTitle == other.headTitle && headDesc == other.headDesc && onModelListener == other.onModelListener &&
            countryList == other.countryList && activityList == other.activityList && templateId == other.templateId &&
            tagId == other.tagId && loadingState == other.loadingState && selectedPosition == other.selectedPosition &&
            packageSaleUrl == other.packageSaleUrl
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds the nine nullable attributes in a fixed order as 31 * result + hash, a null
        // contributing 0.
        for (value in listOf(headTitle, headDesc, onModelListener, countryList, activityList, templateId, tagId, loadingState, packageSaleUrl)) {
            result = 31 * result + (value?.hashCode() ?: 0)
        }
        // selectedPosition is added as its plain Int: moving the selection from 0 to 2 raises the
        // final hash by 2.
        return 31 * result + selectedPosition
    }
}
