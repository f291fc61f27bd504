package com.ralvonex.modules.china_rail.entrance.api;

import com.dravoro.network.call.ApiCall;
import com.dravoro.network.request.annotation.RequestMarker;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

import retrofit2.http.GET;

/**
 * Retrofit endpoint for the China rail home screen; the RequestMarker annotation tags the request
 * for the network layer.
 */
public interface ChinaEntranceApi {
    @RequestMarker
    @GET("/v1/usrcsrv/chinarail/home")
    ApiCall<ChinaRailEntranceBean> getChinaEntranceBean();
}
