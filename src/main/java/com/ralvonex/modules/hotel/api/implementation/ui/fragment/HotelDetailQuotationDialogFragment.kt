/*
 * Shows a bottom sheet with the details of one hotel room and one of its packages, plus a price
 * footer and a booking button. The room and package arrive as parcelables in the fragment
 * arguments, and onViewCreated reads them back before building anything, so instances must come
 * from newInstance. One Epoxy list is then built in a fixed order: title, policies, special offer,
 * extra rate contents, service info, popular facilities, all facilities and room services. Only
 * the first entry of packageQuoteList feeds the policies, offer, service info and price. The
 * booking button hands the package to the host activity's view model, logs an analytics event and
 * closes the sheet.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.dravoro.hotel_external.bean.RoomPackageInfo
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SrvInfoModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelDetailPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.SpaceViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogDescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelFacilityEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelPlaceOrderDialogPoliciesCheckModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelPlaceOrderDialogPoliciesCheckModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomServiceModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.SpecialOfferModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.dravoro.ui.color.getColorFromAttr
/**
 * Bottom sheet whose height ratio comes from getHeightRatio and whose content is all set up in
 * onViewCreated.
 */
class HotelDetailQuotationDialogFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Null until onViewCreated reads the arguments; every later use goes through safe calls, so a
     * missing room or package only leaves its sections out.
     */
    private var roomInfo: HotelRoomInfo? = null
    private var packageInfo: RoomPackageInfo? = null
    /**
     * Controls whether the bottom price bar is shown; it stays true if the fragment has no
     * arguments bundle.
     */
    private var showPrice: Boolean = true

    /**
     * Fraction of the screen height given to FixedHeightBottomSheetDialogFragment; here it is 0.8.
     */
    override fun getHeightRatio(): Float {
        return 0.8f
    }

    companion object {
        /**
         * The bundle keys written here must match the ones read in onViewCreated.
         * showCheckInPolicy is stored under the key "page_from".
         */
        fun newInstance(
            hotelRoomInfo: HotelRoomInfo,
            packagePriceInfo: RoomPackageInfo,
            showPrice: Boolean = true,
            showCheckInPolicy: Boolean = true
        ): HotelDetailQuotationDialogFragment {
            val fragment = HotelDetailQuotationDialogFragment()
            val args = Bundle()
            args.putParcelable("hotel_room_info", hotelRoomInfo)
            args.putBoolean("show_price", showPrice)
            args.putBoolean("page_from", showCheckInPolicy)
            args.putParcelable("hotel_package_info", packagePriceInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_hotel_api_detail_quotation, container, false)
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getBoolean returns false for a missing key, so the `?: true` fallback below only
        // applies when arguments itself is null.
        roomInfo = arguments?.getParcelable("hotel_room_info")
        packageInfo = arguments?.getParcelable("hotel_package_info")
        showPrice = arguments?.getBoolean("show_price") ?: true
        arguments?.getBoolean("page_from")

        // The leading space keeps the per-night label apart from the price text next to it.
        requireView().findViewById<TextView>(R.id.unit).text = " "  + resources.getString(R.string.hotel_api_detail_room_card_per_night)
        // Every model added in this block needs a distinct id within the build, which is why the
        // loops below put their index into each id.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {

            roomInfo?.roomType?.displayName?.let { displayName ->
                HotelInfoDialogSubtitleModel().id("room_title").title(displayName).textSize(20f).addTo(this)
            }

            ActivitySpaceHolderModel().id("bottom_space_1").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_2").addTo(this)

            // buildPolicyEntries is evaluated twice: once for the emptiness check and once for the
            // list it binds. The checklist appears only if at least one of the first three rate
            // contents has a description.
            if (buildPolicyEntries().isNotEmpty()) {
                HotelPlaceOrderDialogPoliciesCheckModel_().id("hotelPlaceOrderDialogPoliciesCheck").checkList(
                    buildPolicyEntries()
                ).addTo(this)
            }

            // Only the first quote is read, here and in the rate content, service info and price
            // sections below.
            val specialOffer =packageInfo?.packageQuoteList?.firstOrNull()?.specialOffer
            // Tapping an image in the offer opens the image gallery route at the tapped position,
            // with the image URLs mapped into Image objects. Nothing opens if the fragment is no
            // longer attached to an activity.
            specialOffer?.let { specialOfferInfo ->
                SpecialOfferModel()
                    .id("specialOffer")
                    .specialOffer(specialOfferInfo)
                    .imageClickListener { position, images ->
                        activity?.let { context ->
                            KRouter.get().startPage(
                                StartPageConfig.with(context, "imageGallery/view")
                                    .startParam(
                                        ImageGalleryStartParam(
                                            images?.map { Image().apply { image_url = it } } as java.util.ArrayList<Image>,
                                            position,
                                            11,
                                            true,
                                            14
                                        )
                                    )
                                    .enterAnim(R.anim.activity_image_gallery_enter)
                                    .exitAnim(0)
                                    .build()
                            )
                        }
                    }
                    .addTo(this)
            }

            // 套餐政策列表分两部分：前3条由 HotelPlaceOrderDialogPoliciesCheckModel_ 展示，
            // 超过3条的剩余条目通过 HotelInfoDialogSubtitleModel（动态标题）→
            // HotelInfoDialogDescriptionModel（政策描述）→
            // HotelInfoDialogPolicyItemModel（contentList 文字列表）展示。
            val rateContentList = packageInfo?.packageQuoteList?.firstOrNull()?.rateContentList
            if (!rateContentList.isNullOrEmpty()) {
                // The first three entries already went to the policy checklist, so this section
                // only uses the rest. For example, five entries give remaining indices 0 and 1,
                // which become ids title_0, description_0, title_1 and so on.
                val remaining = rateContentList.drop(3)
                if (remaining.isNotEmpty()) {
                    remaining.forEachIndexed { index, rateContent ->
                        if (rateContent.description.isNotBlank()) {
                            if (rateContent.name.isNotBlank()) {
                                HotelInfoDialogSubtitleModel()
                                    .id("title_$index")
                                    .title(rateContent.name)
                                    .addTo(this)
                            }
                            HotelInfoDialogDescriptionModel()
                                .id("description_$index")
                                .describe(rateContent.description)
                                .addTo(this)
                        }
                        rateContent.contentList?.forEachIndexed { contentIndex, content ->
                            if (content.isNotBlank()) {
                                // Ids combine the rate content index and the content index, so
                                // each id is unique within one build as Epoxy expects.
                                HotelInfoDialogPolicyItemModel()
                                    .id("pet_description_${index}_${contentIndex}")
                                    .url("").showdefaultIcon(true)
                                    .content(content)
                                    .addTo(this)
                            }
                        }
                    }
                }
            }

            // 服务类活动的详细信息
            packageInfo?.packageQuoteList?.firstOrNull()?.srvAllInfo?.let { srvAllInfo ->
                if (srvAllInfo.srvInfoTransform.isSrvActivity) {
                    // Both the white spacer and the service model depend on a non-null context, so
                    // a detached fragment shows neither.
                    context?.let {
                        SpaceViewModel_()
                            .id("space", "quotation_srv_divider")
                            .height(12)
                            .backgroundColor(it.getColorFromAttr(R.attr.color_common_white))
                            .addTo(this)
                        srvAllInfo.srvInfoTransform.srvInfo?.let { srvInfo ->
                            SrvInfoModel(it, HotelApiBiz.changeHotelSrvInfo2PlatformsSrvInfo(srvInfo, true)).apply {
                                id("hotel_srvInfo")
                                expanded(true)
                                expandTvVisible(false)
                                expandClickListener { }
                            }.addTo(this)
                        }
                    }
                }
            }

            // The divider block separates rate contents from popular facilities, so it is added
            // only when both lists are non-empty.
            if (!packageInfo?.packageQuoteList?.firstOrNull()?.rateContentList.isNullOrEmpty()
                && !roomInfo?.allPopularFacilityList.isNullOrEmpty()
            ){
                ActivitySpaceHolderModel().id("bottom_space_3").addTo(this)
                ActivitySpaceHolderModel().id("bottom_space_4").addTo(this)
                DividerModel().id("line_1").addTo(this)
                ActivitySpaceHolderModel().id("bottom_space_5").addTo(this)
                ActivitySpaceHolderModel().id("bottom_space_6").addTo(this)
            }
            if (!roomInfo?.allPopularFacilityList.isNullOrEmpty()) {
                // Facilities whose value is null or blank are skipped. A non-blank name is shown
                // as a prefix: name "Wi-Fi" and value "Free" become "Wi-Fi: Free", while a blank
                // name shows "Free" alone.
                roomInfo?.allPopularFacilityList?.forEachIndexed { index, roomFacility ->
                    roomFacility.value?.let {
                        if (it.isNotBlank()) {
                            HotelInfoDialogPolicyItemModel()
                                .id("room_base_facility_$index")
                                .url(roomFacility.iconUrl)
                                .content(
                                    if (roomFacility.name.isNotBlank()) roomFacility.name + ": " + it else it
                                )
                                .addTo(this)
                        }
                    }

                }
            }

            // The section header is added only when the list has entries, and every entry is then
            // shown without filtering.
            if (!roomInfo?.allFacilityList.isNullOrEmpty()) {
                HotelInfoDialogSubtitleModel()
                    .id("room_all_title")
                    .title(
                        resources.getString(R.string.hotel_api_detail_room_dialog_section_title_facilities)
                    )
                    .addTo(this)
                roomInfo?.allFacilityList?.forEachIndexed { index, roomFacility ->
                    HotelFacilityEpoxyModel()
                        .id("room_all_" + index)
                        .hotelFacility(roomFacility)
                        .addTo(this)
                }
            }
            // 酒店服务设施
            if (!roomInfo?.serviceList.isNullOrEmpty()) {
                HotelInfoDialogSubtitleModel()
                    .id("room_service_title")
                    .title("Room service")
                    .addTo(this)
                roomInfo?.serviceList?.forEachIndexed { index, roomService ->
                    RoomServiceModel()
                        .id("room_service_" + index)
                        .serviceModel(roomService)
                        .addTo(this)
                }
            }


            // Trailing spacers always close the list, even when every section above was left out.
            ActivitySpaceHolderModel().id("bottom_space_7").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_8").addTo(this)
        }


        // The bar is removed from the layout with GONE rather than just made invisible.
        requireView().findViewById<ConstraintLayout>(R.id.bottom_price_indicator).visibility = if (showPrice) View.VISIBLE else View.GONE
        // Booking goes through the view model only when packageInfo is present, but the analytics
        // event and dismiss run in every case. A missing room or room type sends supplierId 0L.
        requireView().findViewById<TextView>(R.id.confirm_container).setOnClickListener {
            packageInfo?.let { pack ->
                val hotelDetailViewModel: HotelDetailPageActivity.HotelDetailViewModel by activityViewModels()
                hotelDetailViewModel.goBooking(pack, roomInfo?.roomType?.supplierId ?: 0L)
            }
            GaEventTracker.pushEvent(
                "Hotel Detail Page",
                "Proceed To Booking Confirmation Click",
                "Package Overlay Book Now"
            )
            dismiss()
        }

        // The floor price is shown unless it is blank, in which case the original price is shown.
        // The price and discount views keep their layout state when there is no first quote.
        packageInfo?.packageQuoteList?.firstOrNull()?.let { quotation ->
            requireView().findViewById<TextView>(R.id.price).text = HotelApiBiz.formatPrice(if (quotation.quote.floor.isBlank()) quotation.quote.original else quotation.quote.floor)
            // getDiscountStyle returns either null, which hides the badge, or a triple of text,
            // text color and background that are applied in that order.
            val discountInfo = HotelApiBiz.getDiscountStyle(quotation.quote.discountType, quotation.quote.discountRatio, requireView().findViewById<TextView>(R.id.discount).context)
            if (discountInfo == null) {
                requireView().findViewById<TextView>(R.id.discount).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.discount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.discount).text = discountInfo.first
                requireView().findViewById<TextView>(R.id.discount).setTextColor(discountInfo.second)
                requireView().findViewById<TextView>(R.id.discount).background = discountInfo.third
            }
        }
    }

    /**
     * 从 RateContent 列表前3条提取政策 Entity，过滤掉描述为空的条目
     * 将名称、描述、图标统一绑定展示
     */
    private fun buildPolicyEntries(): List<HotelPlaceOrderDialogPoliciesCheckModel.Entity> {
        // Filtering comes after take(3), so blank descriptions reduce the count instead of pulling
        // a fourth entry forward. For example, entries A, B (blank description), C and D give A
        // and C here, while D appears in the remaining section of the list.
        val rateContentList = packageInfo?.packageQuoteList?.firstOrNull()?.rateContentList ?: return emptyList()
        return rateContentList.take(3).map { rateContent ->
            HotelPlaceOrderDialogPoliciesCheckModel.Entity(
                rateContent.name,
                rateContent.description,
                rateContent.iconUrl
            )
        }.filter {
            !it.description.isNullOrBlank()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
