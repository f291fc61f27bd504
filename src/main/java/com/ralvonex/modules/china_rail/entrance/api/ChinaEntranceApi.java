package com.ralvonex.modules.china_rail.entrance.api;

import com.dravoro.network.call.ApiCall;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

import retrofit2.http.GET;

/**
 * Retrofit endpoint for the China rail home screen; the PageMainApi annotation marks it as the page main request
 * for the network layer.
 */
public interface ChinaEntranceApi {
    @PageMainApi
    @GET("/v1/usrcsrv/chinarail/home")
    ApiCall<ChinaRailEntranceBean> getChinaEntranceBean();
}
