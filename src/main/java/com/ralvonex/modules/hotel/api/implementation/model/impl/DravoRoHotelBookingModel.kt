/*
 * Implements HotelBookingModel by turning each request into one IHotelRpcService call and mapping
 * the answer into the interface's result types. Every method follows the same path: build the
 * request with the matching RpcRequest.fromModel, call the lazily created service, then separate a
 * null answer (no response), an error answer and a successful one. The NetworkResult methods share
 * failure for the first two cases. queryHotelPreBookingInfo and querySettlementInfo use their own
 * result classes and also single out the not-logged-in codes. preBookingInfo reuses the
 * pre_booking endpoint with fixed values for the check fields.
 */
package com.ralvonex.modules.hotel.api.implementation.model.impl

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.BedsImportInfo
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.modules.hotel.api.external.model.BookingOperation
import com.ralvonex.modules.hotel.api.external.model.HotelBookingModel
import com.ralvonex.modules.hotel.api.external.model.HotelOrderStatus
import com.ralvonex.modules.hotel.api.external.model.NetworkResult
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Booking of a hotel room (confirm and place-order pages). Registered with the router under key
 * "dravoro_hotel_booking_model" (HotelBookingModel.KEY_DRAVORO_HOTEL_BOOKING_MODEL); the pages look
 * it up by that key. Every call blocks.
 */
@RouterService(interfaces = [HotelBookingModel::class], key = [HotelBookingModel.KEY_DRAVORO_HOTEL_BOOKING_MODEL])
class DravoRoHotelBookingModel : HotelBookingModel {
    companion object {
        private const val TAG = "DravoRoHotelBookingModel"
    }

    /**
     * Built by HttpServiceCreator on the first call (lazy initialisation) and reused by every
     * later call on this instance.
     */
    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    // 4001 / 4004: the backend token is missing or expired.
    private fun isNotLogin(response: BaseResponseBean) = response.error?.code == "4001" || response.error?.code == "4004"

    /**
     * Turns a missing or unsuccessful answer into NetworkResult.Failure. A null response logs an
     * error and gives both fields null. Otherwise the server's code and message are passed on,
     * e.g. code "4001" with its message gives Failure("4001", message). The method name is used
     * only in the log line.
     */
    private fun failure(method: String, response: BaseResponseBean?): NetworkResult.Failure {
        if (response == null) {
            LogUtil.e(TAG, "$method -> Rpc 网络请求发生异常，导致没有结果返回")
            return NetworkResult.Failure(null, null)
        }
        LogUtil.w(TAG, "$method -> the error code:${response.error?.code} & the error msg: ${response.error?.message}.")
        return NetworkResult.Failure(response.error?.code, response.error?.message)
    }

