/*
 * Wraps the hotel voucher endpoints used by the booking and refund pages: voucher detail,
 * settlement, order creation, refund reasons and refund detail. The three booking calls are
 * suspend functions. Each runs its request on Dispatchers.IO and throws IllegalStateException with
 * the server's message on failure. The two refund queries run on the caller's thread and return
 * sealed results that have a separate not-logged-in case. The booking calls share state:
 * queryHotelVoucherDetail keeps the detail and supplier ids, and each successful settlement stores
 * its request and amounts for the next settlement. createOrder reads that last settlement, so it
 * must follow a successful querySettlementInfo.
 */
package com.ralvonex.modules.hotel.voucher_package.extermal

import com.dravoro.affiliate.external.KAffiliateService
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.EventCouponDetail
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherDetail
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundDetail
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundUnitInfo
import com.ralvonex.modules.hotel.voucher_package.extermal.model.OrderStatus
import com.ralvonex.modules.hotel.voucher_package.rpc.IHotelVoucherRpcService
import com.ralvonex.modules.settlement.external.bean.GiftCardInfo
import com.ralvonex.modules.settlement.external.bean.PriceInfo
import com.sankuai.waimai.router.annotation.RouterService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The hotel voucher booking model: voucher detail, settlement, order creation and the refund
 * queries, over [IHotelVoucherRpcService]. The booking page builds one per view model; the refund
 * pages look it up under "hotel_voucher_booking_model".
 */
@RouterService(interfaces = [HotelVoucherBookingModel::class], key = ["hotel_voucher_booking_model"])
open class HotelVoucherBookingModel {

    /** Query of one voucher's detail (the four ids the detail endpoint takes). */
    data class QueryVoucherDetailRequest(
        val supplierId: String,
        val hotelId: String,
        val voucherId: String,
        val supplierHotelId: String
    )

    /** Query of the settlement; the last-use fields echo the previous successful settlement. */
    data class QuerySettlementInfoRequest(
        val currency: String?,
        val shoppingCartId: String?,
        val couponCode: String?,
        val giftCardId: String?,
        val useCredit: Boolean,
        val voucherNum: Int,
        val voucherId: String,
        val hotelId: String,
        val lastUseCouponCode: String?,
        val lastUseCredits: Int,
        val lastUseGiftAmount: String?
    )

    /** Refund application of the given voucher units. */
    data class VoucherRefundRequestInfo(
        val ticketGuid: String,
        val reasonCode: String,
        val refundNote: String,
        val refundSkuList: List<HotelVoucherRefundUnitInfo>
    )

    /** What the booking page keeps from a settlement. */
    data class SettlementResult(
        val priceInfo: PriceInfo,
        val giftCardList: List<GiftCardInfo>,
        val eventCouponDetail: EventCouponDetail?,
        val shoppingCartId: String,
        val voucherToken: String,
        val productId: String,
        val ratePlanId: String,
        val accountInfosBean: AccountInfosBean?,
        val totalPrice: String,
        val saleRateDesc: String
    )

    /**
     * Outcome of the refund reason query. Failed carries the server's error code and message, and
     * both are null when no response came back. NoLogin stands for the error codes that isNotLogin
     * matches.
     */
    sealed class QueryVoucherRefundReasonResult {
        data class Success(val result: List<HotelVoucherRefundReason>) : QueryVoucherRefundReasonResult()
        data class Failed(val errorCode: String?, val errorMsg: String?) : QueryVoucherRefundReasonResult()
        object NoLogin : QueryVoucherRefundReasonResult()
    }

    /**
     * The same three outcomes for the refund detail query, mapped by the same rules as the reason
     * query.
     */
    sealed class RefundDetailResult {
        data class RefundDetailSuccess(val result: List<HotelVoucherRefundDetail>) : RefundDetailResult()
        data class RefundDetailFailure(val errorCode: String?, val errorMsg: String?) : RefundDetailResult()
        object RefundDetailNoLogin : RefundDetailResult()
    }

