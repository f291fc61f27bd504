package com.ralvonex.modules.category.api;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.category.common.model.CategoryBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Both methods call the same menu endpoint; only the typed one is marked as the page's main
 * request.
 */
public interface CategoryApis {

    @GET("/v2/platformbffsrv/vertical/menu")
    CancelableWithResourceLiveData<CategoryBean> getCategory(@QueryMap Map<String, Object> map);

    /**
     * Sends source and need_flutter as query parameters.
     */
    @PageMainApi
    @GET("/v2/platformbffsrv/vertical/menu")
    CancelableWithResourceLiveData<CategoryBean> getCategory(@Query("source") int source, @Query("need_flutter") boolean needFlutter);

}