    override fun queryHotelPreBookingInfo(request: HotelBookingModel.PreBookingInfoRequest): HotelBookingModel.PreBookingResult {
        LogUtil.i(TAG, "queryHotelPreBookingInfo -> hotel id = ${request.hotelId}, rate id = ${request.packageId}")
        val rpcResponse = rpcService.queryHotelPreBooking(IHotelRpcService.QueryHotelPreBookingRpcRequest.fromModel(request))
        // Checks run in this order: no answer, then success, then the not-logged-in codes. A
        // successful answer is therefore returned even if it carries an error code. A
        // not-logged-in answer yields PreBookingEmpty rather than an error, and other errors keep
        // only the message.
        return when {
            rpcResponse == null -> {
                LogUtil.e(TAG, "queryHotelPreBookingInfo -> Rpc 网络请求发生异常，导致没有结果返回")
                HotelBookingModel.PreBookingResult.PreBookingError(null)
            }
            rpcResponse.success -> HotelBookingModel.PreBookingResult.PreBookingSuccess(rpcResponse.result)
            isNotLogin(rpcResponse) -> HotelBookingModel.PreBookingResult.PreBookingEmpty
            else -> {
                LogUtil.w(TAG, "queryHotelPreBookingInfo -> the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
                HotelBookingModel.PreBookingResult.PreBookingError(rpcResponse.error?.message)
            }
        }
    }

    /** The place-order page's reload: the same query, the asked rate's index found by its rate id (-1 = gone). */
    override fun preBookingInfo(params: HotelBookingModel.PreBookingInfoParams): NetworkResult<HotelBookingModel.PreBookingInfoResult> {
        val bean = params.bean
        // Builds the same request as queryHotelPreBookingInfo, from the bean. A missing supplier
        // id becomes -1, the price check is off (false) and no rate group is sent. The stay and
        // the currency come from params.
        val request = HotelBookingModel.PreBookingInfoRequest(bean.supplierId ?: -1L, bean.hotelId, bean.packageId, bean.rateToken,
            params.roomFilter, params.currency, bean.isRoomPlus, false, null)
        val rpcResponse = rpcService.queryHotelPreBooking(IHotelRpcService.QueryHotelPreBookingRpcRequest.fromModel(request))
        if (rpcResponse == null || !rpcResponse.success) {
            return failure("preBookingInfo", rpcResponse)
        }
        val info = rpcResponse.result
        val rateList = info?.roomRateList ?: emptyList()
        // indexOfFirst gives -1 when no rate has the bean's package id, and also when the answer
        // had no result, since the list then falls back to empty. For example, rates with ids
        // ["r1", "r2"] and packageId "r2" give index 1.
        val index = rateList.indexOfFirst { it.rateId == bean.packageId }
        return NetworkResult.Success(HotelBookingModel.PreBookingInfoResult(info, rateList, index))
    }

    override fun querySettlementInfo(params: HotelBookingModel.SettlementParams): HotelBookingModel.SettlementResult {
        LogUtil.i(TAG, "querySettlementInfo -> execute query settlement, cart = ${params.shoppingCartId}")
        val rpcResponse = rpcService.queryHotelSettlement(IHotelRpcService.QueryHotelSettlementRpcRequest.fromModel(params))
        if (rpcResponse == null) {
            LogUtil.e(TAG, "querySettlementInfo -> Rpc 网络请求发生异常，导致没有结果返回")
            return HotelBookingModel.SettlementResult.Failure(null, null)
        }
        // Unlike the pre-booking query, the not-logged-in codes are checked before success, so
        // 4001 or 4004 gives NotLogin whatever the success flag says.
        if (isNotLogin(rpcResponse)) {
            return HotelBookingModel.SettlementResult.NotLogin
        }
        // A successful answer still fails when result or its price_info is missing. toModel then
        // returns null, and the code falls into the Failure branch with the answer's error fields.
        val success = if (rpcResponse.success) rpcResponse.result?.toModel() else null
        if (success == null) {
            LogUtil.w(TAG, "querySettlementInfo -> the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
            return HotelBookingModel.SettlementResult.Failure(rpcResponse.error?.code, rpcResponse.error?.message)
        }
        return success
    }

    override fun getTokenCheckResult(checkToken: String): NetworkResult<Boolean> {
        val rpcResponse = rpcService.queryHotelTokenCheck(checkToken)
        if (rpcResponse == null || !rpcResponse.success) {
            return failure("getTokenCheckResult", rpcResponse)
        }
        // A null result in a successful answer reads as false.
        return NetworkResult.Success(rpcResponse.result == true)
    }

    override fun makeOrder(params: HotelBookingModel.MakeOrderParams): NetworkResult<HotelOrderStatus> {
        val checkToken = params.bedTypeOption.checkToken
        // Without a check token the order is not sent at all. The Failure then has a null code and
        // a null message, the same shape that failure uses for no answer.
        if (checkToken == null) {
            LogUtil.w(TAG, "makeOrder -> bed type has no check token: ${params.bedTypeOption}")
            return NetworkResult.Failure(null, null)
        }
        val rpcResponse = rpcService.postHotelBooking(IHotelRpcService.BookingHotelRpcRequest.fromModel(params, checkToken))
        val result = rpcResponse?.result
        // A successful answer without a result also counts as a failure, and failure reports the
        // answer's error fields.
        if (rpcResponse == null || !rpcResponse.success || result == null) {
            return failure("makeOrder", rpcResponse)
        }
        return NetworkResult.Success(result.toModel())
    }

    override fun queryBookingOperation(request: HotelBookingModel.QueryBookingOperationRequest): NetworkResult<BookingOperation> {
        val rpcResponse = rpcService.queryHotelBookingOperation(IHotelRpcService.QueryHotelBookingOperationRpcRequest.fromModel(request))
        // toModel returns null for a missing or empty description, so an answer without notice
        // text is reported as Failure.
        val operation = rpcResponse?.result?.toModel()
        if (rpcResponse == null || !rpcResponse.success || operation == null) {
            return failure("queryBookingOperation", rpcResponse)
        }
        return NetworkResult.Success(operation)
    }

    override fun queryHotelApiCheckImportant(request: HotelBookingModel.CheckImportantRequest): NetworkResult<BedsImportInfo> {
        val rpcResponse = rpcService.queryHotelCheckImportant(IHotelRpcService.QueryHotelCheckImportantRpcRequest.fromModel(request))
        val tips = rpcResponse?.result
        if (rpcResponse == null || !rpcResponse.success || tips == null) {
            return failure("queryHotelApiCheckImportant", rpcResponse)
        }
        return NetworkResult.Success(tips)
    }
}
