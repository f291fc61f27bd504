package com.ralvonex.modules.local.api;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.local.bean.LastDestinationBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 本地 API
 */
public interface LocalApi {

    /**
     * 用户上次浏览目的地信息
     *
     * @param lng 经度
     * @param lat 纬度
     */
    @GET("v1/usrcsrv/fast/destination/entrance")
    CancelableWithResourceLiveData<LastDestinationBean> getLocalEntrance(@Query("lng") String lng,
                                                                         @Query("lat") String lat);
}
