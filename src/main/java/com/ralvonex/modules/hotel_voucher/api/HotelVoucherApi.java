/*
 * Retrofit declaration of one GET call that queries hotel vouchers. The parsed HotelVoucherBean
 * comes back wrapped in a cancelable LiveData.
 */
package com.ralvonex.modules.hotel_voucher.api;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotelVoucherApi {

    @GET("/v1/hotelapiserv/voucher/query")
    CancelableWithResourceLiveData<HotelVoucherBean> query(@Query("query") String query,
                                                           @Query("sale_attr_id") String saleAttr,
                                                           @Query("sort") String sort,
                                                           @Query("start_date") String startDate,
                                                           @Query("end_date") String endDate,
                                                           @Query("price_from") String priceFrom,
                                                           @Query("price_to") String priceTo,
                                                           @Query("tag_id") String tags,
                                                           @Query("city_id") String destinations,
                                                           @Query("start") int start,
                                                           @Query("size") int pageSize);
}
