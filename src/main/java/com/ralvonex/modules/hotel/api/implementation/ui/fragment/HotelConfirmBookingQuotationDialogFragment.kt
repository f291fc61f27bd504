/*
 * Shows a bottom sheet with a hotel room's quotation before booking and lets the user confirm it.
 * newInstance puts the pre-booking info and the prices info into the arguments. onViewCreated
 * reads them back into the two fields and builds an Epoxy list from them: room title, top labels,
 * special offer, remaining labels, value-added service, facilities and room services. It then
 * fills the fixed price bar. On confirm, a logged-in user triggers checkPreBookingInfo on the
 * activity-scoped BookingViewModel and the sheet closes; otherwise login starts with request code
 * 104, and onActivityResult finishes the same step when login succeeds.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SrvInfoModel
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.SpaceViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelFacilityEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomServiceModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.SpecialOfferModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPoliciesCheckModel_
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.dravoro.account_external.service.IAccountService
import com.dravoro.ui.color.getColorFromAttr
class HotelConfirmBookingQuotationDialogFragment : FixedHeightBottomSheetDialogFragment() {

    companion object {
        /**
         * The two argument keys written here must match the keys read in onViewCreated. Otherwise
         * the fields stay null and every section that depends on them is left out.
         */
        fun newInstance(
            hotelRoomPackageInfo: HotelPreBookingInfo,
            currentPricesInfo: HotelRoomPricesInfo
        ) = HotelConfirmBookingQuotationDialogFragment().apply {

            val bundle = Bundle()
            bundle.putParcelable("hotel_room_package_info", hotelRoomPackageInfo)
            bundle.putParcelable("hotel_prices_info", currentPricesInfo)

            arguments = bundle
        }
    }

    /**
     * Stays null until onViewCreated reads the arguments. Every read uses a safe call, so a
     * missing argument only drops the sections built from it.
     */
    private var hotelRoomPackageInfo: HotelPreBookingInfo? = null

    private var currentPricesInfo: HotelRoomPricesInfo? = null

    /**
     * Takes the first three labels and only then drops those with a blank description, so the
     * result has zero to three entries. For labels A, B (blank description), C, D the result is A
     * and C. D is never considered here; it is handled by the later section that starts at index
     * 3.
     */
    private fun getTopRoomLabels(): List<HotelInfoDialogPoliciesCheckModel.Entity> {
        return currentPricesInfo?.allLabelList?.take(3)?.map {
            HotelInfoDialogPoliciesCheckModel.Entity(it.name, it.description, it.iconUrl)
        }?.filter { !it.description.isNullOrBlank() } ?: emptyList()
    }

    /**
     * The base bottom sheet class reads this value as its height ratio.
     */
    override fun getHeightRatio(): Float {
        return 0.8f
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 104 is the request code passed to jumpLoginForResult in the confirm handler. A
        // successful login runs the same step as a confirm by a logged-in user. A cancelled login
        // leaves the sheet open.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            // activityViewModels returns the BookingViewModel owned by the hosting activity, so
            // the check runs on the booking page's shared state, not on a copy belonging to this
            // fragment.
            activityViewModels<HotelConfirmBookingPageActivity.BookingViewModel>()
                .value
                .checkPreBookingInfo()

            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_hotel_api_confirm_booking_quotation, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both fields must be set before the model builder below runs, because the closure reads
        // them rather than the arguments.
        hotelRoomPackageInfo = arguments?.getParcelable("hotel_room_package_info")

        currentPricesInfo = arguments?.getParcelable("hotel_prices_info")

        // Every model added in this builder needs an id that is unique within the list, so
        // repeated rows put their loop index into the id.
        view.findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            hotelRoomPackageInfo?.let {
                HotelInfoDialogSubtitleModel().let {
                    it.id("room_title")

                    // A room info with no room name still shows the title row, with empty text.
                    it.title(hotelRoomPackageInfo?.baseRoomInfo?.roomName ?: "")

                    it.textSize(20F)

                    add(it)
                }
            }

            ActivitySpaceHolderModel().id("bottom_space_1").addTo(this)

            //房间的保障信息
            if (getTopRoomLabels().isNotEmpty()) {
                // getTopRoomLabels is evaluated twice, once for the check and once for the data.
                // Both calls read the same field, so they give equal lists.
                HotelInfoDialogPoliciesCheckModel_().let {
                    it.id("room_base_facility")

                    it.checkList(getTopRoomLabels())

                    add(it)
                }
            }

            ActivitySpaceHolderModel().id("bottom_space_2").addTo(this)

            // special offers
            currentPricesInfo?.specialOffer?.let { specialOffer ->
                SpecialOfferModel().let {
                    it.id("specialOffer")

                    it.specialOffer(specialOffer)
                    it.paddingBottom(0)

                    // The clicked image's position and the URL list come from the special offer
                    // view. The URLs are wrapped as Image objects and opened through the router on
                    // the "imageGallery/view" page, with an enter animation and no exit animation.
                    it.imageClickListener { position, imageUrls ->
                        activity?.let { context ->
                            val imageList = imageUrls?.map {
                                Image().apply {
                                    this.image_url = it
                                }
                            } as ArrayList<Image>
                            KRouter
                                .get()
                                .startPage(
                                StartPageConfig.with(context, "imageGallery/view")
                                    .startParam(ImageGalleryStartParam(imageList,
                                        position,
                                        11,
                                        true,
                                        14))
                                    .enterAnim(R.anim.activity_image_gallery_enter)
                                    .exitAnim(0)
                                    .build())
                        }
                    }

                    add(it)
                }
            }

            // Renders the labels after the first three. With five labels, subList(3, 5) yields the
            // labels at positions 3 and 4. forEachIndexed then numbers them 0 and 1, so their ids
            // are title_0 and title_1. These do not clash with the ids of other sections.
            currentPricesInfo?.allLabelList?.let { list ->
                if (list.isNotEmpty()) {
                    list.size.let { size ->
                        if (size > 3) {
                            list.subList(3, size)
                        } else
                            null
                    }?.let { list2 ->
                        if (list2.isNotEmpty()) {
                            // A label with a blank description gets neither title nor description.
                            // Its contentList below is still rendered, because that loop sits
                            // outside the description check.
                            list2.forEachIndexed { index, item ->
                                if (item.description.isNullOrBlank()) {

                                } else {
                                    // The title row is added only for a non-blank name; the
                                    // description row is added whenever the description is
                                    // non-blank.
                                    item.name?.let { name ->
                                        if (name.isNotBlank()) {
                                            HotelInfoDialogSubtitleModel().let {
                                                it.id("title_$index")
                                                it.title(name)
                                                add(it)
                                            }
                                        }
                                    }

                                    HotelInfoDialogDescriptionModel().let {
                                        it.id("description_$index")
                                        it.describe(item.description)
                                        add(it)
                                    }
                                }

                                // Blank content strings are skipped. Their index2 values are not
                                // reused, so the ids stay unique.
                                item.contentList?.forEachIndexed { index2, content ->
                                    if (content.isNullOrBlank()) {

                                    } else {
                                        HotelInfoDialogPolicyItemModel().let {
                                            // index2 restarts at 0 for every label, so the label's
                                            // index is part of the "pet_description" id. Epoxy
                                            // needs ids to be
                                            // unique among models.
                                            it.id("pet_description_${index}_${index2}")
                                            it.url("")
                                            it.showdefaultIcon(true)
                                            it.content(content)
                                            add(it)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // 增值服务
            currentPricesInfo?.hotelSrvInfo?.let {
                // The service block appears only when isSrvActivity is true and the fragment still
                // has a context. It starts with a 12-height spacer whose colour is taken from the
                // theme attribute.
                if (it.srvInfoTransform.isSrvActivity) {

                    context?.let { ctx ->
                        SpaceViewModel_().let {
                            it.id("space", "quotation_srv_divider")
                            it.height(12)
                            it.backgroundColor(ctx.getColorFromAttr(R.attr.color_common_white))
                            add(it)
                        }

                        // 增值服务气泡
                        it.srvInfoTransform.srvInfo?.let {
                            // Converts the hotel service info into the model type that
                            // SrvInfoModel takes.
                            val it1 = HotelApiBiz.changeHotelSrvInfo2PlatformsSrvInfo(it, true)
                            SrvInfoModel(ctx, it1)
                                .let {
                                it.id("hotel_srvInfo")
                                // The bubble is shown expanded, its expand toggle is hidden and
                                // its click listener is empty, so the user cannot collapse it.
                                it.expanded(true)
                                it.expandTvVisible(false)
                                it.expandClickListener {

                                }
                                add(it)
                            }
                        }
                    }
                }
            }

            // The divider block appears only when both the label list and the popular facility
            // list are non-empty. It depends only on those two lists, not on whether any label row
            // was actually shown above.
            if (!currentPricesInfo?.allLabelList.isNullOrEmpty() && !hotelRoomPackageInfo?.baseRoomInfo?.allPopularFacilityList.isNullOrEmpty()) {
                ActivitySpaceHolderModel().id("bottom_space_3").addTo(this)
                ActivitySpaceHolderModel().id("bottom_space_4").addTo(this)

                // Divider
                DividerModel().id("line_1").addTo(this)

                ActivitySpaceHolderModel().id("bottom_space_5").addTo(this)
                ActivitySpaceHolderModel().id("bottom_space_6").addTo(this)
            }

            //allPopularFacilityList房间内的详细设施信息
            hotelRoomPackageInfo?.baseRoomInfo?.allPopularFacilityList?.let { list ->
                if (list.isNotEmpty()) {
                    // Items with a blank value are skipped. The content reads "name: value", or
                    // only the value when the name is blank. For example, name "Wi-Fi" and value
                    // "Free" give "Wi-Fi: Free". The id keeps the original index, so skipped items
                    // leave gaps in the ids but never duplicates.
                    list.forEachIndexed { index, item ->
                        if (item.value.isNullOrBlank()) {

                        } else {
                            HotelInfoDialogPolicyItemModel().let {
                                it.id("room_base_facility_$index")
                                it.url(item.iconUrl)
                                it.content(if (item.name.isNullOrBlank()) item.value else "${item.name}: ${item.value}")
                                add(it)
                            }
                        }
                    }
                }
            }

            // facilityList房间所有的设施信息，需要标题栏做分隔
            hotelRoomPackageInfo?.baseRoomInfo?.facilityList?.let { list ->
                if (list.isNotEmpty()) {
                    // The facilities heading is added only when at least one facility follows.
                    // Each facility becomes one HotelFacilityEpoxyModel, with no filtering.
                    HotelInfoDialogSubtitleModel().let {
                        it.id("room_all_title")
                        it.title(resources.getString(R.string.hotel_api_detail_room_dialog_section_title_facilities))
                        add(it)
                    }
                    list.forEachIndexed { index, hotelFacility ->

                        HotelFacilityEpoxyModel().let {
                            it.id("room_all_$index")
                            it.hotelFacility(hotelFacility)
                            add(it)
                        }
                    }
                }
            }

            //  "Room service"未做多语言
            hotelRoomPackageInfo?.baseRoomInfo?.serviceList?.let { list ->
                if (list.isNotEmpty()) {
                    // The heading is added only when the service list is non-empty, and it is
                    // followed by one RoomServiceModel per entry.
                    HotelInfoDialogSubtitleModel().let {
                        it.id("room_service_title")
                        it.title("Room service")
                        add(it)
                    }

                    list.forEachIndexed { index, it ->
                        RoomServiceModel().let { m ->
                            m.id("room_service_$index")
                            m.serviceModel(it)
                            add(m)
                        }
                    }
                }
            }


            // Two spacers at the end leave room below the last row.
            ActivitySpaceHolderModel().id("bottom_space_7").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_8").addTo(this)
        }

        // Fixes the price bar into its settled state: discount row hidden, bottom divider shown,
        // loading mask hidden, content group shown, and the tips string set on the people-and-room
        // text.
        view.findViewById<ConstraintLayout>(R.id.layout_discount_promotion).isGone = true
        view.findViewById<View>(R.id.divider_bottom).isVisible = true
        view.findViewById<TextView>(R.id.people_and_room_count_des).let { peopleAndRoomTextView ->
            peopleAndRoomTextView.text =
                peopleAndRoomTextView.context.resources.getText(R.string.hotel_api_confirm_booking_prices_confirm_tips)
        }
        view.findViewById<Group>(R.id.loading_mask).isGone = true
        view.findViewById<Group>(R.id.des_content).isVisible = true
        view.findViewById<TextView>(R.id.price_des).let {
            // Clears every compound drawable on the price text, so only the formatted amount
            // remains.
            it.setCompoundDrawables(null, null, null, null)
        }
        // If there is no total price, the price text keeps the layout's default value. A missing
        // currency is passed through to HotelApiBiz as null.
        currentPricesInfo?.hotelBookingFees?.totalPrice?.let {
            view.findViewById<TextView>(R.id.price_des).text = HotelApiBiz.formatPrice(
                it,
                currentPricesInfo?.hotelBookingFees?.currency
            )
        }
        // Each click checks login state anew through the account service the router returns under
        // "AccountServiceImpl". When not logged in, this fragment is passed to jumpLoginForResult
        // with code 104, so the login result comes back to onActivityResult above.
        view.findViewById<TextView>(R.id.confirm_booking_action).setOnClickListener {
            if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
                    .isLoggedIn()
            ) {
                activityViewModels<HotelConfirmBookingPageActivity.BookingViewModel>()
                    .value
                    .checkPreBookingInfo()

                dismiss()
            } else {
                KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
                    .jumpLoginForResult(
                        this,
                        104,
                        true,
                        false,
                        true
                    )
            }
        }
    }

    /**
     * Only calls through to the base class; this fragment has no view references of its own to
     * clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
