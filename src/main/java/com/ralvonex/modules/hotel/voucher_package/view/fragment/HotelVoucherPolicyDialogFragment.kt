/*
 * Shows a hotel voucher's policies in a bottom sheet built from Epoxy models. newInstance stores
 * the policy info as a Parcelable argument, and onViewCreated reads it back before building the
 * models. The model list starts with one section header model, followed by up to six policy
 * sections in a fixed order. Each section goes through addPolicyItems, which adds an optional
 * subtitle, an optional description and one row for each non-blank content entry, then adds a
 * spacer.
 */
package com.ralvonex.modules.hotel.voucher_package.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.hotel_external.bean.HotelPolicyItem
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.voucher_package.model.PolicySectionEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherPolicyInfo

class HotelVoucherPolicyDialogFragment : FixedHeightBottomSheetDialogFragment() {

    private var voucherPolicy: HotelVoucherPolicyInfo? = null

    /**
     * Both models and controller receive the same controller from withModels, so every model added
     * here lands in one list in call order. The itemId section key prefixes each id so models from
     * different sections stay apart.
     */
    private fun addPolicyItems(models: EpoxyController, itemId: String, hotelPolicy: HotelPolicyItem, controller: EpoxyController) {
        // A section with no title, no detail and no content entries adds nothing at all, not even
        // the trailing spacer.
        if (hotelPolicy.title.isBlank() && hotelPolicy.detail.isBlank() && hotelPolicy.contentList.isNullOrEmpty()) {
            return
        }

        if (!hotelPolicy.title.isBlank()) {
            models.add(HotelInfoDialogSubtitleModel().apply {
                // The id combines the section key, the title and the policy's toString, so two
                // sections with the same title still get different ids.
                id(itemId + hotelPolicy.title + hotelPolicy.toString())
                title(hotelPolicy.title)
            })
        }
        if (!hotelPolicy.detail.isBlank()) {
            models.add(HotelInfoDialogDescriptionModel().apply {
                id(itemId + hotelPolicy.detail + hotelPolicy.toString())
                describe(hotelPolicy.detail)
            })
        }

        val list = hotelPolicy.contentList
        if (list != null && list.isNotEmpty()) {
            // Content entries with a blank detail are skipped, but the index still counts them.
            // With entries blank, "A", "B", the rows get ids ending in 1 and 2.
            list.forEachIndexed { index, item ->
                if (!item.detail.isBlank()) {
                    // A null iconUrl becomes an empty string, and showdefaultIcon(true) is set on
                    // every row regardless of the url.
                    val icon = item.iconUrl  ?: ""

                    models.add(HotelInfoDialogPolicyItemModel().apply {
                        id(itemId + hotelPolicy.detail + index)
                        url(icon)
                        showdefaultIcon(true)
                        content(item.detail)
                    })
                }
            }
        }

        // Every non-empty section adds a spacer whose id includes the section key, so each
        // section's spacer has its own id.
        ActivitySpaceHolderModel().id("bottom_space_8" + itemId).addTo(controller)
    }

    companion object {
        fun newInstance(voucherPolicy: HotelVoucherPolicyInfo): HotelVoucherPolicyDialogFragment {
            val fragment = HotelVoucherPolicyDialogFragment()
            val bundle = Bundle()
            // This key must match the one read in onViewCreated, or the policy comes back null and
            // only the header shows.
            bundle.putParcelable("hotel_voucher_in_policy", voucherPolicy)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getHeightRatio(): Float {
        // Returns the height ratio that the FixedHeightBottomSheetDialogFragment base requests
        // through this override.
        return 0.8f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_hotel_check_in_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are read here rather than in onCreate, so every view recreation reads them
        // again. A missing argument leaves voucherPolicy null, and each section block below is
        // then skipped.
        voucherPolicy = arguments?.getParcelable("hotel_voucher_in_policy")
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            add(PolicySectionEpoxyModel().apply {
                id("policies")
                title(getString(R.string.hotel_voucher_order_policy))
                paddingBottom(4)
            })
            // The order of these blocks sets the on-screen order. Each block runs only when its
            // policy field is non-null.
            voucherPolicy?.bookingInfoPolicy?.let {
                addPolicyItems(this, "bookingInfoPolicy", it, this@withModels)
            }
            voucherPolicy?.validDatePolicy?.let {
                addPolicyItems(this, "validDatePolicy", it, this@withModels)
            }
            voucherPolicy?.nonValidDatePolicy?.let {
                addPolicyItems(this, "nonValidDatePolicy", it, this@withModels)
            }
            voucherPolicy?.cancelPolicy?.let {
                addPolicyItems(this, "cancelPolicy", it, this@withModels)
            }
            voucherPolicy?.freeText?.let {
                addPolicyItems(this, "freeText", it, this@withModels)
            }
            voucherPolicy?.otherFeePolicy?.let {
                addPolicyItems(this, "otherFeePolicy", it, this@withModels)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
