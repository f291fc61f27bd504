/*
 * Lets the user change the chosen package and its attribute options in a booking flow, on a screen
 * stacked over the host activity. On entry it reads the package id, the attribute array and the
 * picked date from activity-scoped view models, and works out which package ids have no stock on
 * that date. It hands these to an EditPackageController, which draws the options. Selections
 * coming back through skuCallback, the SKU list dialog and the promo sheet change the local state,
 * which in turn reloads the package detail and the price in bottom_view. Update writes the package
 * id and date back to the view models; every other way out puts the entry-time attribute values
 * back into the shared array.
 */
package com.ralvonex.modules.booking_module.view.ttd.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessFragment
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean
import com.ralvonex.modules.activity_detail.view.PromoPackagesBottomSheetDialogFragment
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.TTDSkuListDialog
import com.ralvonex.modules.booking_module.view.adapter.EditPackageController
import com.ralvonex.modules.booking_module.view.ttd.TtdSkuBookingActivity
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuSelectedDateResetListener
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.net.netbeans.order.ActivityPackagesBean
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.feature.booking.viewmodel.BookingOptionsViewModel
import com.ralvonex.feature.booking.viewmodel.PromoPackageViewModel
import com.ralvonex.feature.sku.util.SkuIdArrayConverter
import com.ralvonex.feature.sku.viewmodel.SkuViewModel
import com.ralvonex.feature.sku.model.event.SkuSelectedDateResetEvent
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ToastUtil
import com.jaeger.library.StatusBarUtil

/**
 * 编辑 PackageFragment
 */
class TtdEditPackageFragment : AbsBusinessFragment() {

    companion object {
        private const val TAG = "TtdEditPackageFragment"

        /**
         * Adds a new instance into the container with a back stack entry, so the popBackStack
         * calls in handleResult remove it and play the close exit animation.
         */
        fun start(fragmentManager: FragmentManager, @IdRes containerViewId: Int) {
            fragmentManager.commit {
                setCustomAnimations(
                    R.anim.login_open_enter_anim, R.anim.activity_nothing_anim, 0, R.anim.login_close_exit_anim
                )
                add(containerViewId, TtdEditPackageFragment::class.java, null)
                addToBackStack(null)
            }
        }
    }

    /**
     * Both view models are scoped to the activity, so this screen reads and writes the same
     * selection state as the activity that hosts it.
     */
    private val skuViewModel by activityViewModels<SkuViewModel>()
    private val bookingOptionsViewModel by activityViewModels<BookingOptionsViewModel>()

    /**
     * This is a local edit of the package id; it reaches skuViewModel only when the user taps
     * update.
     */
    private var selectedPackageId: String? = null
    private var selectedAttrs: IntArray? = null
    private var originalAttrs: IntArray? = null
    /**
     * Holds a local copy of the picked date; a date reset sets it to an empty string rather than
     * null.
     */
    private var pickedDate: String? = null
    /**
     * 用户改变产品时当时不可用的 Package ID
     */
    private var outstockPackages: HashSet<String>? = null

    /**
     * The controller is built lazily on first use, which is setController in onViewCreated after
     * outstockPackages has been worked out, so init sees the date filter. The first lambda reloads
     * the package detail and the second fetches promo packages. Init is skipped if packages is
     * null, and return@apply skips it if spec is null. skuCallback is declared below but is
     * already set when the lazy block runs.
     */
    private val controller: EditPackageController by lazy {
        EditPackageController(requireContext(), {
            requestPackageDetail()
        }, {
            promoPackageViewModel.getPromoPackages(
                viewLifecycleOwner,
                uiBusinessDelegator!!,
                uiBusinessDelegator!!,
                skuViewModel.activityId,
                pickedDate,
                skuViewModel.packages
            )
        }).apply {
            val packages = skuViewModel.packages
            if (packages != null) {
                init(
                    packages,
                    skuViewModel.specLevels,
                    skuViewModel.spec ?: return@apply,
                    skuViewModel.selectedAttrs.value,
                    outstockPackages,
                    skuViewModel.havePackageDiscount,
                    skuCallback
                )
            }
        }
    }

