/*
 * Shows a hotel's facilities, policies and description in one bottom sheet as a single Epoxy list,
 * with a tab bar above it. newInstance stores a HotelDetailVariant list and a starting tab index
 * in the arguments, and onViewCreated reads them back. extractVariantParts then sorts the variants
 * into three fields, and the model build adds each non-empty section, each opened by a
 * HotelInfoDialogClassifyTitleModel_ header. After every build, a listener records each header's
 * order and adapter position in tabTitlePositonMap. Scrolling reads that map to highlight a tab,
 * and tapping a tab reads it to jump to a section. The confirm button asks the activity's view
 * model to scroll to the room section and then dismisses the sheet.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelFacilityClassify
import com.dravoro.hotel_external.bean.HotelPolicy
import com.dravoro.hotel_external.bean.HotelRecommendDetailInfo
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelDetailPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.AmenitiesModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogChildAndBedModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.FacilityHeaderModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelFacilityEpoxyModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.PicModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogClassifyTitleModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel

/**
 * The ratio, layout and themed inflater are set in this class; the sections come only from the
 * parcelable variant list passed through newInstance.
 */
class HotelDetailInfoDialogFragment : FixedHeightBottomSheetDialogFragment() {

    override fun getHeightRatio(): Float {
        return 0.8f
    }

    /**
     * Set from the arguments in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException, as with every lateinit here.
     */
    private lateinit var variantList: List<HotelDetailVariant>

    /**
     * A tab index, not an adapter position: it is matched against the keys of tabTitlePositonMap,
     * so 0 means the first section header in the list.
     */
    private var initPosition: Int = 0


    /**
     * These three are assigned only by extractVariantParts, and the model build reads all three,
     * so a non-empty variant list must carry a facility part, a policy part and a recommend part.
     */
    private lateinit var facilityClassifyList: List<HotelFacilityClassify>
    private lateinit var policyList: List<HotelPolicy>
    private lateinit var recommendDetailInfo: HotelRecommendDetailInfo
    /**
     * Section titles in the order the build adds them (facilities, policies, description), handed
     * to the tab bar so tab index matches header order.
     */
    private var tabTitleList: ArrayList<String> = arrayListOf<String>()
    /**
     * Key is the tab index; value pairs the header title with that header's adapter position;
     * filled by the model build listener.
     */
    private var tabTitlePositonMap = mutableMapOf<Int, Pair<String, Int>>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wrapping the activity in AppTheme makes the layout's theme attributes resolve against
        // R.style.AppTheme rather than the dialog's own theme.
        val localInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
        return localInflater.inflate(R.layout.dialog_hotel_api_detail_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the key is absent, the null result fails this cast to a non-null List and throws.
        variantList = arguments?.getParcelableArrayList<HotelDetailVariant>("hotel_detail_variant_list") as List<HotelDetailVariant>

        // Falls back to the first tab when no index was passed.
        this.initPosition = arguments?.getInt("hotel_detail_dialog_initposition") ?: 0


        // With no variants, nothing below runs: no models, no tab setup and no click handlers, so
        // the sheet shows only the inflated layout.
        if (variantList.isEmpty())
            return

        // Must run before withModels, because the builder lambda reads the three fields this
        // fills.
        extractVariantParts(variantList)
        // The lambda is the model builder, rerun on each model build; the section order here fixes
        // the tab order and header indices.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {

            if (facilityClassifyList.isNotEmpty()) {
                tabTitleList.add(resources.getString(R.string.hotel_api_detail_section_title_faclities_and_services))
                addFacilitiesSection(this, facilityClassifyList, this)
            }

            if (policyList.isNotEmpty()) {
                tabTitleList.add(resources.getString(R.string.hotel_api_detail_section_title_policies))
                addPoliciesSection(this, policyList, this)
            }

            // Same blank check as the first line of addDescriptionSection, kept here so no title
            // is added for a section that adds no models.
            if (!recommendDetailInfo.recommend.isNullOrBlank()) {
                tabTitleList.add(resources.getString(R.string.hotel_api_detail_section_title_description))
                addDescriptionSection(this, recommendDetailInfo, this)
            }


            // This runs after each model build, when the adapter holds the final list. The map key
            // is the order in which HotelInfoDialogClassifyTitleModel_ items appear. The value pairs
            // the title with its adapter position. For example, if the policy header sits at adapter
            // position 7 and is the second title, the entry is 1 -> (title, 7).
            addModelBuildListener {
                // The models as the adapter holds them after this build, so positions found here
                // are real adapter positions.
                val itemList = this.adapter.copyOfModels

                // indexOf gives each header's position in the full list, while forEachIndexed
                // numbers only the headers, giving the tab index.
                itemList
                        .filterIsInstance<HotelInfoDialogClassifyTitleModel_>()
                        .forEachIndexed { index, tabTitleModel ->
                            tabTitlePositonMap[index] = Pair(tabTitleModel.title, itemList.indexOf(tabTitleModel))

                        }
            }
        }


