/*
 * Shows a hotel's policy list in a bottom-sheet dialog as a vertical list of Epoxy rows. The
 * Factory packs the policies into the fragment's arguments under a string key. onViewCreated reads
 * them back into policyList and gives them to the EpoxyRecyclerView's model builder.
 * addPolicyModels then turns each policy into a run of rows chosen by its subtype: a spacer, then
 * a subtitle, a description and icon items. Create instances through newInstance, because
 * onViewCreated requires those arguments and throws without them.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.hotel_external.bean.HotelPolicy
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogChildAndBedModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogClassifyTitleModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel

class HotelCheckInPolicyDialogFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Holds the policies read from the arguments. It is assigned on every onViewCreated, so the
     * model builder always sees the list from the current arguments; reading it before the first
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var policyList: List<HotelPolicy>

    companion object Factory {
        // Stores the list as a parcelable array list, so HotelPolicy must be Parcelable. The cast
        // needs the caller's list to be an ArrayList at runtime; any other List implementation
        // makes the cast throw ClassCastException before the fragment is built.
        fun newInstance(policyList: List<HotelPolicy>): HotelCheckInPolicyDialogFragment {
            val fragment = HotelCheckInPolicyDialogFragment()
            val bundle = Bundle()
            // This key must match the one read in onViewCreated character for character, or the
            // read finds nothing and throws.
            bundle.putParcelableArrayList(
                "hotel_check_in_policy_list",
                policyList as ArrayList<HotelPolicy>
            )

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, as fragments must. The layout has to
        // contain a view with id recyclerview, because onViewCreated looks it up by that id.
        return inflater.inflate(R.layout.dialog_hotel_check_in_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are read here rather than in onCreate, so the list is refreshed whenever
        // the view is recreated. Missing arguments or a missing key both end in the
        // NullPointerException.
        policyList = (arguments?.getParcelableArrayList("hotel_check_in_policy_list")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.dravoro.hotel_external.bean.HotelPolicy>"))

        // withModels installs a builder that runs on each model build. The same controller is
        // passed for both the content and the spacers, so all rows land in one list in the order
        // they are added.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            addPolicyModels(this, policyList, this)
        }
    }

    /**
     * Adds a fixed section header, then the rows for each policy in list order, then two closing
     * spacers. Rows are added even for an empty list, so an empty list still shows the header and
     * two spacers. Ids are constants per policy subtype, so two policies of the same subtype in
     * one list produce models with equal ids.
     */
    private fun addPolicyModels(
        controller: EpoxyController,
        policies: List<HotelPolicy>,
        bottomSpaceController: EpoxyController
    ) {
        HotelInfoDialogClassifyTitleModel_().apply {
            id("policies")
            title(resources.getString(R.string.hotel_api_detail_section_title_policies))
        }.addTo(controller)
        // Subtypes not matched by any branch below are skipped silently and add no rows.
        for (policy in policies) {
            if (policy is HotelPolicy.CheckInPolicy) {
                val checkIn = policy.checkInAndOutTime.checkInTime
                val checkOut = policy.checkInAndOutTime.checkOutTime
                // The check-in and check-out row is added for every CheckInPolicy, before and
                // independent of the blank checks that follow.
                HotelInfoDialogPoliciesCheckModel_().apply {
                    id("check")
                    checkList(
                        listOf(
                            HotelInfoDialogPoliciesCheckModel.Entity(checkIn.detail, iconUrl = checkIn.iconUrl),
                            HotelInfoDialogPoliciesCheckModel.Entity(checkOut.detail, iconUrl = checkOut.iconUrl)
                        )
                    )
                }.addTo(controller)

                // A section is shown when the title or description has non-whitespace text, or
                // when the item list is non-null and non-empty. The spacer is added before the
                // section's content, so it separates this section from the rows above. For
                // example, with a blank title, a description of " ", and one item whose detail is
                // blank, the guard passes but only the spacer is added.
                if (policy.title.isNotBlank() || policy.description.isNotBlank() || !policy.itemList.isNullOrEmpty()) {
                    ActivitySpaceHolderModel().apply {
                        id("bottom_space_2")
                    }.addTo(bottomSpaceController)
                    if (policy.title.isNotBlank()) {
                        HotelInfoDialogSubtitleModel().apply {
                            id("childAndBed")
                            title(policy.title)
                        }.addTo(controller)
                    }
                    if (policy.description.isNotBlank()) {
                        HotelInfoDialogDescriptionModel().apply {
                            id("childAndBed_description")
                            describe(policy.description)
                        }.addTo(controller)
                    }
                    if (!policy.itemList.isNullOrEmpty()) {
                        // The id suffix is the item's index in the full list, so skipped items
                        // leave gaps. Items with details "A", " " and "C" give ids ending in _0
                        // and _2.
                        for ((index, item) in policy.itemList.withIndex()) {
                            if (item.detail.isNotBlank()) {
                                HotelInfoDialogPolicyItemModel().apply {
                                    id("childAndBed_description_" + index)
                                    // A null icon URL becomes an empty string, and the default
                                    // icon flag is set for every item row.
                                    url(item.iconUrl ?: "")
                                    showdefaultIcon(true)
                                    content(item.detail)
                                }.addTo(controller)
                            }
                        }
                    }
                }
            } else if (policy is HotelPolicy.ChildAndBedPolicy) {
                if (policy.title.isNotBlank() || policy.description.isNotBlank() || !policy.itemList.isNullOrEmpty()) {
                    ActivitySpaceHolderModel().apply {
                        id("bottom_space_3")
                    }.addTo(bottomSpaceController)
                    // Unlike the other subtypes, this one is handed to a single model as a whole
                    // object. Its title, description and items are therefore laid out by that
                    // model, not here.
                    HotelInfoDialogChildAndBedModel().apply {
                        id("hotelApiDetailBedsAndChildren")
                        childAndBedsPolicy(policy)
                    }.addTo(controller)
                }
            } else if (policy is HotelPolicy.BreakfastPolicy) {
                // The breakfast, pet, mandatory fee and optional fee branches repeat the check-in
                // rules. Each branch has its own guard, spacer id, subtitle, description and
                // indexed item rows, and they differ only in their id prefixes.
                if (policy.title.isNotBlank() || policy.description.isNotBlank() || !policy.itemList.isNullOrEmpty()) {
                    ActivitySpaceHolderModel().apply {
                        id("bottom_space_4")
                    }.addTo(bottomSpaceController)
                    if (policy.title.isNotBlank()) {
                        HotelInfoDialogSubtitleModel().apply {
                            id("breakfast")
                            title(policy.title)
                        }.addTo(controller)
                    }
                    if (policy.description.isNotBlank()) {
                        HotelInfoDialogDescriptionModel().apply {
                            id("breakfast_description")
                            describe(policy.description)
                        }.addTo(controller)
                    }
                    if (!policy.itemList.isNullOrEmpty()) {
                        for ((index, item) in policy.itemList.withIndex()) {
                            if (item.detail.isNotBlank()) {
                                HotelInfoDialogPolicyItemModel().apply {
                                    id("breakfast_description_" + index)
                                    url(item.iconUrl ?: "")
                                    showdefaultIcon(true)
                                    content(item.detail)
                                }.addTo(controller)
                            }
                        }
                    }
                }
            } else if (policy is HotelPolicy.PetPolicy) {
                if (policy.title.isNotBlank() || policy.description.isNotBlank() || !policy.itemList.isNullOrEmpty()) {
                    ActivitySpaceHolderModel().apply {
                        id("bottom_space_5")
                    }.addTo(bottomSpaceController)
                    if (policy.title.isNotBlank()) {
                        HotelInfoDialogSubtitleModel().apply {
                            id("pet")
                            title(policy.title)
                        }.addTo(controller)
                    }
                    if (policy.description.isNotBlank()) {
                        HotelInfoDialogDescriptionModel().apply {
                            id("pet_description")
                            describe(policy.description)
                        }.addTo(controller)
                    }
                    if (!policy.itemList.isNullOrEmpty()) {
                        for ((index, item) in policy.itemList.withIndex()) {
                            if (item.detail.isNotBlank()) {
                                HotelInfoDialogPolicyItemModel().apply {
                                    id("pet_description_" + index)
                                    url(item.iconUrl ?: "")
                                    showdefaultIcon(true)
                                    content(item.detail)
                                }.addTo(controller)
                            }
                        }
                    }
                }
            } else if (policy is HotelPolicy.MandatoryFeePolicy) {
                if (policy.title.isNotBlank() || policy.description.isNotBlank() || !policy.itemList.isNullOrEmpty()) {
                    ActivitySpaceHolderModel().apply {
                        id("bottom_space_6")
                    }.addTo(bottomSpaceController)
                    if (policy.title.isNotBlank()) {
                        HotelInfoDialogSubtitleModel().apply {
                            id("mandatoryFee")
                            title(policy.title)
                        }.addTo(controller)
                    }
                    if (policy.description.isNotBlank()) {
                        HotelInfoDialogDescriptionModel().apply {
                            id("mandatoryFee_description")
                            describe(policy.description)
                        }.addTo(controller)
                    }
                    if (!policy.itemList.isNullOrEmpty()) {
                        for ((index, item) in policy.itemList.withIndex()) {
                            if (item.detail.isNotBlank()) {
                                HotelInfoDialogPolicyItemModel().apply {
                                    id("mandatoryFee_description_" + index)
                                    url(item.iconUrl ?: "")
                                    showdefaultIcon(true)
                                    content(item.detail)
                                }.addTo(controller)
                            }
                        }
                    }
                }
            } else if (policy is HotelPolicy.OptionalFeePolicy) {
                if (policy.title.isNotBlank() || policy.description.isNotBlank() || !policy.itemList.isNullOrEmpty()) {
                    ActivitySpaceHolderModel().apply {
                        id("bottom_space_7")
                    }.addTo(bottomSpaceController)
                    if (policy.title.isNotBlank()) {
                        HotelInfoDialogSubtitleModel().apply {
                            id("optionalFee")
                            title(policy.title)
                        }.addTo(controller)
                    }
                    if (policy.description.isNotBlank()) {
                        HotelInfoDialogDescriptionModel().apply {
                            id("optionalFee_description")
                            describe(policy.description)
                        }.addTo(controller)
                    }
                    if (!policy.itemList.isNullOrEmpty()) {
                        for ((index, item) in policy.itemList.withIndex()) {
                            if (item.detail.isNotBlank()) {
                                HotelInfoDialogPolicyItemModel().apply {
                                    id("optionalFee_description_" + index)
                                    url(item.iconUrl ?: "")
                                    showdefaultIcon(true)
                                    content(item.detail)
                                }.addTo(controller)
                            }
                        }
                    }
                }
            }
        }
        // These two trailing spacers are always added last, after every policy section, whatever
        // the list holds.
        ActivitySpaceHolderModel().apply {
            id("bottom_space_8")
        }.addTo(bottomSpaceController)
        ActivitySpaceHolderModel().apply {
            id("bottom_space_9")
        }.addTo(bottomSpaceController)
    }

    /**
     * A fixed ratio of 0.8 is returned for the base class's height hook; nothing in this class
     * reads it.
     */
    override fun getHeightRatio() = 0.8f

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
