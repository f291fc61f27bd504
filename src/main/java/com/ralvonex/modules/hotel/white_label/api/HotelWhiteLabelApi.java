/*
 * Declares four GET endpoints for the white-label hotel flow: supplier info for a city,
 * destination suggestions by keyword, a supplier's search entrance, and package-sale activity
 * data. Each returns an ApiCall of the matching response bean.
 */
package com.ralvonex.modules.hotel.white_label.api;

import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.hotel.white_label.model.bean.DestinationsBean;
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierEntranceBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierListBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HotelWhiteLabelApi {
    @PageMainApi
    @GET("/v1/hotelapiserv/white_label/supplier_info")
    ApiCall<SupplierListBean> querySupplierInfo(@Query("city_id") String cityId);

    @GET("/v1/hotelapiserv/white_label/area_suggest")
    ApiCall<DestinationsBean> queryDestinations(@Query("keyword") String keyword,
                                                  @Query("index_type") int indexType,
                                                  @Query("limit") int limit);

    /**
     * The options map is added as extra query parameters. generateQueryMap in WhiteLabelFilterBean
     * builds a map of this shape, with keys such as city, room_num, adult_num and children_num.
     */
    @GET("/v1/hotelapiserv/white_label/search_supplier")
    ApiCall<SupplierEntranceBean> querySupplierEntranceInfo(@Query("supplier_id") int supplierId,
                                                              @QueryMap Map<String, String> options);


    /**
     * The first argument, named cityId, is sent as the query parameter.
     */
    @GET("/v1/hotelapiserv/activity/query")
    ApiCall<PackageSaleBean> queryPackageSaleInfo(@Query("query") String cityId,
                                                @Query("template_id") String templateId);


}
