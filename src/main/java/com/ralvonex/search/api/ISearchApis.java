package com.ralvonex.search.api;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.call.ApiCall;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.net.netbeans.HotWordBeanDravoro;
import com.ralvonex.net.netbeans.SearchSuggestBean;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for search; each call returns a cancelable LiveData that carries the request
 * status with the parsed body.
 */
public interface ISearchApis {

    @PageMainApi
    @GET("v2/usrcsrv/search/hit")
    CancelableWithResourceLiveData<SearchResultBean> getSearchResult(
            @QueryMap Map<String, Object> map);

    /**
     * Country and city ids are sent as given; a null argument leaves that query parameter out.
     */
    @GET("v2/usrcsrv/search/suggest")
    CancelableWithResourceLiveData<SearchSuggestBean> getSearchSuggest(
            @Query("query") String inputKeyword,
            @Query("country_id") String countryId,
            @Query("city_id") String defaultCityId);

    /**
     * Search start page (hot words and vertical menus). A null city id asks for the unscoped page;
     * local_city_id is the city last chosen in the app, lat/lng the cached position.
     */
    @GET("v2/usrcsrv/search/start")
    ApiCall<HotWordBeanDravoro> getSearchStart(
            @Query("city_id") String cityId,
            @Query("need_flutter") boolean needFlutter,
            @Query("local_city_id") String localCityId,
            @Query("lat") String lat,
            @Query("lng") String lng);

    /**
     * Search start page scoped to a country.
     */
    @GET("v2/usrcsrv/search/start")
    ApiCall<HotWordBeanDravoro> getCountrySearchStart(@Query("country_id") String countryId);
}
