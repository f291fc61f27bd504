/*
 * Retrofit declarations for two GET endpoints, a WiFi search list and its filter options. Each
 * takes arbitrary query parameters from a map and returns a cancelable LiveData that wraps the
 * parsed bean.
 */
package com.ralvonex.modules.wifi.api;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.bean.WifiHomeBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IWIfiApis {
    @GET("v1/usrcsrv/wifi/search")
    @PageMainApi
    CancelableWithResourceLiveData<WifiHomeBean> getWifHomeList(@QueryMap Map<String, Object> params);

    @GET("v1/usrcsrv/wifi/filter_options")
    CancelableWithResourceLiveData<WifiFilterOptionsBean> getWifiFilterData(@QueryMap Map<String, Object> params);
}
