/*
 * Retrofit declarations for the category screens. Three overloads of getCategory call the same
 * vertical menu endpoint with different query parameters, and getAllCategory fetches the full list
 * for a city or country. Each call returns a cancelable LiveData that wraps a resource of the
 * parsed bean.
 */
package com.ralvonex.modules.category.api;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.category.common.model.CategoryBean;
import com.ralvonex.modules.category.main_category.model.AllCategoryBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CategoryApis {

    /**
     * Every map entry becomes a query parameter, so callers can send any combination of keys.
     */
    @GET("/v2/platformbffsrv/vertical/menu")
    CancelableWithResourceLiveData<CategoryBean> getCategory(@QueryMap Map<String, Object> map);

    /**
     * This is the only overload marked as the page's main API. It sends the source number and
     * whether Flutter content is wanted.
     */
    @PageMainApi
    @GET("/v2/platformbffsrv/vertical/menu")
    CancelableWithResourceLiveData<CategoryBean> getCategory(@Query("source") int source, @Query("need_flutter") boolean needFlutter);

    /**
     * The menu of one destination (CategoryPresenterImpl); same menu endpoint, keyed by dest_id.
     */
    @GET("/v2/platformbffsrv/vertical/menu")
    CancelableWithResourceLiveData<CategoryBean> getCategory(@Query("dest_id") int destId);

    /**
     * All categories of a city / country (AllCategoryPresenterImpl; "0" = none); the list sits under
     * AllCategoryBean.result.category_list.
     */
    @GET("/v2/platformbffsrv/vertical/all_category")
    CancelableWithResourceLiveData<AllCategoryBean> getAllCategory(@Query("need_flutter") boolean needFlutter,
                                                                   @Query("city_id") String cityId,
                                                                   @Query("country_id") String countryId);

}
