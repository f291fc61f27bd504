/*
 * Retrofit endpoints that fetch a country's basic info as LiveData resources, either by the
 * country id in the path or, with the path fixed at -1, by a destination id query parameter.
 */
package com.ralvonex.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.http.Resource;
import com.ralvonex.country.index.bean.CountryBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CountryApi {

    @PageMainApi
    @GET("v1/usrcsrv/country/{country_id}/basic_info")
    LiveData<Resource<CountryBean>> loadCountryInfo(@Path("country_id") String countryId, @Query("need_flutter") boolean need_flutter);

    /**
     * Same response type as loadCountryInfo, but the destination is picked by the destination_id
     * query value.
     */
    @PageMainApi
    @GET("v1/usrcsrv/country/-1/basic_info")
    LiveData<Resource<CountryBean>> loadCountryInfoNew(@Query("destination_id") String destinationId, @Query("need_flutter") boolean need_flutter);

}
