/*
 * Declares a Retrofit GET that loads a city's details. The city id fills the path segment, the
 * location goes in the latlng query, and every entry in the map becomes an extra query parameter;
 * the result is an ApiCall of CityBean.
 */
package com.ralvonex.api;

import com.dravoro.network.api.annotation.ApiMarker;
import com.dravoro.network.call.ApiCall;
import com.ralvonex.net.netbeans.CityBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CityApi {

    /**
     *  加载城市信息
     * @param cityId 城市id
     * @param location 位置
     */
    @ApiMarker
    @GET("v1/usrcsrv/city/{city_id}")
    ApiCall<CityBean> loadCityInfo(@Path("city_id") String cityId,
                                   @Query("latlng") String location,
                                   @QueryMap Map<String, Object> params);
}
