/*
 * Shows promotion packages in a fixed-height bottom sheet built with an Epoxy list. Out-of-stock
 * packages are moved to the end and disabled, and the package whose id equals selectedPackageId is
 * shown as checked. Tapping a row sends a tracker event, passes the package id to onSelect and
 * closes the sheet. If the sheet is restored from saved state, it closes at once, because the
 * no-argument constructor only supplies an empty list and a callback that does nothing.
 */
package com.ralvonex.modules.activity_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePromoPriceBean
import com.dravoro.base.business.promotion.util.PromotionUtil
import com.dravoro.string_i18n.manager.resource.getStyleString
import com.dravoro.tracker.external.KTracker

/**
 * 促销活动套餐列表弹窗
 */
class PromoPackagesBottomSheetDialogFragment(val promoPackages: List<ActivityPackagePromoPriceBean.PackagePrices>,
                                             private val selectedPackageId: Long,
                                             val outStockPackages: HashSet<String>,
                                             val onSelect: (Long) -> Unit) : FixedHeightBottomSheetDialogFragment() {

    /**
     * For the system only, when it recreates the sheet: the packages and the callback are gone
     * then, so the sheet closes.
     */
    constructor() : this(emptyList(), -1L, hashSetOf(), {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_promo_packages_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also means the close button and the list are never set up for a restored
        // sheet.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<EpoxyRecyclerView>(R.id.epoxy).withModels {
            promoPackages
                    // 缺货套餐排在最后
                    .sortedWith(Comparator { p0, p1 ->
                        val outStockOfp0 = outStockPackages.contains(p0.packageId.toString())
                        // Ids are matched as strings, so a null packageId is checked as the text
                        // "null".
                        val outStockOfp1 = outStockPackages.contains(p1.packageId.toString())
                        // The comparator only compares stock state, and sortedWith keeps the
                        // original order for equal items, so each group stays in its given order,
                        // e.g. [A out, B in, C in] becomes [B, C, A].
                        when {
                          outStockOfp0 && outStockOfp1 -> 0
                          outStockOfp0 -> 1
                          outStockOfp1 -> -1
                          else -> 0
                        }
                    })
                    .forEach { airBean ->
                add(PromoPackageModel()
                        .id("packagePromotion", airBean.packageId.toString())
                        .packageName(context.getStyleString(R.string._16577, placeHolder2ParamsMap = mapOf("0" to (airBean.index + 1))))
                        .discountTag(PromotionUtil.formatDiscount(airBean.discount))
                        .attrNames(airBean.packageName)
                        .sellingPrice(airBean.sellingPrice)
                        .marketPrice(airBean.originalSellingPrice)
                        .enable(!outStockPackages.contains(airBean.packageId.toString()))
                        .checked(airBean.packageId != null && airBean.packageId == selectedPackageId)
                        .onClick {
                            // The event is logged first, then the callback runs, and the sheet
                            // closes only after that.
                            KTracker.triggerCustomEvent("Activity.SelectPackage.PackageType", "PromoTag", true)
                            // A package with a null id is reported as -1, which matches the id the
                            // no-argument constructor uses for "no selection".
                            onSelect(airBean.packageId ?: -1);
                            dismiss()
                        })
            }

        }
    }

    /**
     * Both sheets in this package use the same 0.9 ratio for the base fragment's fixed height.
     */
    override fun getHeightRatio(): Float {
        return 0.9f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
