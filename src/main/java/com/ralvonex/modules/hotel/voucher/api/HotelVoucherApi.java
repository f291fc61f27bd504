/*
 * Declares the endpoint for searching vouchers as a Retrofit-style interface whose call returns an
 * ApiCall wrapping a parsed HotelVoucherBean.
 */
package com.ralvonex.modules.hotel.voucher.api;

import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.hotel.voucher.model.bean.HotelVoucherBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotelVoucherApi {
    /**
     * Every filter is sent as a string query parameter, and Retrofit leaves out any parameter
     * passed as null. start and size are ints, so the paging values are always sent.
     */
    @GET("/v1/hotelapiserv/voucher/query")
    ApiCall<HotelVoucherBean> query(@Query("query") String searchWords,
                                      @Query("sale_attr_id") String saleAttrId,
                                      @Query("sort") String sort,
                                      @Query("start_date") String startDate,
                                      @Query("end_date") String endDate,
                                      @Query("price_from") String priceFrom,
                                      @Query("price_to") String priceTo,
                                      @Query("tag_id") String tagId,
                                      @Query("city_id") String cityId,
                                      @Query("start") int startPage,
                                      @Query("size") int pageSize);
}
