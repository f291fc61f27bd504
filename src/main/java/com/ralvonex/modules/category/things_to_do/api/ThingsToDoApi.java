/*
 * Retrofit declarations for things-to-do search. Activities can be searched by city id, by country
 * id or across all destinations, and each of these calls takes a free-form query map such as the
 * one HasMapHelper builds. A separate call lists all destinations.
 */
package com.ralvonex.modules.category.things_to_do.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.Resource;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.category.things_to_do.model.AllDestinationBean;
import com.ralvonex.search.bean.TTDResultBean;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ThingsToDoApi {

    @PageMainApi
    @GET("v2/usrcsrv/search/city/{id}/activities")
    LiveData<Resource<TTDResultBean>> getCityActiviesAData(@Path("id") String cityId, @QueryMap HashMap<String, String> params);

    @PageMainApi
    @GET("v2/usrcsrv/search/country/{id}/activities")
    LiveData<Resource<TTDResultBean>> getCountryActiviesData(@Path("id") String countryId, @QueryMap HashMap<String, String> params);

    @GET("v1/usrcsrv/ranges")
    CancelableWithResourceLiveData<AllDestinationBean> getAllDestination();

    @GET("v2/usrcsrv/search/all_activities")
    LiveData<Resource<TTDResultBean>> getAllActiviesData(@QueryMap HashMap<String, String> params);


}