    /**
     * Created on first use and shared by every request of this instance.
     */
    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelVoucherRpcService::class.java)
    }

    // The booking needs the ids and choices of the detail and settlement it follows.
    private var voucherDetail: HotelVoucherDetail? = null
    /**
     * Request of the last successful settlement, holding the cart id the server returned.
     * createOrder takes the voucher, hotel, count, coupon, credit and gift card choices from it.
     */
    private var lastSettlement: QuerySettlementInfoRequest? = null
    /**
     * These ids are set only by a successful detail load and are sent with the order. They stay
     * empty until then.
     */
    private var supplierId: String = ""
    private var supplierHotelId: String = ""

    /**
     * Loads the voucher detail; throws with the server's message when it cannot.
     */
    suspend fun queryHotelVoucherDetail(hotelId: String, supplierId: String, supplierHotelId: String, voucherId: String, currency: String): HotelVoucherDetail {
        LogUtil.d(TAG, "queryHotelVoucherDetail -> hotelId = $hotelId, voucherId = $voucherId, currency = $currency")
        // The request runs on the IO dispatcher, so callers may invoke this from the main thread.
        val response = withContext(Dispatchers.IO) {
            rpcService.queryVoucherDetail(IHotelVoucherRpcService.HotelVoucherParams.fromModel(
                QueryVoucherDetailRequest(supplierId, hotelId, voucherId, supplierHotelId)))
        }
        val result = response?.result
        // A null response, a false success flag and a missing result all count as failure.
        if (response == null || !response.success || result == null) {
            throw IllegalStateException(errorMessage(response))
        }
        // State is stored only after success, so a failed load keeps the previous detail and
        // supplier ids.
        return result.toModel().also {
            voucherDetail = it
            this.supplierId = supplierId
            this.supplierHotelId = supplierHotelId
        }
    }

    /**
     * Settles [voucherCount] vouchers with the given promo code, credit and gift card choices;
     * throws with the server's message when the settlement fails.
     */
    suspend fun querySettlementInfo(hotelId: String, supplierId: String, supplierHotelId: String, voucherId: String, voucherCount: Int?,
                                    currency: String, promoCode: String?, useCredit: Boolean, useGiftCard: Boolean): SettlementResult {
        // Reuses the detail already held and loads it only when none is held. The detail supplies
        // the product and rate plan ids of the result.
        val detail = voucherDetail ?: queryHotelVoucherDetail(hotelId, supplierId, supplierHotelId, voucherId, currency)
        val last = lastSettlement
        // The last-use fields echo the amounts of the previous successful settlement, and the gift
        // card id is sent only when useGiftCard is set. A null voucherCount counts as one voucher.
        // With no earlier settlement, the cart id is null, credit is 0 and the other echoed values
        // are null.
        val request = QuerySettlementInfoRequest(
            currency,
            last?.shoppingCartId,
            promoCode,
            if (useGiftCard) lastGiftCardId else null,
            useCredit,
            voucherCount ?: 1,
            voucherId,
            hotelId,
            lastCouponDiscount,
            lastCreditUseAmount,
            lastGiftCardAmount
        )
        LogUtil.d(TAG, "querySettlementInfo -> $request")
        val response = withContext(Dispatchers.IO) {
            rpcService.querySettlementInfo(IHotelVoucherRpcService.SettlementParamsCompanion.fromModel(request))
        }
        val result = response?.result
        if (response == null || !response.success || result == null) {
            throw IllegalStateException(errorMessage(response))
        }
        val settlement = result.toModel()
        val traveller = settlement.hotelTravellerInfo
        // The next settlement reuses the server's cart id. For example, a returned guid "c1"
        // becomes the shoppingCartId of the following request.
        lastSettlement = request.copy(shoppingCartId = traveller.shoppingCartGuid)
        lastCouponDiscount = settlement.priceInfo.coupon_info?.coupon_discount
        // An answer without credit info resets the echoed credit to 0.
        lastCreditUseAmount = settlement.priceInfo.credit_info?.credit_use_amount ?: 0
        lastGiftCardAmount = settlement.priceInfo.giftcard_info?.amount
        lastGiftCardId = settlement.priceInfo.giftcard_info?.giftcard_guid
        return SettlementResult(
            settlement.priceInfo,
            settlement.giftCardList,
            settlement.eventCouponDetail,
            traveller.shoppingCartGuid,
            traveller.voucherToken,
            detail.rateInfo?.productId ?: "",
            detail.baseInfo?.ratePlanId ?: "",
            traveller.travellerInfo,
            settlement.priceInfo.total_payment_value,
            traveller.saleRateDesc
        )
    }

    /**
     * Amounts and gift card of the last successful settlement, fed back into the next settlement
     * request. They keep their initial values until a settlement succeeds.
     */
    private var lastCouponDiscount: String? = null
    private var lastCreditUseAmount: Int = 0
    private var lastGiftCardAmount: String? = null
    private var lastGiftCardId: String? = null

    /**
     * Books the vouchers of the last settlement for [accountInfo]; throws with the server's
     * message when the order is not created.
     */
    suspend fun createOrder(shoppingCartId: String, voucherToken: String, productId: String, ratePlanId: String,
                            accountInfo: AccountInfosBean, priceInfo: PriceInfo): OrderStatus {
        // Booking needs a successful querySettlementInfo first. Without one, this throws before
        // any request is sent.
        val settlement = lastSettlement ?: throw IllegalStateException("createOrder -> no settlement to book")
        // Mobile numbers are stored as "<country code>-<number>".
        val mobile = accountInfo.mobile.orEmpty().split("-", limit = 2)
        // With limit 2, a value like "86-12345" gives the code "86" and the number "12345". A
        // value without a dash is taken whole as the number with an empty code, and a missing
        // mobile gives an empty number and an empty code.
        val contacts = IHotelVoucherRpcService.BookingHotelVoucherRpcRequest.HotelOrderContent.Contacts(
            accountInfo.firstName.orEmpty(),
            null,
            accountInfo.familyName.orEmpty(),
            accountInfo.title.orEmpty(),
            mobile.last(),
            accountInfo.travellerEmail.orEmpty(),
            if (mobile.size > 1) mobile.first() else ""
        )
        // The room id comes from the held detail and is empty when no detail was loaded.
        val orderContent = IHotelVoucherRpcService.BookingHotelVoucherRpcRequest.HotelOrderContent(
            supplierId,
            contacts,
            settlement.voucherId,
            settlement.hotelId,
            settlement.voucherNum,
            voucherDetail?.packageInfo?.roomId ?: "",
            supplierHotelId,
            productId,
            ratePlanId
        )
        // The coupon code the server applied takes precedence over the requested one. Credit is
        // sent as "1" or "0", and the gift card guid is sent only when the settlement asked for a
        // gift card.
        val payContent = IHotelVoucherRpcService.BookingHotelVoucherRpcRequest.PayContent(
            priceInfo.total_amount,
            priceInfo.total_payment_value,
            priceInfo.currency,
            priceInfo.coupon_info?.coupon_code ?: settlement.couponCode,
            if (settlement.useCredit) "1" else "0",
            if (settlement.giftCardId != null) priceInfo.giftcard_info?.giftcard_guid else null
        )
        // Without an affiliate service, the id is null and the extra data is an empty string.
        val affiliateService = KRouter.get().getService(KAffiliateService::class.java, "KAffiliateService")
        val request = IHotelVoucherRpcService.BookingHotelVoucherRpcRequest(
            shoppingCartId,
            voucherToken,
            orderContent,
            payContent,
            otherFieldMap = IHotelVoucherRpcService.BookingHotelVoucherRpcRequest.OtherFields(
                affiliateService?.getAffiliateId(), affiliateService?.getAidExtraJsonString() ?: "")
        )
        // Follows the same IO dispatch and failure rules as the other booking calls.
        val response = withContext(Dispatchers.IO) { rpcService.postHotelVoucherBooking(request) }
        val result = response?.result
        if (response == null || !response.success || result == null) {
            throw IllegalStateException(errorMessage(response))
        }
        return result.toModel()
    }

    /**
     * Runs the request on the calling thread. The cases are checked in order: no response, then
     * success, then a login error code, then any other failure, which is also logged.
     */
    fun queryVoucherRefundReason(): QueryVoucherRefundReasonResult {
        val response = rpcService.queryVoucherApplyRefundReason()
        return when {
            response == null -> QueryVoucherRefundReasonResult.Failed(null, null)
            response.success -> QueryVoucherRefundReasonResult.Success(response.toModel())
            // For example, a failed response with code "4004" ends here rather than in Failed.
            isNotLogin(response) -> QueryVoucherRefundReasonResult.NoLogin
            else -> {
                LogUtil.w(TAG, "queryVoucherRefundReason -> ${response.error?.code}: ${response.error?.message}")
                QueryVoucherRefundReasonResult.Failed(response.error?.code, response.error?.message)
            }
        }
    }

    /**
     * Uses the same mapping as queryVoucherRefundReason, applied to one refund id.
     */
    fun postHotelVoucherRefundDetail(refundId: String): RefundDetailResult {
        val response = rpcService.postVoucherRefundDetail(refundId)
        return when {
            response == null -> RefundDetailResult.RefundDetailFailure(null, null)
            response.success -> RefundDetailResult.RefundDetailSuccess(response.toModel())
            isNotLogin(response) -> RefundDetailResult.RefundDetailNoLogin
            else -> {
                LogUtil.w(TAG, "postHotelVoucherRefundDetail -> ${response.error?.code}: ${response.error?.message}")
                RefundDetailResult.RefundDetailFailure(response.error?.code, response.error?.message)
            }
        }
    }

    // 4001 / 4004: the backend token is missing or expired.
    private fun isNotLogin(response: BaseResponseBean) = response.error?.code == "4001" || response.error?.code == "4004"

    /**
     * Falls back to a fixed text when there is no response or no error message.
     */
    private fun errorMessage(response: BaseResponseBean?) = response?.error?.message ?: "request failed"

    companion object {
        private const val TAG = "HotelVoucherBookingModel"
    }
}
