package com.ralvonex.modules.hotel.api.external.model

import com.ralvonex.flutter.navigator.routes.HotelMapNativeRouteInterceptor

/**
 * Map list query with the list address (path and headers) that the flutter list page handed over.
 */
fun IKLookHotelVerticalModel.queryHotelVerticalMapList(
    param: IKLookHotelVerticalModel.QueryHotelVerticalMapListParam,
    requestUrlInfo: HotelMapNativeRouteInterceptor.HotelMapRpcResponse.RequestUrlInfo?
): IKLookHotelVerticalModel.QueryHotelVerticalMapListResult =
    queryHotelVerticalMapList(param, requestUrlInfo?.path, requestUrlInfo?.headers)