        // The tab bar is set up from whatever titles are in the list at this point; with none it
        // is hidden entirely.
        if (tabTitleList.isNotEmpty()) {
            requireView().findViewById<TopNavigationTabLayout>(R.id.tab_bar).setupTabs(tabTitleList)
        } else {
            requireView().findViewById<ViewGroup>(R.id.tab_bar).visibility = View.GONE
        }

        // A tab is selected only when a section header is exactly the first visible item;
        // scrolling through the rows between headers leaves the current tab as it is. With the map
        // entry 1 -> (title, 7), the second tab is selected once item 7 reaches the top.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                tabTitlePositonMap.toList().firstOrNull { it.second.second == (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() }?.let {
                    requireView().findViewById<TopNavigationTabLayout>(R.id.tab_bar).selectTab(it.first, false)
                }
            }
        })


        // The callback receives a tab title and looks up the matching header; offset 0 puts that
        // header at the top. If two headers shared a title, the first map entry would win.
        requireView().findViewById<TopNavigationTabLayout>(R.id.tab_bar).setExpandButtonVisible(false)
        requireView().findViewById<TopNavigationTabLayout>(R.id.tab_bar).setTabSelectedCallback {
            tabTitlePositonMap.toList().firstOrNull { pair -> pair.second.first == it }?.let { targetPair ->
                (requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(targetPair.second.second, 0)
            }
        }

        // Opens on the tab asked for by the caller; when the map has no key equal to initPosition,
        // for example an index past the last section, neither the scroll nor the tab selection
        // happens.
        tabTitlePositonMap.toList().firstOrNull { (i, _) -> i == initPosition }?.let { targetPair ->
            (requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(targetPair.second.second, 0)
            requireView().findViewById<TopNavigationTabLayout>(R.id.tab_bar).selectTab(targetPair.first)
        }

        requireView().findViewById<LinearLayout>(R.id.confirm_container).setOnClickListener {
            // activityViewModels gives the view model scoped to the host HotelDetailPageActivity,
            // so the request reaches the page behind the sheet; the request is made before the
            // dismiss.
            activityViewModels<HotelDetailPageActivity.HotelDetailViewModel>().value.requestScrollToRoomSection()
            this.dismiss()
        }
    }

    /**
     * Adds the description header, an optional picture, the recommend text and a spacer. The
     * caller passes the same controller for both controller parameters.
     */
    private fun addDescriptionSection(controller: EpoxyController, recommendDetailInfo: HotelRecommendDetailInfo, async_epoxy_controller: EpoxyController) {

        // A blank recommend adds nothing at all, not even the header, matching the check in the
        // model builder.
        if (recommendDetailInfo.recommend.isNullOrBlank()) return
        HotelInfoDialogClassifyTitleModel_().id("description")
                .title(resources.getString(R.string.hotel_api_detail_section_title_description))
                .addTo(controller)

        if (!TextUtils.isEmpty(recommendDetailInfo.picUrl)) {

            // TextUtils.isEmpty is true for null, so picUrl is non-null here and the elvis only
            // satisfies the type.
            PicModel_().id("description_picUrl").url(recommendDetailInfo.picUrl ?: "").addTo(controller)

        }

        // Always true at this point, since a blank recommend already returned above.
        if (!TextUtils.isEmpty(recommendDetailInfo.recommend)) {

            HotelInfoDialogDescriptionModel().id("description_recommend").describe(recommendDetailInfo.recommend).addTo(controller)

        }

        ActivitySpaceHolderModel().id("bottom_space_10").addTo(async_epoxy_controller)


    }


    /**
     * Adds the policies header, then rows for each policy by subtype, then two spacers and the
     * "section_2" divider.
     */
    private fun addPoliciesSection(controller: EpoxyController, policyList: List<HotelPolicy>, epoxyController: EpoxyController) {

        HotelInfoDialogClassifyTitleModel_()
                .id("policies")
                .title(resources.getString(R.string.hotel_api_detail_section_title_policies))
                .addTo(controller)

        // Each subtype uses fixed model ids, and Epoxy needs distinct ids within a build, so
        // policyList is expected to hold at most one policy of each kind.
        policyList.forEach {


            // The when has no else branch, so a subtype not listed adds no rows.
            when (it) {
                is HotelPolicy.CheckInPolicy -> {
                    val checkin = it.checkInAndOutTime.checkInTime
                    val checkout = it.checkInAndOutTime.checkOutTime

                    // Check-in and check-out times are shown whenever a CheckInPolicy exists, even
                    // when its title, description and items are all empty.
                    HotelInfoDialogPoliciesCheckModel_()
                            .id("check")
                            .checkList(listOf(
                                    HotelInfoDialogPoliciesCheckModel.Entity(checkin.detail, iconUrl = checkin.iconUrl),
                                    HotelInfoDialogPoliciesCheckModel.Entity(checkout.detail, iconUrl = checkout.iconUrl)
                            ))
                            .addTo(controller)

                    // The empty branch skips the spacer and extra rows only when the title, the
                    // description and the item list are all empty.
                    if (it.title.isBlank() && it.description.isBlank() && it.itemList.isNullOrEmpty()) {
                    } else {
                        ActivitySpaceHolderModel().id("bottom_space_check_in").addTo(epoxyController)

                        if (!it.title.isBlank())
                            HotelInfoDialogSubtitleModel().id("childAndBed")
                                    .title(it.title)
                                    .addTo(controller)

                        //描述
                        if (!it.description.isBlank())
                            HotelInfoDialogDescriptionModel().id("childAndBed_description").describe(it.description).addTo(controller)

                        //列表
                        if (!it.itemList.isNullOrEmpty())
                            // Ids use the item's index in the full list, so skipping blank details
                            // leaves gaps rather than renumbering. Items 0 and 2 with a blank item
                            // 1 give ids childAndBed_description_0 and childAndBed_description_2.
                            it.itemList.forEachIndexed { index, policyDetailItem ->
                                if (!policyDetailItem.detail.isBlank())
                                    HotelInfoDialogPolicyItemModel().id("childAndBed_description_$index")
                                            .url(policyDetailItem.iconUrl ?: "")
                                            .showdefaultIcon(true)
                                            .content(policyDetailItem.detail)
                                            .addTo(controller)
                            }
                    }


                }

                is HotelPolicy.ChildAndBedPolicy -> {
                    if (it.title.isBlank() && it.description.isBlank() && it.itemList.isNullOrEmpty()) {
                    } else {
                        ActivitySpaceHolderModel().id("bottom_space_3").addTo(epoxyController)
                        // Unlike the other kinds, the whole policy goes to one model, which lays
                        // out its own title, description and items.
                        HotelInfoDialogChildAndBedModel().id("hotelApiDetailBedsAndChildren").childAndBedsPolicy(it).addTo(controller)
                    }
                }
                is HotelPolicy.BreakfastPolicy -> {
                    if (it.title.isBlank() && it.description.isBlank() && it.itemList.isNullOrEmpty()) {
                    } else {
                        ActivitySpaceHolderModel().id("bottom_space_4").addTo(epoxyController)
                        if (!it.title.isBlank())
                            HotelInfoDialogSubtitleModel().id("breakfast")
                                    .title(it.title)
                                    .addTo(controller)

                        //描述
                        if (!it.description.isBlank())
                            HotelInfoDialogDescriptionModel().id("breakfast_description").describe(it.description).addTo(controller)

                        //列表
                        if (!it.itemList.isNullOrEmpty())
                            // Each kind uses its own id prefix, so item rows from different
                            // policies never share an id even when their indices match.
                            it.itemList.forEachIndexed { index, policyDetailItem ->
                                if (!policyDetailItem.detail.isBlank())
                                    HotelInfoDialogPolicyItemModel().id("breakfast_description_$index")
                                            .url(policyDetailItem.iconUrl ?: "")
                                            .showdefaultIcon(true)
                                            .content(policyDetailItem.detail)
                                            .addTo(controller)
                            }
                    }
                }
                is HotelPolicy.PetPolicy -> {
                    if (it.title.isBlank() && it.description.isBlank() && it.itemList.isNullOrEmpty()) {
                    } else {
                        ActivitySpaceHolderModel().id("bottom_space_5").addTo(epoxyController)
                        if (!it.title.isBlank())
                            HotelInfoDialogSubtitleModel().id("pet")
                                    .title(it.title)
                                    .addTo(controller)

                        //描述
                        if (!it.description.isBlank())
                            HotelInfoDialogDescriptionModel().id("pet_description").describe(it.description).addTo(controller)

                        //列表
                        if (!it.itemList.isNullOrEmpty())
                            it.itemList.forEachIndexed { index, policyDetailItem ->
                                if (!policyDetailItem.detail.isBlank())
                                    HotelInfoDialogPolicyItemModel().id("pet_description_$index")
                                            .url(policyDetailItem.iconUrl ?: "")
                                            .showdefaultIcon(true)
                                            .content(policyDetailItem.detail)
                                            .addTo(controller)
                            }
                    }
                }
                is HotelPolicy.MandatoryFeePolicy -> {
                    if (it.title.isBlank() && it.description.isBlank() && it.itemList.isNullOrEmpty()) {
                    } else {
                        ActivitySpaceHolderModel().id("bottom_space_6").addTo(epoxyController)
                        if (!it.title.isBlank())
                            HotelInfoDialogSubtitleModel().id("mandatoryFee")
                                    .title(it.title)
                                    .addTo(controller)

                        //描述
                        if (!it.description.isBlank())
                            HotelInfoDialogDescriptionModel().id("mandatoryFee_description").describe(it.description).addTo(controller)

                        //列表
                        if (!it.itemList.isNullOrEmpty())
                            it.itemList.forEachIndexed { index, policyDetailItem ->
                                if (!policyDetailItem.detail.isBlank())
                                    HotelInfoDialogPolicyItemModel().id("mandatoryFee_description_$index")
                                            .url(policyDetailItem.iconUrl ?: "")
                                            .showdefaultIcon(true)
                                            .content(policyDetailItem.detail)
                                            .addTo(controller)
                            }
                    }
                }
                is HotelPolicy.OptionalFeePolicy -> {
                    if (it.title.isBlank() && it.description.isBlank() && it.itemList.isNullOrEmpty()) {
                    } else {
                        ActivitySpaceHolderModel().id("bottom_space_7").addTo(epoxyController)
                        if (!it.title.isBlank())
                            HotelInfoDialogSubtitleModel().id("optionalFee")
                                    .title(it.title)
                                    .addTo(controller)

                        //描述
                        if (!it.description.isBlank())
                            HotelInfoDialogDescriptionModel().id("optionalFee_description").describe(it.description).addTo(controller)

                        //列表
                        if (!it.itemList.isNullOrEmpty())
                            it.itemList.forEachIndexed { index, policyDetailItem ->
                                if (!policyDetailItem.detail.isBlank())
                                    HotelInfoDialogPolicyItemModel().id("optionalFee_description_$index")
                                            .url(policyDetailItem.iconUrl ?: "")
                                            .showdefaultIcon(true)
                                            .content(policyDetailItem.detail)
                                            .addTo(controller)
                            }
                    }
                }
            }
        }

        // Trailing space and a divider close the section and separate it from the description that
        // may follow.
        ActivitySpaceHolderModel().id("bottom_space_8").addTo(epoxyController)
        ActivitySpaceHolderModel().id("bottom_space_9").addTo(epoxyController)
        DividerModel().id("section_2").addTo(controller)

    }

    /**
     * The first group is drawn as an amenities block; each later group gets an optional header and
     * one row per named facility; spacers and the "section_1" divider follow.
     */
    private fun addFacilitiesSection(controller: EpoxyController, facilityClassifyList: List<HotelFacilityClassify>, epoxyController: EpoxyController) {

        if (facilityClassifyList.isEmpty())
            return

        HotelInfoDialogClassifyTitleModel_()
                .id("facilities")
                .title(resources.getString(R.string.hotel_api_detail_section_title_faclities_and_services)).addTo(controller)

        // True once anything has been drawn under the section title; only the first
        // FacilityHeaderModel_ drawn before that gets header(true). If group 0 is empty, the first
        // named later group gets header(true); if group 0 is shown, every later header gets false.
        var flag = false
        //第0个为Primary，专门摆放在顶部
        if (facilityClassifyList[0].facilityList.isNullOrEmpty().not()) {
            AmenitiesModel_()
                    .id("amenities")
                    .title(facilityClassifyList[0].displayName)
                    .facilityList(facilityClassifyList[0].facilityList)
                    .addTo(controller)
            flag = true
        }

        if (facilityClassifyList.size > 1) {
            // forEachIndexed counts within the sublist, so the group at list position 2 gets index
            // 1 and header id facilities_1.
            facilityClassifyList.subList(1, facilityClassifyList.size).forEachIndexed { index, _hotelFacilityEntity ->


                if (_hotelFacilityEntity.displayName.isNullOrBlank().not()
                ) {
                    FacilityHeaderModel_()
                            .id("facilities_$index")
                            .title(_hotelFacilityEntity.displayName)
                            .header(!flag)
                            .addTo(controller)
                    flag = true
                }

                // index2 restarts for every group, so facility ids also carry the group index.
                _hotelFacilityEntity.facilityList.forEachIndexed { index2, facilities ->
                    if (facilities.name.isNullOrBlank().not()
                    ) {
                        HotelFacilityEpoxyModel_()
                                .id("facilities_${index}_$index2")
                                .hotelFacility(facilities)
                                .addTo(controller)

                    }
                }
            }
        }


        // Four spacers and a divider close the section before the policies header.
        ActivitySpaceHolderModel().id("bottom_space_1").addTo(epoxyController)
        ActivitySpaceHolderModel().id("bottom_space_2").addTo(epoxyController)
        ActivitySpaceHolderModel().id("bottom_space_facilities_3").addTo(epoxyController)
        ActivitySpaceHolderModel().id("bottom_space_facilities_4").addTo(epoxyController)
        DividerModel().id("section_1").addTo(controller)
    }

    /**
     * Later variants of a kind overwrite earlier ones, and variant kinds other than these three
     * are ignored.
     */
    private fun extractVariantParts(variantList: List<HotelDetailVariant>) {
        variantList.forEach { hotelDetailVariant ->
            when (hotelDetailVariant) {
                is HotelDetailVariant.HotelFacilityListPart -> {
                    this.facilityClassifyList = hotelDetailVariant.facilityClassifyList
                }
                is HotelDetailVariant.HotelPolicyListPart -> {
                    this.policyList = hotelDetailVariant.policyList
                }
                is HotelDetailVariant.HotelRecommendPart -> {
                    this.recommendDetailInfo = hotelDetailVariant.recommendDetailInfo
                }
                else -> Unit
            }
        }
    }

    /**
     * Only calls the base class; no view references are held in fields to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * initPosition is a tab index as read in onViewCreated. The list must really be an
         * ArrayList, since the cast below throws ClassCastException for other List types.
         */
        fun newInstance(hotelDetailVariant: List<HotelDetailVariant>, initPosition: Int): HotelDetailInfoDialogFragment {

            return HotelDetailInfoDialogFragment().apply {
                arguments = Bundle().also {
                    it.putParcelableArrayList("hotel_detail_variant_list", hotelDetailVariant as ArrayList<HotelDetailVariant>)
                    it.putInt("hotel_detail_dialog_initposition", initPosition)
                }
            }
        }
    }


}
