/*
 * Declares two Retrofit GET endpoints: a destination guide for a latitude/longitude pair and
 * keyword suggestions for a search string. Each returns an ApiCall of its bean.
 */
package com.ralvonex.modules.main_destinations.api;

import com.dravoro.network.api.annotation.ApiMarker;
import com.dravoro.network.call.ApiCall;
import com.ralvonex.bean.MainDestinationsBean;
import com.ralvonex.modules.main_destinations.bean.MainDestinationsKeyWordSearchResultBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMainDestinationsAPI {
    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path.
     */
    @GET("v1/usrcsrv/destination/guide")
    @ApiMarker
    ApiCall<MainDestinationsBean> getMainDestination(@Query("lat") String lat, @Query("lng") String lng);

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @GET("/v2/usrcsrv/search/suggest")
    ApiCall<MainDestinationsKeyWordSearchResultBean> getMainDestinationSearchKeyWord(@Query("query") String query);

}
