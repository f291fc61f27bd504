package com.ralvonex.modules.china_rail.search.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChinaRailSearchApis {
    /**
     * Stations (and the cities grouping them) whose name or pinyin matches the typed text.
     */
    @GET("/v1/reappserv/railchina/station/suggest")
    ApiCall<ChinaRailSuggestionStationBean> doQueryStation(@Query("query") String query);
}
