package com.ralvonex.modules.hotel.api.external.model

import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo

/**
 * Booking of a hotel room on the place-order page: reload of the room and its rates, the settlement,
 * the check of the bed-type token, the booking notice, the important tips and the order. Served by
 * the router under [KEY_DRAVORO_HOTEL_BOOKING_MODEL]. All calls block: call them off the main thread.
 */
interface HotelBookingModel {

    companion object {
        const val KEY_DRAVORO_HOTEL_BOOKING_MODEL = "dravoro_hotel_booking_model"

        /** The registered booking model; null when none is registered. */
        fun getInstance(): HotelBookingModel? =
            KRouter.get().getService(HotelBookingModel::class.java, KEY_DRAVORO_HOTEL_BOOKING_MODEL)
    }

    /** The room of [bean] with its rates for the stay of [roomFilter] (null: the server's default stay). */
    data class PreBookingInfoParams(val bean: PreBookingBean, val roomFilter: HotelRoomFilter?, val currency: String)

    /** The room, its rates, and the index in [roomRateList] of the rate that was asked for. */
    data class PreBookingInfoResult(
        val hotelPrebookingInfo: HotelPreBookingInfo?,
        val roomRateList: List<HotelRoomPricesInfo>,
        val currentRatePlanIndex: Int
    )

    /**
     * Settlement of one rate. The last discount, credit and gift card amounts echo the previous
     * settlement; giftCardGuid is null when no gift card is used.
     */
    data class SettlementParams(
        val supplierId: String,
        val supplierHotelId: String,
        val shoppingCartId: String?,
        val totalPrice: String,
        val roomNum: Int,
        val checkInTime: String,
        val checkOutTime: String,
        val totalFeeList: List<String>,
        val useCredit: Boolean,
        val promoCode: String?,
        val giftCardGuid: String?,
        val currency: String,
        val discount: String,
        val creditUseAmount: Int,
        val giftCardAmount: String,
        val ratePlanType: String,
        val cancelReducedTimeRefundable: Boolean
    )

    sealed class SettlementResult {
        object NotLogin : SettlementResult()
        data class Success(val priceInfo: PriceInfo, val otherCoupon: OtherCoupon, val giftCardInfoList: List<GiftCardInfo>) : SettlementResult()
        data class Failure(val errorCode: String?, val errorMsg: String?) : SettlementResult()
    }

    /** The order of the settled cart [shoppingCartId], with the amounts of the last settlement. */
    data class MakeOrderParams(
        val currency: String,
        val totalCurrency: String,
        val totalPrice: String,
        val balanceCurrency: String,
        val balancePrice: String,
        val discount: String,
        val useCredit: Boolean,
        val creditUseAmount: String,
        val couponCode: String,
        val giftCardNumber: String,
        val giftCardAmount: String,
        val isSettlement: Boolean,
        val shoppingCartId: String,
        val accountInfo: AccountInfosBean,
        val checkInfo: List<HotelBookingCheckInPerson>,
        val specialRequirements: List<HotelBookingSpecialRequirementsItem>?,
        val bedTypeOption: HotelBookingBedTypeOption,
        val otherSpecialRequest: String,
        val rateGroup: String?
    )

    data class QueryBookingOperationRequest(
        val hotelId: String,
        val roomPkgId: String,
        val rateId: String,
        val channelId: String,
        val checkInTime: String,
        val checkOutTime: String
    )

    data class CheckImportantRequest(
        val hotelId: String,
        val roomMappingId: String,
        val rateMappingKey: String,
        val supplierHotelId: String,
        val supplierId: Long,
        val ratePlanId: String
    )

    fun preBookingInfo(params: PreBookingInfoParams): NetworkResult<PreBookingInfoResult>

    /** NotLogin when the server refuses the user's token. */
    fun querySettlementInfo(params: SettlementParams): SettlementResult

    /** Whether the bed type of [checkToken] can still be booked. */
    fun getTokenCheckResult(checkToken: String): NetworkResult<Boolean>

    fun makeOrder(params: MakeOrderParams): NetworkResult<HotelOrderStatus>

    fun queryBookingOperation(request: QueryBookingOperationRequest): NetworkResult<BookingOperation>

    fun queryHotelApiCheckImportant(request: CheckImportantRequest): NetworkResult<BedsImportInfo>

    /**
     * The confirm / place-order pages' pre-booking query of one rate: [currency] null = the app's
     * currency, [isRoomPlus] as in [PreBookingBean], [isPriceCheck] true for the re-check right
     * before payment (false on the page's first load).
     */
    data class PreBookingInfoRequest(
        val supplierId: Long,
        val hotelId: String?,
        val packageId: String?,
        val rateToken: String?,
        val filter: HotelRoomFilter?,
        val currency: String?,
        val isRoomPlus: Boolean,
        val isPriceCheck: Boolean,
        val rateGroup: String?
    )

    sealed class PreBookingResult {
        data class PreBookingSuccess(val preBookingInfo: HotelPreBookingInfo?) : PreBookingResult()
        /** Not signed in: the pages ask for login. */
        object PreBookingEmpty : PreBookingResult()
        data class PreBookingError(val tips: String?) : PreBookingResult()
    }

    fun queryHotelPreBookingInfo(request: PreBookingInfoRequest): PreBookingResult
}
