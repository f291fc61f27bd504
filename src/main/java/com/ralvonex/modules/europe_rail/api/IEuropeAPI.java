/*
 * Declares the rail-Europe HTTP endpoints as Retrofit methods, each returning an ApiCall for its
 * parsed response bean. A route search starts by posting an EuropeRouteSearchRequest, which yields
 * a search_id in EuropeRouteSearchResponse. That id is then passed as a query parameter to the
 * result, detail and return-route calls, together with a route_id or fare_id taken from earlier
 * results. Home info, station lookup by keyword and booking need no search_id.
 */
package com.ralvonex.modules.europe_rail.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.bean.europe_rail.EuropeRailBookResultBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.product.bean.EuropeBookBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchRequest;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResponse;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteSearchResult;
import com.ralvonex.modules.europe_rail.bean.search.station.EuropeRailPositionSearch;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IEuropeAPI {


    @com.dravoro.network.eventtrack.annotation.PageMainApi
    @GET("/v2/reappserv/ptp/raileurope/home")
    ApiCall<EuropeRailHomeBean> requestEuropeHomeInfo();

    /**
     * Must run before the calls that take search_id, since this call is what yields that id.
     */
    @POST("/v2/reappserv/ptp/raileurope/route/search")
    ApiCall<EuropeRouteSearchResponse> getSearchId(@Body EuropeRouteSearchRequest request);


    /**
     * Takes the search_id returned by getSearchId; Retrofit leaves a null query value such as
     * latestRevision out of the URL.
     */
    @GET("/v2/reappserv/ptp/raileurope/route/search/result")
    ApiCall<EuropeRouteSearchResult> getRouteSearchResult(@Query("search_id") String searchId, @Query("latest_revision") String latestRevision);

    /**
     * Fetches one route of a search, keyed by both search_id and route_id.
     */
    @GET("/v2/reappserv/ptp/raileurope/route/detail")
    ApiCall<EuropeRouteDetailResultBean> getRouteDetail(@Query("search_id") String searchId, @Query("route_id") String routeId);

    /**
     * Posts to a v1 path while every other endpoint here uses v2.
     */
    @POST("/v1/reappserv/ptp/raileurope/shoppingcart/add")
    ApiCall<EuropeRailBookResultBean> requestBooking(@Body EuropeBookBean bookBean);

    /**
     * Looks up stations by the typed keyword and needs no prior search.
     */
    @GET("/v2/reappserv/ptp/raileurope/position/search")
    ApiCall<EuropeRailPositionSearch> searchStations(@Query("keyword") String keyword);

    /**
     * Answers with the same EuropeRouteSearchResult type as getRouteSearchResult, keyed
     * additionally by the chosen route_id and fare_id.
     */
    @GET("/v2/reappserv/ptp/raileurope/route/return")
    ApiCall<EuropeRouteSearchResult> requestReturnRoutes(@Query("search_id") String search_id,
                                                              @Query("route_id") String route_id,
                                                              @Query("fare_id") String fare_id,
                                                              @Query("latest_revision") String latest_revision);
}
