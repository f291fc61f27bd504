/*
 * Shows a hotel's cancellation policy in a bottom sheet that is filled with Epoxy models.
 * newInstance puts the HotelPolicyItem into the fragment arguments. onCreateView inflates the
 * shared policy layout. onViewCreated reads the policy back and hands it to buildPolicyModels,
 * which adds a title section, an optional description, one row for each non-blank content entry
 * and two trailing spacers.
 */
package com.ralvonex.modules.hotel.voucher_package.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.hotel_external.bean.HotelPolicyItem
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.voucher_package.model.PolicySectionEpoxyModel

internal class HotelCancelPolicyDialogFragment : FixedHeightBottomSheetDialogFragment() {

    companion object {
        /**
         * newInstance writes the policy under this key and onViewCreated reads it back, so both
         * sides must use the same constant.
         */
        private const val KEY_INFO_TYPE = "hotel_voucher_cancel_policy"

        /**
         * The policy travels in the arguments Bundle rather than a constructor, so a fragment
         * rebuilt by the system still has it.
         */
        fun newInstance(cancelPolicy: HotelPolicyItem): HotelCancelPolicyDialogFragment {
            val args = Bundle()
            args.putParcelable(KEY_INFO_TYPE, cancelPolicy)
            val fragment = HotelCancelPolicyDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_hotel_check_in_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside withModels the receiver is the EpoxyController; if the arguments hold no policy,
        // no models are added and the list stays empty.
        this.view!!.findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            arguments?.getParcelable<HotelPolicyItem>(KEY_INFO_TYPE)?.let { policy->
                buildPolicyModels(this, policy)
            }
        }
    }

    override fun getHeightRatio(): Float {
        return 0.90f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Model ids must be unique within one controller pass, which is why each row gets its own
     * fixed or indexed id.
     */
    private fun buildPolicyModels(controller: EpoxyController, item: HotelPolicyItem) {
        PolicySectionEpoxyModel().apply {
            id("cancelPolicies")
            title(item.title)
            sectionPaddingBottom(15f)
            controller.add(this)
        }
        // The whole block is skipped when the detail is blank and contentList is null or empty.
        if(item.detail.isNotBlank() || item.contentList?.isNotEmpty() == true){
            if(item.detail.isNotBlank()){
                HotelInfoDialogDescriptionModel().apply {
                    id("cancelPolicies.detail")
                    describe(item.detail ?: "")
                    controller.add(this)
                }
            }
            // Entries with a blank detail are skipped, but the index still counts them, so entries
            // 0 and 2 yield ids description_0 and description_2.
            item.contentList?.forEachIndexed { index, it ->
                if (it.detail.isNotBlank()) {
                    HotelInfoDialogPolicyItemModel().apply {
                        id("cancelPolicies.description_$index")
                        url("")
                        showdefaultIcon(true)
                        content(it.detail)
                        controller.add(this)
                    }
                }
            }

        }
        // The two spacers are added whatever the content, with distinct ids so Epoxy can tell them
        // apart.
        ActivitySpaceHolderModel().id("bottom_space_2").addTo(controller)
        ActivitySpaceHolderModel().id("bottom_space_3").addTo(controller)
    }
}
