/*
 * Shows a room's details and total price in a bottom sheet and lets the user confirm the booking
 * from it. newInstance packs the pre-booking info and the price info into the fragment arguments,
 * and onViewCreated reads them back. It then builds an Epoxy list of title, images, facilities and
 * services, fills in the price and wires the confirm button. Confirming either asks the host
 * activity's BookingViewModel to check the pre-booking info and closes the sheet, or, when logged
 * out, opens login with request code 105. onActivityResult repeats that check and dismiss once
 * login returns RESULT_OK.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.external.model.HotelPreBookingInfo
import com.ralvonex.modules.hotel.api.external.model.HotelRoomPricesInfo
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelConfirmBookingPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelFacilityEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomImagesEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomServiceModel
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.dravoro.account_external.service.IAccountService

class HotelConfirmBookingRoomDialogFragment :
    com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment() {

    // 房间信息
    private var preBookingInfo: HotelPreBookingInfo? = null

    // 房间价格信息
    private var roomPricesInfo: HotelRoomPricesInfo? = null

    companion object {
        fun newInstance(
            hotelRoomInfo: HotelPreBookingInfo, // 房间信息
            currentPricesInfo: HotelRoomPricesInfo, // 房间价格信息
        ): HotelConfirmBookingRoomDialogFragment {
            // Both objects go into the arguments bundle as Parcelables, so they outlive a system
            // re-creation of the fragment; the two keys must match the ones read in onViewCreated.
            return HotelConfirmBookingRoomDialogFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("hotel_room_info", hotelRoomInfo)
                        putParcelable("hotel_price_info", currentPricesInfo)
                    }
            }
        }
    }

    override fun getHeightRatio(): Float {
        return 0.8f
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105 is the request code passed to jumpLoginForResult below; any other code, or a
        // cancelled login, is ignored and the sheet stays open.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            // 登录成功后校验预订信息
            val bookingViewModel: HotelConfirmBookingPageActivity.BookingViewModel by
                activityViewModels()
            // activityViewModels resolves to the instance scoped to the host activity, so the
            // check runs on the same view model the booking page holds, not one owned by this
            // sheet.
            bookingViewModel.checkPreBookingInfo()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_hotel_api_confirm_booking_detail_room, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 数据
        preBookingInfo = arguments?.getParcelable("hotel_room_info")
        // If the arguments are absent both fields stay null; every later read uses safe calls, so
        // the list just drops its sections and the price text keeps its layout value.
        roomPricesInfo = arguments?.getParcelable("hotel_price_info")

        // withModels builds the whole list inside this callback, and every model needs an id
        // unique within one build, hence the fixed names and the index suffixes.
        view.findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            // 房间名
            preBookingInfo?.let { form ->
                HotelInfoDialogSubtitleModel().id("room_title").title(
                    form.baseRoomInfo?.roomName ?: "",
                ).textSize(20f).addTo(this)
            }
            // 底部间距
            ActivitySpaceHolderModel().id("bottom_space_0").addTo(this)

            // 房间图片
            if (!preBookingInfo?.baseRoomInfo?.roomImageList.isNullOrEmpty()) {
                // Added only for a non-empty image list; the tip and count fall back to "" and 0
                // when the room leaves them null.
                RoomImagesEpoxyModel().id("room_images")
                    .imageList(preBookingInfo?.baseRoomInfo?.roomImageList ?: listOf())
                    .imagePicTip(preBookingInfo?.baseRoomInfo?.roomImageTip ?: "")
                    .imageCount(preBookingInfo?.baseRoomInfo?.roomImageCount ?: 0)
                    .addTo(this)
            }

            // 基础特色设施
            if (!preBookingInfo?.baseRoomInfo?.allPopularFacilityList.isNullOrEmpty()) {
                // 底部间距
                ActivitySpaceHolderModel().id("bottom_space_1").addTo(this)
                // The index comes from the full list, so skipped entries leave gaps in the ids and
                // each row's id stays tied to its position.
                preBookingInfo?.baseRoomInfo?.allPopularFacilityList?.let {
                        popularFacility ->
                    popularFacility.forEachIndexed { index, hotelFacility ->
                        val resultValue =
                            hotelFacility.value?.let {
                                // With name "Wi-Fi" and value "Free" the row reads "Wi-Fi: Free";
                                // a blank name gives just "Free"; a null or blank value gives null
                                // and no row is added.
                                if (it.isNotBlank()) {
                                    if (hotelFacility.name.isNullOrBlank()) {
                                        hotelFacility.value
                                    } else {
                                        "${hotelFacility.name}: ${hotelFacility.value}"
                                    }
                                } else {
                                    null
                                }
                            }

                        if (resultValue != null) {
                            HotelInfoDialogPolicyItemModel()
                                .id("room_base_facility_$index")
                                .url(hotelFacility.iconUrl)
                                .content(resultValue)
                                .addTo(this)
                        }
                    }
                }
            }

            // 所有特色设施
            if (preBookingInfo?.baseRoomInfo?.facilityList?.isNotEmpty() == true) {
                // The section title is read from string resources with requireContext, which is
                // attached here because this runs while the view exists.
                HotelInfoDialogSubtitleModel()
                    .id("room_all_title")
                    .title(
                        requireContext().resources.getString(R.string.hotel_api_detail_room_dialog_section_title_facilities)
                    )
                    .addTo(this)

                // Each facility is handed to its model whole, with no filtering, unlike the
                // popular list above.
                preBookingInfo?.baseRoomInfo?.facilityList?.forEachIndexed { index, hotelFacility ->
                    HotelFacilityEpoxyModel()
                        .id("room_all_$index")
                        .hotelFacility(hotelFacility)
                        .addTo(this)
                }
            }

            // 房间服务
            if (preBookingInfo?.baseRoomInfo?.serviceList?.isNotEmpty() == true) {
                HotelInfoDialogSubtitleModel()
                    .id("room_service_title")
                    .title("Room service")
                    .addTo(this)

                // Service rows follow their title only when serviceList is non-empty, each with an
                // index-based id.
                preBookingInfo?.baseRoomInfo?.serviceList?.forEachIndexed { index, roomService ->
                    RoomServiceModel()
                        .id("room_service_$index")
                        .serviceModel(roomService)
                        .addTo(this)
                }
            }

            // 底部间距
            ActivitySpaceHolderModel().id("bottom_space_2").addTo(this)
            // Two spacers end the list, adding room below the last section.
            ActivitySpaceHolderModel().id("bottom_space_3").addTo(this)
        }

        // 使用组件部分隐藏+状态修改
        view.findViewById<ConstraintLayout>(R.id.layout_discount_promotion).visibility = View.GONE // 优惠约束布局
        view.findViewById<View>(R.id.divider_bottom).visibility = View.VISIBLE // 分割线
        view.findViewById<TextView>(R.id.people_and_room_count_des).apply {
            text = this.context.resources.getText(R.string.hotel_api_confirm_booking_prices_confirm_tips) // 人数、房间数量
        }
        // The loading mask is hidden at once because all shown data already came in through the
        // arguments and nothing is fetched here.
        view.findViewById<Group>(R.id.loading_mask).visibility = View.GONE // loading 遮罩
        view.findViewById<Group>(R.id.des_content).visibility = View.VISIBLE // 描述内容

        // 价格
        view.findViewById<TextView>(R.id.price_des).apply {
            // Passing null for all four sides removes any icon the layout put around the price
            // text.
            this.setCompoundDrawables(null, null, null, null) // 清除价格文字的图标
            val displayCurrency = roomPricesInfo?.hotelBookingFees?.currency // 展示的价格货币
            // Text is set only when totalPrice exists; the currency may still be null and is
            // passed to formatPrice unchanged.
            roomPricesInfo?.hotelBookingFees?.totalPrice?.let {
                text =
                    HotelApiBiz.formatPrice(
                        it,
                        displayCurrency,
                    ) // 总价
            }
        }
        // 确认按钮
        view.findViewById<TextView>(R.id.confirm_booking_action).setOnClickListener {
            // 已登录则校验预订信息，否则跳转登录页面
            if (KRouter.get().getService(
                    IAccountService::class.java,
                    "AccountServiceImpl"
                ).isLoggedIn()
            ) {
                // Same path as the login result handler: check the pre-booking info on the
                // activity-scoped view model, then close the sheet.
                val bookingViewModel: HotelConfirmBookingPageActivity.BookingViewModel by
                    activityViewModels()
                bookingViewModel.checkPreBookingInfo()
                dismiss()
            } else {
                // This fragment and code 105 are passed so the login result comes back to
                // onActivityResult here, which finishes the confirm step.
                KRouter.get().getService(
                    IAccountService::class.java,
                    "AccountServiceImpl"
                )
                    .jumpLoginForResult(this, 105, true, false, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
