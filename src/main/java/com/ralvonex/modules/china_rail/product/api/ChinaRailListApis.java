/*
 * Declares the train-detail call and two train-search calls. getTrainInfoData sends five query
 * parameters identifying one train on one date. Both search methods post the same parameter map to
 * the same search path; one returns an ApiCall and the other an RxJava Observable.
 */
package com.ralvonex.modules.china_rail.product.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChinaRailListApis {
    @GET("/v1/reappserv/railchina/train/info")
    ApiCall<ChinaRailTrainInfo> getTrainInfoData(@Query("from_station_code") String from_station_code,
                                                                @Query("to_station_code") String to_station_code,
                                                                @Query("train_code") String train_code,
                                                                @Query("train_date") String train_date,
                                                                @Query("train_no") String train_no);

    /**
     * The map is sent as the request body, so its keys and values are exactly what the search
     * receives.
     */
    @POST("/v1/reappserv/railchina/train/search")
    ApiCall<ChinaRailInfoListBean> getChinaRailListData(@Body HashMap<String, String> params);

    /**
     * Same endpoint and body as getChinaRailListData; only the return wrapper differs, so callers
     * can combine this result with other Observables.
     */
    @POST("/v1/reappserv/railchina/train/search")
    Observable<ChinaRailInfoListBean> getChinaRailStatusData(@Body HashMap<String, String> params);
}
