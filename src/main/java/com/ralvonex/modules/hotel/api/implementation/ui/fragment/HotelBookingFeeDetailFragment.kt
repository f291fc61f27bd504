/*
 * Shows a bottom sheet that breaks down a booking's price, taken from a HotelBookingFees
 * parcelable and a show_other_fees flag that createInstance puts in the arguments. onViewCreated
 * reads both lazily and fills the header total. It then builds an Epoxy list in a fixed order: a
 * title, one row per night, a divider, the room total, a spacer, one row per tax and, when taxes
 * exist, a tax total. When the flag is set, the header total is hidden and an online-payment row
 * is added instead, plus an arrival-fees row if there are any such fees.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_platform.AppContextHolder
import com.ralvonex.modules.hotel.api.external.model.HotelBookingFees
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.DividerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.SpaceViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.TitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee.ArrivalFeesModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee.FeeDetailModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee.FeeTotalModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.fee.OnlinePaymentModel
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.dravoro.base_library.utils.StringUtils
/**
 * File Description : 酒店预定费用详情
 */
class HotelBookingFeeDetailFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * The value is a HotelBookingFees or null. With null, onViewCreated renders nothing beyond the
     * inflated layout.
     */
    private val bookingFeesLazy= lazy {
        val bookingFees = arguments?.getParcelable<HotelBookingFees>("booking_fees")
        if (bookingFees is HotelBookingFees)
            return@lazy bookingFees
        null
    }

    /**
     * Falls back to false when the arguments bundle is null.
     */
    private val showOtherFeesLazy = lazy {
        arguments?.getBoolean("show_other_fees")?:false
    }

    private fun getBookingFees() = bookingFeesLazy.value

    fun isShowOtherFees() = showOtherFeesLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hotel_api_confirm_booking_fees_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bookingFees = getBookingFees()
        if(bookingFees != null) {
            val currency = bookingFees.currency
            // The same total appears in one of two places: here in the header when other fees are
            // hidden, or in the online-payment row further down when they are shown.
            if (!isShowOtherFees()) {
                requireView().findViewById<TextView>(R.id.total_price).text = getString(R.string.hotel_api_booking_online_payment) + ": " + HotelApiBiz.formatPrice(bookingFees.totalPrice,currency)
            }else{
                requireView().findViewById<TextView>(R.id.total_price).visibility = View.GONE
            }
            // Every model gets its own id so Epoxy can tell the rows apart when it rebuilds the
            // list.
            requireView().findViewById<EpoxyRecyclerView>(R.id.recycler_view).withModels {
                val titleModel =  TitleModel()

                titleModel.id("title")
                titleModel.textColor(Color.parseColor("#1f2d3d"))
                titleModel.content(getString(R.string.hotel_api_booking_fee_detail_title))
                titleModel.textSize(16)
                titleModel.isBold(true)
                titleModel.padding(0,0,0,12)

                add(titleModel)

                // This counter numbers the per-night rows and marks which one is first.
                var index = 0
                bookingFees.roomFees.roomFeesPerNightList.forEach {
                    val roomFeeDetailItem =  FeeDetailModel()

                    // Post-increment gives the first row the id "0" and leaves index at 1. Because
                    // of that, showTopCorner is true only for the first night. For example, three
                    // nights give the ids 0, 1 and 2, with the corner only on row 0.
                    roomFeeDetailItem.id("room_fee",(index++).toString())
                    roomFeeDetailItem.mainDescription(it.date)
                    roomFeeDetailItem.subDescription(it.roomDes)
                    roomFeeDetailItem.price(HotelApiBiz.formatPrice(it.price,currency))
                    roomFeeDetailItem.paddingTop(16)
                    roomFeeDetailItem.showTopCorner(index == 1)

                    add(roomFeeDetailItem)
                }

                val roomFeeDivider =  DividerModel()

                roomFeeDivider.id("divider","room_fee")
                roomFeeDivider.backgroundColor(Color.parseColor("#f5f5f5"))
                roomFeeDivider.padding(16,16,16,16)
                roomFeeDivider.height(0.5f)

                add(roomFeeDivider)

                val roomFeeTotal =  FeeTotalModel()

                roomFeeTotal.id("room_fee_total")
                roomFeeTotal.mainDescription(getString(R.string.hotel_api_booking_fee_detail_room_price))
                // Counts come as strings; a value that is blank or not a number falls back to 1
                // and picks the singular text. For example, "3" fills the plural string's
                // placeholder with 3.
                val roomFeesDayNum = bookingFees.roomFees.dayNum.toIntOrNull()?:1
                val day = if (roomFeesDayNum == 1) {
                    AppContextHolder.getAppContext().getString(R.string.hotel_api_detail_filter_nights_2)
                } else {
                    StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_nights_1, "0", roomFeesDayNum)
                }
                // The guest count is parsed the same way, with 1 as the fallback and the singular
                // text for a count of 1.
                val personNum = bookingFees.roomFees.personNum.toIntOrNull()?:1
                val guests = if (personNum == 1) {
                    AppContextHolder.getAppContext().getString(R.string.hotel_api_confirm_booking_info_guests_1)
                } else {
                    StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_confirm_booking_info_guests_2, "0", personNum)
                }
                // The room count follows the same rule; 1 selects the singular text and any other
                // number fills the placeholder.
                val roomNumI = bookingFees.roomFees.roomNum.toIntOrNull()?:1
                val roomNum = if (roomNumI == 1) {
                    AppContextHolder.getAppContext().getString(R.string.hotel_api_detail_filter_rooms_2)
                } else {
                    StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_detail_filter_rooms_1, "0", roomNumI)
                }
                // The room total's subtitle joins the three phrases, for example nights, guests,
                // rooms.
                roomFeeTotal.subDescription("$day, $guests, $roomNum")
                roomFeeTotal.price(HotelApiBiz.formatPrice(bookingFees.roomFees.totalPrice,currency))
                roomFeeTotal.paddingBottom(16)

                add(roomFeeTotal)

                val splitDivider =  SpaceViewModel_()

                splitDivider.id("space","split")
                splitDivider.height(2)

                add(splitDivider)

                // The counter is reset so that after the loop it equals the number of tax rows.
                index = 0
                bookingFees.taxes.forEach {
                    val taxesItem =  FeeDetailModel()

                    // Each tax row id carries its index and all rows show the top corner; index
                    // also counts rows for the divider check.
                    taxesItem.id("tax_and_service_fee","sales_tax",index.toString())
                    taxesItem.mainDescription(it.name)
                    taxesItem.subDescription(it.subName)
                    taxesItem.price(it.amountText)
                    taxesItem.paddingTop(16)
                    taxesItem.showTopCorner(true)

                    add(taxesItem)
                    index ++
                }

                // The divider and the tax total are added only when at least one tax row exists.
                // If sumTax is null, the total row gets empty text.
                if(index > 0) {
                    val otherFeeDivider =  DividerModel()

                    otherFeeDivider.id("divider","other_fee")
                    otherFeeDivider.backgroundColor(Color.parseColor("#f5f5f5"))
                    otherFeeDivider.padding(16,16,16,16)
                    otherFeeDivider.height(0.5f)

                    add(otherFeeDivider)

                    val otherFeeTotal =  FeeTotalModel()

                    otherFeeTotal.id("tax_and_service_fee_total")
                    otherFeeTotal.mainDescription(bookingFees.sumTax?.name?:"")
                    otherFeeTotal.subDescription(bookingFees.sumTax?.subName)
                    otherFeeTotal.price(bookingFees.sumTax?.amountText?:"")
                    otherFeeTotal.paddingBottom(16)

                    add(otherFeeTotal)
                }

                // The online-payment row carries the total that the header hid, along with any tax
                // tip text.
                if(isShowOtherFees()) {
                    val onlinePaymentItem = OnlinePaymentModel()

                    onlinePaymentItem.id("online_payment")
                    onlinePaymentItem.price(HotelApiBiz.formatPrice(bookingFees.totalPrice, currency))
                    onlinePaymentItem.showTips(bookingFees.taxAndServiceFees.taxFeeTips?:"")

                    add(onlinePaymentItem)

                    // The arrival-fees row is added only when the list has entries.
                    if(bookingFees.arrivalFees.isNotEmpty()) {
                        val arrivalFeesItem = ArrivalFeesModel()

                        arrivalFeesItem.id("other_fee")
                        arrivalFeesItem.fees(bookingFees.arrivalFees)

                        add(arrivalFeesItem)
                    }
                }
            }
        }
    }

    override fun getHeightRatio(): Float {
        return 0.8f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * showOtherFees defaults to false, so callers that leave it out get the layout with the
         * header total and no payment or arrival rows.
         */
        fun createInstance(hotelBookingFees: HotelBookingFees, showOtherFees:Boolean = false): HotelBookingFeeDetailFragment {
            val fragment = HotelBookingFeeDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("booking_fees", hotelBookingFees)
            bundle.putBoolean("show_other_fees",showOtherFees)
            fragment.arguments = bundle
            return fragment
        }
    }
}
