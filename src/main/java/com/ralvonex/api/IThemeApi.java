/*
 * Retrofit declarations for two theme requests. Each returns cancelable LiveData wrapping the
 * parsed bean. Path placeholders are filled from the arguments, and each map entry is sent as a
 * query parameter.
 */
package com.ralvonex.api;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.ActivityListBeans;
import com.ralvonex.bean.ThemeListBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IThemeApi {
    /**
     * region_id fills the {id} segment of the path.
     */
    @PageMainApi
    @GET("v1/usrcsrv/generic/types/{id}")
    CancelableWithResourceLiveData<ThemeListBean> loadCityThemeList(@Path("id") String region_id, @QueryMap Map<String, Object> params);


    /**
     * genericId and name fill the two path segments in order.
     */
    @PageMainApi
    @GET("v2/activity/paging/list/{themeId}/{nameType}")
    CancelableWithResourceLiveData<ActivityListBeans> loadThemeList(@Path("themeId") String genericId, @Path("nameType") String name,  @QueryMap Map<String, Object> params);



}