    /**
     * Receives events from the controller and from the list dialog it opens. Only onAttrSelected,
     * the date resets and onSelectedPackageChanged change local state; the other overrides only
     * send analytics.
     */
    private val skuCallback = object : EditPackageController.EditPackageListener {
        override fun onViewDetailsClicked(index: Int) {
            onListEntranceClicked(index)
            GaEventTracker.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Package Options View Details Button Clicked")
        }

        // Opens the full option list for one attribute group. Three of the dialog's selection
        // callbacks route to onAttrSelected, while tapping an option that is already selected does
        // nothing.
        override fun onListEntranceClicked(index: Int) {
            TTDSkuListDialog.Builder()
                .onSkuSelected(object : SkuItemClickListener {
                    override fun selectDateUnavailable(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String) {
                        onAttrSelected(skuGroupIndex, attrId, skuGroupId)
                    }

                    override fun selectNormal(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String, hasPromotionTag: Boolean) {
                        onAttrSelected(skuGroupIndex, attrId, skuGroupId)
                    }

                    override fun selectSelected(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String) {
                    }

                    override fun selectedUnShotted(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String) {
                        onAttrSelected(skuGroupIndex, attrId, skuGroupId)
                    }

                }).onSkuSelectedDateResetListener(object : SkuSelectedDateResetListener {
                // Unlike the controller's own reset further down, this path also posts a
                // SkuSelectedDateResetEvent on the event bus.
                override fun onSkuSelectedDateReset() {
                    pickedDate = ""
                    outstockPackages = null
                    EventBusHelper.postEvent(SkuSelectedDateResetEvent(""))
                    // Passing a null outstockPackages redraws every package as available again.
                    controller.updateSkuView(selectedAttrs, outstockPackages)
                }
            })
                .spec(skuViewModel.spec).index(index).outstockPackages(outstockPackages)
                .selectedAttrs(selectedAttrs).packages(skuViewModel.packages)
                .build().show(parentFragmentManager, "")
        }

        // After this call, selectedAttrs points at the array the controller supplies.
        override fun currentSelectedAttributesArray(selectedAttr: IntArray?) {
            selectedAttrs = selectedAttr
            controller.updateSkuView(selectedAttr, false)
        }

        // Writes the chosen attribute id into its group slot; for example, [3, -1] with group 1
        // and attr 7 becomes [3, 7]. An index out of range throws, and the catch keeps the old
        // selection and skips the tracking call. A null array makes the set a no-op.
        private fun onAttrSelected(skuGroupIndex: Int, attrId: Int, skuGroupName: String) {
            try {
                selectedAttrs?.set(skuGroupIndex, attrId)
                controller.updateSkuView(selectedAttrs, true)
                MixpanelUtil.trackAttributeSelected(skuViewModel.activityId.toString(), bookType, skuGroupName, "Booking Options Page")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun selectedUnShotted(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
            GaEventTracker.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Unavailable Options Clicked", skuViewModel.activityId.toString())
            MixpanelUtil.trackAttributeSelected(skuViewModel.activityId.toString(), bookType, skuGroupId, "Booking Options Page")
        }

        override fun selectSelected(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
        }

        override fun selectDateUnavailable(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
            GaEventTracker.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Unavailable Options Clicked", skuViewModel.activityId.toString())
            MixpanelUtil.trackAttributeSelected(skuViewModel.activityId.toString(), bookType, skuGroupId, "Booking Options Page")
        }

        override fun selectNormal(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String, hasPromotionTag: Boolean) {
            GaEventTracker.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Package Options Clicked", skuViewModel.activityId.toString())
            MixpanelUtil.trackAttributeSelected(skuViewModel.activityId.toString(), bookType, skuGroupId, "Booking Options Page")
        }

        // Returns early when the id is unchanged (both null counts as unchanged), so detail and
        // price are not requested twice for the same package.
        override fun onSelectedPackageChanged(selectedPackage: ActivityPackagesBean.Package?) {
            if (selectedPackage?.package_id == selectedPackageId) return
            selectedPackageId = selectedPackage?.package_id
            refreshPrice()
        }

        override fun onSkuSelectedDateReset() {
            pickedDate = ""
            outstockPackages = null
            controller.updateSkuView(selectedAttrs, outstockPackages)
        }
    }

    /**
     * Falls back to 1 when the host is not a TtdSkuBookingActivity.
     */
    private val bookType by lazy { (activity as? TtdSkuBookingActivity)?.bookType ?: 1 }

    /**
     * This view model is scoped to the fragment, so its promo LiveData goes away with this screen.
     */
    private val promoPackageViewModel by viewModels<PromoPackageViewModel>()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return view ?: inflater.inflate(R.layout.fragment_ttd_edit_package, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        StatusBarUtil.setLightMode(activity)
        // The callback is tied to this fragment's lifecycle. System back takes the same discard
        // path as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleResult(false)
        }
        // selectedAttrs is the view model's own array; its values on entry are kept in originalAttrs
        // and put back when the user leaves without tapping update (see handleResult).
        selectedPackageId = skuViewModel.selectedPackageId
        selectedAttrs = skuViewModel.selectedAttrs.value
        originalAttrs = selectedAttrs?.copyOf()
        pickedDate = bookingOptionsViewModel.pickedDate
        // Stock filtering runs only when a date has been picked and the package list is loaded.
        if (!pickedDate.isNullOrEmpty() && skuViewModel.packages != null) {
            // Starts with every package id and then removes the ones with positive stock on the
            // picked date. For example, packages A, B and C with stocks A:2 and B:0 leave {B, C};
            // C stays because it has no stock entry.
            outstockPackages = skuViewModel.packages?.let { hashSetOf(*it.map { p -> p.package_id }.toTypedArray()) } // 所有package
            skuViewModel.activitySchedules
                ?.schedules?.find { it.date == pickedDate }
                ?.stocks?.forEach {
                    if ((it.stock ?: 0) > 0) { // 将可使用的PackageId 移除掉
                        outstockPackages?.remove(it.packageId?.toString())
                    }
                }
            skuViewModel.packages?.forEach {
                // Packages with package_ticket_type 3 are never treated as out of stock, whatever
                // the schedule says.
                if (it.package_ticket_type == 3) {
                    outstockPackages?.remove(it.package_id.toString())
                }
            }
        }
        close_btn.setOnClickListener { handleResult(false) }
        recycler_view.setController(controller)
        bottom_view.showUpdate()
        bottom_view.onUpdateClick {
            // A -1 in selectedAttrs marks a group with no choice. For example, [4, -1] blocks the
            // update and shows a toast listing the unchosen group names joined by "/". No toast
            // appears if the controller returns null.
            if (selectedPackageId == null || selectedAttrs?.contains(-1) == true) {
                // 有 SKU 未选择，给出提示
                val notSelectedSkuNameList = controller.getUnSelectedSkuNames()
                if (notSelectedSkuNameList != null) {
                    val msg = requireContext().getString(R.string.sku_not_select_notice, TextUtils.join("/", notSelectedSkuNameList))
                    ToastUtil.showToast(context, msg, 17)
                }
            } else {
                handleResult(true)
            }
        }
        // The promo observer is registered before the first price refresh, so a promo result that
        // comes in early is not missed.
        observePromoPackages()
        refreshPrice()
    }

    /**
     * Saving writes only the package id and the date, because the attribute changes are already in
     * the shared array. Discarding leaves at once when the package id is unchanged. Otherwise it
     * asks first: cancel keeps the user on this screen, and confirm restores the attributes and
     * leaves.
     */
    private fun handleResult(save: Boolean) {
        if (save) {
            skuViewModel.selectedPackageId = selectedPackageId
            // The activity is told about the date only when the edited date differs from the
            // stored one.
            if (bookingOptionsViewModel.pickedDate != pickedDate) {
                bookingOptionsViewModel.pickedDate = pickedDate
                (activity as? TtdSkuBookingActivity)?.updateSelectedDateByEdit(pickedDate)
            }
            parentFragmentManager.popBackStack()
            GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Update Package", skuViewModel.activityId.toString())
        } else {
            if (selectedPackageId == skuViewModel.selectedPackageId) {
                restoreAttrs()
                parentFragmentManager.popBackStack()
            } else {
                DravoroMaterialDialog.Builder(context).content(R.string.booking_options_edit_package_alert_content)
                    .negativeButton(getString(R.string.common_cancle)) { dialog, _ ->
                        dialog.dismiss()
                    }.positiveButton(getString(R.string.booking_options_edit_package_exit)) { _, _ ->
                        restoreAttrs()
                        parentFragmentManager.popBackStack()
                    }.build().show()
            }
        }
    }

    /**
     * Copies the entry snapshot back into the view model's array in place, so the LiveData keeps
     * the same array instance and no new value is posted. Nothing is restored when there is no
     * snapshot or the sizes differ.
     */
    private fun restoreAttrs() {
        val shared = skuViewModel.selectedAttrs.value ?: return
        originalAttrs?.takeIf { it.size == shared.size }?.copyInto(shared)
    }

    private fun requestPackageDetail() {
        // The controller's reload lambda can call this at any time, so it returns when the
        // fragment is not attached. With no package selected, nothing is requested.
        if (!isAdded) {
            LogUtil.d(TAG, "loadPackageDetail -> not added")
            return
        }

        selectedPackageId?.let {
            skuViewModel.requestPackageDetail(it).observe(
                viewLifecycleOwner,
                object : ObserverWithProgressView<PackageDetailResponse>(null) {
                    override fun dealLoading() {
                        controller.loadPackageDetail()
                    }

                    // Only the first entry of the detail result is shown; presale status is passed
                    // along so the controller can render it.
                    override fun dealSuccess(data: PackageDetailResponse) {
                        controller.updatePackageDetail(
                            data.result?.get(0),
                            skuViewModel.isPresale
                        )
                    }

                    // Both failure paths switch the controller to its reload state, from which the
                    // first controller lambda can request again.
                    override fun dealOtherError(resource: Resource<PackageDetailResponse>?): Boolean {
                        showReloadPackageDetailModel()
                        return true
                    }

                    override fun dealFailed(resource: Resource<PackageDetailResponse>?): Boolean {
                        showReloadPackageDetailModel()
                        return true
                    }

                    private fun showReloadPackageDetailModel() {
                        controller.showReloadPackageDetailModel()
                    }
                }
            )
        }
    }

    private fun observePromoPackages() {
        // Every emission builds a new bottom sheet. The current package id becomes -1 when it is
        // absent or not numeric. A package picked in the sheet is mapped back to an attribute
        // array through the spec, and that array redraws the options; a null spec or an unknown id
        // passes null.
        promoPackageViewModel.promoPackages.observe(viewLifecycleOwner, {
            val promoPackageDialog = PromoPackagesBottomSheetDialogFragment(
                it, selectedPackageId?.toLongOrNull() ?: -1L,
                outstockPackages ?: hashSetOf()
            ) { packageId ->
                val selectPackage = skuViewModel.packages?.find { p -> p.package_id == packageId.toString() }
                val selectAttrId = selectPackage?.let { pkg ->
                    val skuSpec = skuViewModel.spec ?: return@let null
                    SkuIdArrayConverter.transformSkuIdListToArray(pkg.spec_attr_id, skuSpec)
                }
                controller.updateSkuView(selectAttrId, true)
            }
            promoPackageDialog.show(parentFragmentManager, "")
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * With no package, the price and detail are cleared. Otherwise the detail is reloaded and the
     * price is shown for the matching package; if the id is not in the list, the old price stays.
     */
    private fun refreshPrice() {
        if (selectedPackageId == null) {
            bottom_view.clearPrice()
            controller.removePackageDetail()
        } else {
            requestPackageDetail()
            skuViewModel.packages?.let { packages ->
                packages.find {
                    it.package_id == selectedPackageId
                }?.let {
                    updatePrice(it)
                }
            }
        }
    }

    /**
     * A package whose promotion asks for a promo price goes through a network price lookup; every
     * other package shows its normal price right away.
     */
    private fun updatePrice(pkg: ActivityPackagesBean.Package) {
        //检查视图初始化
        if (!isAdded) {
            LogUtil.d(TAG, "updatePrice -> not added")
            return
        }
        /**
         * 加载 normal price
         */
        fun loadNormalPrice() {
            // Prefers the stock entry for this package on pickedDate and shows no credits in that
            // case. Otherwise it falls back to the package's own prices with its credits. The
            // return inside the let leaves loadNormalPrice.
            skuViewModel.activitySchedules?.schedules?.find { it.date == pickedDate }?.stocks?.let { stocks ->
                stocks.find { it.packageId.toString() == pkg.package_id }?.let {
                    bottom_view.setPrice(it.fromPrice, it.toPrice, it.marketPrice)
                    bottom_view.setAddCredits(null)
                    return
                }
            }
            bottom_view.setPrice(pkg.from_price, pkg.to_price, pkg.market_price)
            bottom_view.setAddCredits(pkg.credits)
            return
        }


        /**
         * 加载 warm up price
         */
        fun loadWarmUpPrice(originalSellingPrice: String?, marketPrice: String?) {
            // The warm-up price shows the original selling price as both the from and the to
            // value, next to the market price.
            bottom_view.setPrice(
                originalSellingPrice,
                originalSellingPrice,
                marketPrice,
            )
            bottom_view.setAddCredits(null)
            return
        }

        fun loadPromoPrice() {
            // The request below is observed with viewLifecycleOwner, so it is not started once the
            // view lifecycle is destroyed.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            selectedPackageId?.let {
                promoPackageViewModel.getPackagePromoPrice(
                    it,
                    pickedDate
                ).observe(
                    viewLifecycleOwner, object : ObserverWithProgressView<PackagePromoPriceBean>(uiBusinessDelegator!!) {
                        override fun dealSuccess(data: PackagePromoPriceBean) {
                            super.dealSuccess(data)
                            val result = data.result
                            if (result == null) {
                                loadNormalPrice()
                                return
                            }
                            val promotionEvent = result.promotionEvent
                            // Status 5 shows the promotional price and status 4 shows the warm-up
                            // price, each only when "app" is in platforms. Any other status, a
                            // null result or a failed request falls back to the normal price.
                            if (promotionEvent?.status == 5) {
                                if (promotionEvent?.platforms?.contains("app") == true) {
                                    bottom_view.setPromotionalPrice(result.sellingPrice,result.originalSellingPrice)
                                    return
                                }
                            }

                            if (promotionEvent?.status == 4) {
                                if (promotionEvent?.platforms?.contains("app") == true) {
                                    loadWarmUpPrice(result.originalSellingPrice,result.marketPrice)
                                    return
                                }
                            }
                            loadNormalPrice()
                        }

                        override fun dealLoading() {
                            // The price area shows a loading state while the promo price request
                            // is in flight.
                            bottom_view.showPriceLoading()
                        }

                        override fun dealFailed(resource: Resource<PackagePromoPriceBean>?): Boolean {
                            loadNormalPrice()
                            return true
                        }

                        override fun dealOtherError(resource: Resource<PackagePromoPriceBean>?): Boolean {
                            loadNormalPrice()
                            return true
                        }

                    })
            }
        }

        if (pkg.promotion?.needPromotionPrice == true) {
            loadPromoPrice()
        } else {
            loadNormalPrice()
        }
    }

}
