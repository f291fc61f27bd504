/*
 * Answers hotel detail queries (nearby classified places, picture list, detail map) by turning
 * each parameter into an RPC request, calling the lazily created hotel service and folding its
 * response into a Success or Failed result. A null response is treated as a failed network call
 * and logged as an error. A response that carries an error passes its message on as the failure
 * tip. The HotelModel overloads at the end translate their own request types, delegate to the
 * IKLookHotelDetailModel methods and map the results back, so both interfaces share one request
 * path.
 */
package com.ralvonex.modules.hotel.api.implementation.model.impl

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.modules.hotel.api.external.model.HotelModel
import com.ralvonex.modules.hotel.api.external.model.IKLookHotelDetailModel
import com.ralvonex.modules.hotel.api.implementation.model.rpc.IHotelRpcService
import com.sankuai.waimai.router.annotation.RouterService

/**
 * Registered with the router under key "dravoro_hotel_model"; callers look it up by that key, so
 * renaming the key breaks them.
 */
@RouterService(interfaces = [IKLookHotelDetailModel::class, HotelModel::class], key = ["dravoro_hotel_model"])
class DravoRoHotelDetailModel : IKLookHotelDetailModel, HotelModel {
    companion object {
        private const val TAG = "DravoRoHotelDetailModel"
    }

    /**
     * Created on the first query and then reused by every method of this instance; Kotlin's
     * default lazy initialisation is synchronized, so concurrent first calls still create only one
     * service.
     */
    private val rpcService by lazy {
        HttpServiceCreator.create(IHotelRpcService::class.java)
    }

    override fun queryHotelNearByClassifyList(param: IKLookHotelDetailModel.QueryHotelNearByClassifyListParam): IKLookHotelDetailModel.QueryHotelNearByClassifyListResult {
        LogUtil.i(TAG, "queryHotelNearByClassifyList -> execute query hotel near by classify list.")
        val requestBean = IHotelRpcService.QueryHotelNearByListRpcRequest.fromModel(param)
        val rpcResponse = rpcService.queryHotelNearByList(requestBean)
        // A null response means the request failed, as the log message says; Failed() then carries
        // no tip.
        if (rpcResponse == null) {
            LogUtil.e(TAG, "queryHotelNearByClassifyList -> Rpc 网络请求发生异常，导致没有结果返回")
            return IKLookHotelDetailModel.QueryHotelNearByClassifyListResult.Failed()
        }
        // The success flag is checked before error, so a response flagged successful is a Success
        // even if it also carries an error. Null list elements are dropped and a null list gives
        // an empty Success; for example, [a, null, b] yields two items.
        return when {
            rpcResponse.success -> IKLookHotelDetailModel.QueryHotelNearByClassifyListResult.Success(rpcResponse.result?.map { it?.toModel() }?.mapNotNull { it } ?: emptyList())
            rpcResponse.error != null -> {
                LogUtil.w(TAG, "queryHotelNearByClassifyList -> response body has error, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
                IKLookHotelDetailModel.QueryHotelNearByClassifyListResult.Failed(rpcResponse.error?.message)
            }
            else -> {
                LogUtil.w(TAG, "queryHotelNearByClassifyList -> response body is not null, but the result and error all null.")
                IKLookHotelDetailModel.QueryHotelNearByClassifyListResult.Failed()
            }
        }
    }

    override fun queryHotelPictureList(param: IKLookHotelDetailModel.QueryHotelPictureListParam): IKLookHotelDetailModel.QueryHotelPictureListResult {
        LogUtil.i(TAG, "queryHotelPictureList -> execute query hotel picture list.")
        val requestBean = IHotelRpcService.QueryHotelPictureListRpcRequest.fromModel(param)
        val rpcResponse = rpcService.queryHotelPictureList(requestBean)
        if (rpcResponse == null) {
            LogUtil.e(TAG, "queryHotelPictureList -> Rpc 网络请求发生异常，导致没有结果返回")
            return IKLookHotelDetailModel.QueryHotelPictureListResult.Failed()
        }
        // Unlike the nearby query, success here depends on whether result is present, not on a
        // flag: any non-null result wins over an error, and an empty list is still a Success.
        return when {
            rpcResponse.result != null -> IKLookHotelDetailModel.QueryHotelPictureListResult.Success(rpcResponse.result?.map { it?.toModel() }?.mapNotNull { it } ?: emptyList())
            rpcResponse.error != null -> {
                LogUtil.w(TAG, "queryHotelPictureList -> response body has error, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
                IKLookHotelDetailModel.QueryHotelPictureListResult.Failed(rpcResponse.error?.message)
            }
            else -> {
                LogUtil.w(TAG, "queryHotelPictureList -> response body is not null, but the result and error all null.")
                IKLookHotelDetailModel.QueryHotelPictureListResult.Failed()
            }
        }
    }

    /**
     * There is no separate error branch: any response without a result becomes Failed, whose tip
     * is null when the error is also absent.
     */
    override fun queryHotelDetailMap(param: IKLookHotelDetailModel.QueryHotelDetailMapParam): IKLookHotelDetailModel.QueryHotelDetailMapResult {
        val rpcResponse = rpcService.queryHotelDetailMap(IHotelRpcService.QueryHotelDetailMapRpcRequest.fromModel(param))
        if (rpcResponse == null) {
            LogUtil.e(TAG, "queryHotelDetailMap -> Rpc 网络请求发生异常，导致没有结果返回")
            return IKLookHotelDetailModel.QueryHotelDetailMapResult.Failed()
        }
        val result = rpcResponse.result
        if (result != null) {
            return IKLookHotelDetailModel.QueryHotelDetailMapResult.Success(result.toModel())
        }
        LogUtil.w(TAG, "queryHotelDetailMap -> no result, the error code:${rpcResponse.error?.code} & the error msg: ${rpcResponse.error?.message}.")
        return IKLookHotelDetailModel.QueryHotelDetailMapResult.Failed(rpcResponse.error?.message)
    }

    override fun queryHotelPictureList(param: HotelModel.PictureListRequest): HotelModel.PictureListResult {
        // The arguments are positional, so their order must match the QueryHotelPictureListParam
        // constructor. The when has no else branch, so a new result subtype must be handled here
        // before this compiles.
        return when (val result = queryHotelPictureList(IKLookHotelDetailModel.QueryHotelPictureListParam(
            param.hotelId, param.contentSupplierId, param.contentSupplierHotelId, param.voucherId))) {
            is IKLookHotelDetailModel.QueryHotelPictureListResult.Success -> HotelModel.PictureListResult.Success(result.picList)
            is IKLookHotelDetailModel.QueryHotelPictureListResult.Failed -> HotelModel.PictureListResult.Failure(result.tips)
        }
    }

    override fun queryHotelNearByClassifyList(param: HotelModel.NearByQueryParam): HotelModel.NearByClassifyResult {
        // Only hotelId is carried over; the result mapping mirrors the picture-list adapter above.
        return when (val result = queryHotelNearByClassifyList(IKLookHotelDetailModel.QueryHotelNearByClassifyListParam(param.hotelId))) {
            is IKLookHotelDetailModel.QueryHotelNearByClassifyListResult.Success -> HotelModel.NearByClassifyResult.Success(result.nearByClassifyList)
            is IKLookHotelDetailModel.QueryHotelNearByClassifyListResult.Failed -> HotelModel.NearByClassifyResult.Failure(result.tips)
        }
    }
}
