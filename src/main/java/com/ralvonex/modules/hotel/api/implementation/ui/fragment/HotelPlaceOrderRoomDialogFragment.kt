/*
 * Shows a bottom sheet with the details of a hotel room that is being booked, built from a
 * pre-booking info object, a price info object and a flag for showing the price. newInstance packs
 * these into the fragment arguments, and onViewCreated reads them back into the three fields
 * before anything else runs. The rest of onViewCreated fills an Epoxy recycler through withModels,
 * toggles the bottom price bar, makes the confirm button dismiss the sheet and writes the price
 * text. The model build callback and topLabelEntities read only the fields, so they see nulls
 * until the arguments have been read.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelPolicy
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SrvInfoModel
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.SpaceViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelFacilityEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelPlaceOrderDialogPoliciesCheckModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelPlaceOrderDialogPoliciesCheckModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomServiceModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.SpecialOfferModel
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.dravoro.ui.color.getColorFromAttr
class HotelPlaceOrderRoomDialogFragment : FixedHeightBottomSheetDialogFragment() {

    companion object {

        /**
         * Arguments are used instead of constructor parameters so the system can rebuild the
         * fragment with the same data; showPrice defaults to true, so callers only pass it to hide
         * the price bar.
         */
        fun newInstance(
                preBookingInfo: HotelPreBookingInfo,
                currentPriceInfo: HotelRoomPricesInfo,
                showPrice: Boolean = true): HotelPlaceOrderRoomDialogFragment {
            return HotelPlaceOrderRoomDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_HOTEL_ROOM_INFO, preBookingInfo)
                    putBoolean(KEY_SHOW_PRICE_INFO, showPrice)
                    putParcelable(KEY_HOTEL_PRICE_INFO, currentPriceInfo)
                }
            }
        }

        /**
         * newInstance and onViewCreated share these keys; renaming one side alone leaves the
         * matching field null or at its default.
         */
        private const val KEY_HOTEL_ROOM_INFO = "hotel_room_info"
        private const val KEY_HOTEL_PRICE_INFO = "hotel_price_info"
        private const val KEY_SHOW_PRICE_INFO = "show_price"
    }

    /**
     * Stays null until onViewCreated reads the arguments, and stays null if the caller never
     * supplied it, so every use goes through safe calls.
     */
    private var preBookingInfo: HotelPreBookingInfo? = null

    private var currentPriceInfo: HotelRoomPricesInfo? = null

    private var showPrice = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.dialog_hotel_api_detail_quotation,
                container,
                false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preBookingInfo = arguments?.getParcelable(KEY_HOTEL_ROOM_INFO)
        currentPriceInfo = arguments?.getParcelable(KEY_HOTEL_PRICE_INFO)
        // Bundle.getBoolean returns false for a missing key, so the true fallback applies only
        // when the arguments bundle itself is null.
        showPrice = arguments?.getBoolean(KEY_SHOW_PRICE_INFO) ?: true
        // A space is put before the per-night unit so it does not run into the price text next to
        // it.
        requireView().findViewById<TextView>(R.id.unit).text = " " + resources.getString(R.string.hotel_api_detail_room_card_per_night)
        // Models are added in the order they appear in the list, and each id within one build must
        // be unique, which is why every spacer and every looped row carries its own id.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            preBookingInfo?.baseRoomInfo?.roomName?.let {
                HotelInfoDialogSubtitleModel()
                        .id("room_title")
                        .title(it).textSize(20f)
                        .addTo(this)
            }
            ActivitySpaceHolderModel().id("bottom_space_1").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_2").addTo(this)
            // topLabelEntities is read here at build time, so it reflects currentPriceInfo as
            // loaded in onViewCreated.
            if (topLabelEntities.isNotEmpty()) {
                HotelPlaceOrderDialogPoliciesCheckModel_()
                        .id("hotelPlaceOrderDialogPoliciesCheck")
                        .checkList(topLabelEntities).addTo(this)
            }

            // The special offer row is added only when the price info has an offer; tapping one of
            // its images opens the gallery at the tapped position.
            currentPriceInfo?.specialOffer?.let {
                SpecialOfferModel().id("specialOffer")
                        .specialOffer(it).imageClickListener { position, images ->
                            activity?.apply {
                                // Each image URL is wrapped in an Image object so the gallery page
                                // can take it as its start parameter.
                                val imagesList =
                                        ImageGalleryStartParam(images?.map { url -> Image().apply { image_url = url } } as ArrayList<Image>, position,
                                                11, true, 14)
                                val request = StartPageConfig.with(this, "imageGallery/view")
                                        .startParam(imagesList)
                                        .enterAnim(R.anim.activity_image_gallery_enter)
                                        .exitAnim(0)
                                        .build()
                                KRouter.get().startPage(request)
                            }

                        }
                        .addTo(this)
            }
            // Labels at index 0 to 2 belong to the top check list, and this section shows only the
            // labels from index 3 on; with five labels, labels 3 and 4 show here.
            val otherLabel = currentPriceInfo?.allLabelList
            if (!otherLabel.isNullOrEmpty() && otherLabel.size > 3) {
                // forEachIndexed counts from zero inside the sublist, so the rows for label 3 get
                // the ids title_0 and description_0.
                otherLabel.subList(3, otherLabel.size).takeIf {
                    it.isNotEmpty()
                }?.forEachIndexed { index, labelInfo ->
                    if (!labelInfo.description.isNullOrBlank()) {
                        if (labelInfo.name.isNotBlank()) {
                            HotelInfoDialogSubtitleModel()
                                    .id("title_$index")
                                    .title(labelInfo.name)
                                    .addTo(this)
                        }

                        HotelInfoDialogDescriptionModel()
                                .id("description_$index")
                                .describe(labelInfo.description)
                                .addTo(this)
                    }
                    // Content items are handled separately from the description check, and blank
                    // entries are skipped; the id joins the label index and the item index so
                    // items of different labels do not clash.
                    if (labelInfo.contentList?.isNotEmpty() == true) {
                        labelInfo.contentList.forEachIndexed { contentListIndex, content ->
                            if (content.isNotBlank()) {
                                HotelInfoDialogPolicyItemModel()
                                        .id("pet_description_${index}_$contentListIndex")
                                        .url("")
                                        .showdefaultIcon(true)
                                        .content(content)
                                        .addTo(this)
                            }
                        }
                    }
                }
            }

            // The spacer is added whether or not any policy follows.
            val policy = preBookingInfo?.baseRoomInfo?.policyInfo
            ActivitySpaceHolderModel().id("bottom_space_10").addTo(this)

            // Only the first check-in policy in the list is used; any others are ignored.
            policy?.filterIsInstance<HotelPolicy.CheckInPolicy>()?.firstOrNull()?.let { checkInPolicy ->
                val checkInAndOutTime = checkInPolicy.checkInAndOutTime
                val checkInTime = checkInAndOutTime.checkInTime
                val checkOutTime = checkInAndOutTime.checkOutTime
                // If at least one of the two times has a non-blank detail, the row is added and it
                // holds both entries, so one entry can be blank.
                if (checkInTime.detail.isNotBlank() || checkOutTime.detail.isNotBlank()) {
                    HotelInfoDialogPoliciesCheckModel_()
                            .id("check")
                            .checkList(
                                    listOf(HotelInfoDialogPoliciesCheckModel.Entity(checkInTime.detail,
                                            iconUrl = checkInTime.iconUrl),
                                            HotelInfoDialogPoliciesCheckModel.Entity(checkOutTime.detail,
                                                    iconUrl = checkOutTime.iconUrl))
                            )
                            .addTo(this)
                }


                // These three flags are computed once, then used both to decide on the leading
                // spacer and to decide which of the title, description and item rows to add.
                val noBlankTitle = checkInPolicy.title.isNotBlank()
                val noBlankDescription = checkInPolicy.description.isNotBlank()
                val noBlankItemList = checkInPolicy.itemList?.isNotEmpty() == true
                // The spacer appears only when at least one of the rows below will be drawn, which
                // avoids an empty gap.
                if (noBlankTitle || noBlankDescription || noBlankItemList) {
                    ActivitySpaceHolderModel().id("bottom_space_9").addTo(this)
                }
                if (noBlankTitle) {
                    HotelInfoDialogSubtitleModel()
                            .id("childAndBed")
                            .title(checkInPolicy.title)
                            .addTo(this)
                }
                if (noBlankDescription) {
                    HotelInfoDialogDescriptionModel()
                            .id("childAndBed_description")
                            .describe(checkInPolicy.description)
                            .addTo(this)
                }
                if (noBlankItemList) {
                    // Items with a blank detail are skipped, but they keep their index, so the ids
                    // can have gaps; a missing icon URL becomes an empty string.
                    checkInPolicy.itemList?.forEachIndexed { itemIndex, itemList ->
                        if (itemList.detail.isNotBlank()) {
                            HotelInfoDialogPolicyItemModel()
                                    .id("childAndBed_description_$itemIndex")
                                    .url(itemList.iconUrl ?: "")
                                    .showdefaultIcon(true)
                                    .content(itemList.detail)
                                    .addTo(this)
                        }
                    }
                }
            }


            currentPriceInfo?.hotelSrvInfo?.let {
                // The service block is built only when the transform marks it as an activity and a
                // context is present, because both the divider colour and SrvInfoModel need the
                // context.
                if (it.srvInfoTransform.isSrvActivity) {
                    // The divider height is set to 12 and its background colour is resolved from a
                    // theme attribute; it is added only if the whole nullable setter chain returns
                    // a model.
                    context?.let { ctx ->
                        SpaceViewModel_()
                                .id("space", "quotation_srv_divider")
                                .height(12)
                                ?.backgroundColor(ctx.getColorFromAttr(R.attr.color_common_white))
                                ?.let { spaceModel ->
                                    add(spaceModel)
                                }

                        it.srvInfoTransform.srvInfo?.let { hotelSrvInfoModel ->
                            val info = HotelApiBiz.changeHotelSrvInfo2PlatformsSrvInfo(hotelSrvInfoModel, true)
                            // The block is forced open, its expand toggle is hidden and its click
                            // listener does nothing, so it cannot be collapsed.
                            SrvInfoModel(ctx, info)
                                    .id("hotel_srvInfo")
                                    .expanded(true)
                                    .expandTvVisible(false)
                                    .expandClickListener { }
                                    .addTo(this)
                        }
                    }
                }
            }
            ActivitySpaceHolderModel().id("bottom_space_3").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_4").addTo(this)
            DividerModel().id("line_1").addTo(this)

            ActivitySpaceHolderModel().id("bottom_space_5").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_6").addTo(this)

            // Only facilities with a non-blank value get a row; with name "Wi-Fi" and value "Free"
            // the row reads "Wi-Fi: Free", and with a blank name it reads just "Free".
            preBookingInfo?.baseRoomInfo?.allPopularFacilityList?.takeIf {
                it.isNotEmpty()
            }?.forEachIndexed { index, hotelPreBookingFacility ->
                hotelPreBookingFacility.value?.takeIf {
                    it.isNotBlank()
                }?.let {
                    HotelInfoDialogPolicyItemModel()
                            .id("room_base_facility_$index")
                            .url(hotelPreBookingFacility.iconUrl)
                            .content(if (hotelPreBookingFacility.name.isNotBlank()) "${hotelPreBookingFacility.name}: $it" else it)
                            .addTo(this)
                }
            }

            // The facilities subtitle is added only when the list is not empty, so an empty list
            // leaves no orphan heading.
            preBookingInfo?.baseRoomInfo?.facilityList?.takeIf {
                it.isNotEmpty()
            }?.let { facilityList ->
                HotelInfoDialogSubtitleModel()
                        .id("room_all_title")
                        .title(resources.getString(R.string.hotel_api_detail_room_dialog_section_title_facilities))
                        .addTo(this)
                facilityList.forEachIndexed { index, entity ->
                    HotelFacilityEpoxyModel()
                            .id("room_all_$index")
                            .hotelFacility(entity)
                            .addTo(this)
                }
            }

            // The room service section follows the same pattern: its heading appears only when
            // there is at least one service.
            preBookingInfo?.baseRoomInfo?.serviceList?.takeIf {
                it.isNotEmpty()
            }?.let { serviceList ->
                HotelInfoDialogSubtitleModel()
                        .id("room_service_title")
                        .title("Room service")
                        .addTo(this)
                serviceList.forEachIndexed { index, hotelRoomService ->
                    RoomServiceModel()
                            .id("room_service_$index")
                            .serviceModel(hotelRoomService)
                            .addTo(this)
                }
            }



            ActivitySpaceHolderModel().id("bottom_space_7").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_8").addTo(this)
        }

        // showPrice only hides or shows the bottom price bar; the price text is still set below
        // either way.
        val priceView = requireView().findViewById<ViewGroup>(R.id.bottom_price_indicator)
        priceView.visibility = if (showPrice) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The confirm button only closes the sheet; it passes no result back.
        requireView().findViewById<TextView>(R.id.confirm_container).setOnClickListener {
            dismiss()
        }

        currentPriceInfo?.run {
            // The floor price is shown when present, otherwise the original price; a quote with a
            // blank floor and an original of 120 shows the formatted 120.
            requireView().findViewById<TextView>(R.id.price).text = HotelApiBiz.formatPrice(if (quote.floor.isNullOrBlank()) quote.original else quote.floor)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The first three labels that have a description, shown as a check list
    private val topLabelEntities: List<HotelPlaceOrderDialogPoliciesCheckModel.Entity>
        get() {
            // Takes the first three labels and then drops those with a blank description, so the
            // list can hold fewer than three entries even when more labels exist; it is empty when
            // the price info or its label list is null.
            return currentPriceInfo?.allLabelList?.take(3)?.map {
                HotelPlaceOrderDialogPoliciesCheckModel.Entity(it.name, it.description, it.iconUrl)
            }?.filter {
                it.description.isNullOrBlank().not()
            } ?: emptyList()
        }

    /**
     * Gives the fixed-height base class 0.8 as this sheet's height ratio.
     */
    override fun getHeightRatio(): Float {
        return 0.8f
    }

}
