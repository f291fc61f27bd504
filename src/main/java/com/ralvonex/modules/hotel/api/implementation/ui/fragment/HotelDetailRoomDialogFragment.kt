/*
 * Shows one hotel room's details in a bottom sheet; newInstance stores the room as a parcelable
 * argument and onViewCreated reads it back. onViewCreated then sets the package-count label and
 * builds an Epoxy list of sections (title, images, popular facilities, full facility list and
 * services), adding each only when its data is present, with spacer models between them. Tapping
 * the confirm container asks the activity-scoped HotelDetailViewModel to scroll to and expand the
 * matching room type, logs a tracking event and closes the sheet. getHeightRatio supplies 0.8 to
 * the fixed-height base sheet.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySpaceHolderModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelDetailPageActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogPolicyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelFacilityEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.HotelInfoDialogSubtitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomImagesEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.dialog.RoomServiceModel
import com.dravoro.base_library.utils.StringUtils
class HotelDetailRoomDialogFragment : FixedHeightBottomSheetDialogFragment() {

    companion object {
        /**
         * The "hotel_room_info" key written here must match the key read in onViewCreated, or the
         * dialog gets a null room.
         */
        fun newInstance(hotelRoomInfo: HotelRoomInfo): HotelDetailRoomDialogFragment {
            val createRoomDetailFragment = HotelDetailRoomDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("hotel_room_info", hotelRoomInfo)
            createRoomDetailFragment.arguments = bundle
            return createRoomDetailFragment
        }
    }

    /**
     * Stays null when no room was passed. In that case the title and every data-driven section are
     * skipped, so only the spacers are built.
     */
    private var hotelRoomInfo: HotelRoomInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dravoro.R.layout.dialog_hotel_api_detail_room, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hotelRoomInfo = arguments?.getParcelable("hotel_room_info")
        view.findViewById<TextView>(R.id.check_room_type).text =
            StringUtils.getStringByPlaceHolder(context, com.dravoro.R.string.hotel_api_detail_room_dialog_view_packages, "0", hotelRoomInfo?.packageList?.size?.toString() ?: 0)
        // Epoxy model ids must be unique within one build, which is why the four spacers use
        // separate ids bottom_space_0 to bottom_space_3.
        view.findViewById<EpoxyRecyclerView>(R.id.recyclerview).withModels {
            if (hotelRoomInfo != null) {
                HotelInfoDialogSubtitleModel().id("room_title")
                    .title(hotelRoomInfo?.roomType?.displayName ?: "")
                    .textSize(20f)
                    .addTo(this)
            }
            ActivitySpaceHolderModel().id("bottom_space_0").addTo(this)
            // The safe-call chain makes a null room and a null list both count as empty, so the
            // image section is skipped in either case.
            if (!hotelRoomInfo?.picUrlList.isNullOrEmpty()) {
                RoomImagesEpoxyModel()
                    .id("room_images")
                    .imageList(hotelRoomInfo?.picUrlList ?: emptyList())
                    .imagePicTip(hotelRoomInfo?.roomImageText ?: "")
                    .imageCount(hotelRoomInfo?.picCount ?: 0)
                    .addTo(this)
            }
            // The spacer is added only when this section can show, although items with blank
            // values may still leave it with no rows.
            if (!hotelRoomInfo?.allPopularFacilityList.isNullOrEmpty()) {
                ActivitySpaceHolderModel().id("bottom_space_1").addTo(this)
                // A facility with a blank value is skipped, but it keeps its index, so later ids
                // are unchanged, e.g. room_base_facility_2 still follows a skipped item 1.
                hotelRoomInfo?.allPopularFacilityList?.forEachIndexed { index, facility ->
                    val value = facility.value
                    if (!value.isNullOrBlank()) {
                        // If the name is "Parking" and the value is "Free", the row reads
                        // "Parking: Free"; if the name is blank, it reads just "Free".
                        HotelInfoDialogPolicyItemModel()
                            .id("room_base_facility_$index")
                            .url(facility.iconUrl)
                            .content(if (facility.name.isNullOrBlank()) value else facility.name + ": " + facility.value)
                            .addTo(this)
                    }
                }
            }
            if (!hotelRoomInfo?.allFacilityList.isNullOrEmpty()) {
                HotelInfoDialogSubtitleModel().id("room_all_title").title(resources.getString(com.dravoro.R.string.hotel_api_detail_room_dialog_section_title_facilities))
                    .addTo(this)
                hotelRoomInfo?.allFacilityList?.forEachIndexed { index, facility ->
                    HotelFacilityEpoxyModel().id("room_all_$index").hotelFacility(facility).addTo(this)
                }
            }
            if (!hotelRoomInfo?.serviceList.isNullOrEmpty()) {
                HotelInfoDialogSubtitleModel().id("room_service_title").title("Room service").addTo(this)
                hotelRoomInfo?.serviceList?.forEachIndexed { index, service ->
                    RoomServiceModel().id("room_service_$service$index").serviceModel(service).addTo(this)
                }
            }
            ActivitySpaceHolderModel().id("bottom_space_2").addTo(this)
            ActivitySpaceHolderModel().id("bottom_space_3").addTo(this)
        }

        view.findViewById<LinearLayout>(R.id.confirm_container).setOnClickListener {
            val id = hotelRoomInfo?.roomType?.id
            // With no room type id, no scroll is requested, but the event is still logged and the
            // sheet still closes.
            if (null != id) {
                // The delegate resolves the ViewModel scoped to the host activity, so the request
                // reaches the same instance the detail page observes.
                val hotelDetailViewModel by activityViewModels<HotelDetailPageActivity.HotelDetailViewModel>()
                hotelDetailViewModel.requestScrollAndExpandRoomOf(id)
            }
            GaEventTracker.pushEvent("Hotel Detail Page", "Room Type Overlay View More Room Click")
            dismiss()
        }
    }

    override fun getHeightRatio(): Float {
        return 0.8f
    }
}
