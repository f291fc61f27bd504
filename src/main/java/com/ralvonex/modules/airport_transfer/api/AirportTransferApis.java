/*
 * Declares the Retrofit endpoints for the airport transfer flow; each returns an ApiCall wrapper
 * rather than executing a request. The calls cover landing data (home info and notices), lookups
 * (airport, address and airline search, hot airports and cities, place details), car search with
 * price and service filtering, and flight search. They also cover order steps: car details, car
 * update, order refresh, airline check and adding to the shopping cart. GET methods send their
 * arguments as query parameters. POST methods send a bean as the request body through whichever
 * converter the Retrofit instance is built with.
 */
package com.ralvonex.modules.airport_transfer.api;

import com.dravoro.network.api.annotation.ApiMarker;
import com.dravoro.network.call.ApiCall;
import com.ralvonex.modules.airport_transfer.model.bean.AddCartBean;
import com.ralvonex.modules.airport_transfer.model.bean.AddressAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AddressPlaceDetailBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineCheckBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferBean;
import com.ralvonex.modules.airport_transfer.model.bean.BookCarBean;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;
import com.ralvonex.modules.airport_transfer.model.bean.HotAirportAndCityBean;
import com.ralvonex.modules.airport_transfer.model.bean.RefreshOrderBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query keys come from the annotations, not the Java parameter names. The time argument of
 * airportTransferCarResult is sent as travelTime, and flightTime is sent as pickupTime by
 * simpleSearchFlight but as flightTime by advancedSearchFlight. Retrofit drops a query parameter
 * whose value is null and repeats an array parameter once per element, so filterCarResult with
 * services {1, 3} sends services=1&services=3. Primitive int and float parameters are always sent,
 * and a float maxPrice of 50 goes out as 50.0.
 */
public interface AirportTransferApis {
    /**
     * 获取机场接送信息
     */
    @GET("v1/usrcsrv/airport/transfer/home")
    @ApiMarker
    ApiCall<AirportTransferBean> airportTransferDetail();

    /**
     * Takes no parameters and is served under the transferairportapisrv path, unlike
     * airportTransferDetail above, which uses a usrcsrv path and carries the ApiMarker annotation
     * that this call lacks.
     */
    @GET("v1/transferairportapisrv/home")
    ApiCall<AirportNoticeBean> airportTransferNotice();

    /**
     * 搜索机场
     */
    @GET("v1/transfercommonapisrv/airport/autocomplete")
    ApiCall<AirportAutoCompleteBean> airportAutoComplete(@Query("searchWord") String searchWord);

    /**
     * 获取搜索结果
     */
    @GET("v1/transferairportapisrv/transfer/search/result")
    ApiCall<SearchCarResultBean> airportTransferCarResult(@Query("from") String from,
                                                          @Query("iataCode") String iataCode,
                                                          @Query("passengerCount") int passengerCount,
                                                          @Query("placeId") String placeId,
                                                          @Query("to") String to,
                                                          @Query("travelTime") String time,
                                                          @Query("flightDirection") int flightDirection,
                                                          @Query("latitude") String latitude,
                                                          @Query("longitude") String longitude);

    /**
     * 获取机场或者城市
     */
    @GET("v1/transfercommonapisrv/airport/hot")
    ApiCall<HotAirportAndCityBean> hotAirportAndCity();

    /**
     * 筛选搜索结果
     */
    @GET("v1/transferairportapisrv/transfer/search/filter")
    ApiCall<SearchCarResultBean> filterCarResult(@Query("maxPrice") float maxPrice,
                                                 @Query("minPrice") float minPrice,
                                                 @Query("services") int[] selectedServices,
                                                 @Query("transferSearchResultId") String transferSearchResultId);

    /**
     * 搜索address
     */
    @GET("v1/transfercommonapisrv/address/autocomplete")
    ApiCall<AddressAutoCompleteBean> addressAutoComplete(@Query("input") String input,
                                                         @Query("sessiontoken") String mSessionToken,
                                                         @Query("latitude") String latitude,
                                                         @Query("longitude") String longitude);

    /**
     * 搜索address详情
     */
    @GET("v1/transfercommonapisrv/address/place_detail")
    ApiCall<AddressPlaceDetailBean> addressPlaceDetail(@Query("placeId") String placeId,
                                                       @Query("sessiontoken") String sessiontoken);

    /**
     * 预览订单详情
     */
    @GET("v1/transferairportapisrv/order/car_info")
    ApiCall<BookCarBean> getBookCarDetails(@Query("flightDirection") int flightDirection,
                                           @Query("resultId") String resultId,
                                           @Query("searchId") String searchId,
                                           @Query("airportCode") String airportCode,
                                           @Query("platformId") int platformId);

    /**
     * 更新预约车辆
     */
    @POST("v1/transferairportapisrv/order/car_update")
    ApiCall<BookCarBean> updateCar(@Body ToBookBean toBookBean);

    /**
     * 刷新当前订单状态
     */
    @POST("v1/transferairportapisrv/order/car_refresh")
    ApiCall<BookCarBean> refreshOrder(@Body RefreshOrderBean refreshBean);

    /**
     * 检索车辆航班
     *
     * @param flightCode     航班号
     * @param airportCode    机场code
     * @param flightTime     到达时间
     * @param flightDirection 接送方向
     * @param journeyMinutes 飞行时间 分钟
     */
    @GET("v1/transferairportapisrv/flight/search")
    ApiCall<FlightsBean> simpleSearchFlight(@Query("flightDirection") int flightDirection,
                                            @Query("flightCode") String flightCode,
                                            @Query("airportCode") String airportCode,
                                            @Query("pickupTime") String flightTime,
                                            @Query("journeyMinutes") int journeyMinutes);

    /**
     * 高级检索车辆航班，列出匹配的所有航班
     *
     * @param airlineCode    航司code
     * @param airportCode    机场code
     * @param flightTime     到达时间
     * @param flightDirection 接送方向
     * @param journeyMinutes 飞行时间 分钟
     */
    @GET("v1/transferairportapisrv/flight/advanced_search")
    ApiCall<FlightsBean> advancedSearchFlight(@Query("flightDirection") int flightDirection,
                                              @Query("airlineCode") String airlineCode,
                                              @Query("airportCode") String airportCode,
                                              @Query("flightTime") String flightTime,
                                              @Query("journeyMinutes") int journeyMinutes);


    /**
     * Posts the same ToBookBean type that updateCar sends, so one filled booking bean can be
     * submitted to both the airline check and the car update.
     */
    @POST("v1/transferairportapisrv/flight/airline_check")
    ApiCall<AirlineCheckBean> checkAirline(@Body ToBookBean toBookBean);

    /**
     * The name argument is sent under the name query key, and a null name drops that parameter
     * from the request entirely.
     */
    @GET("v1/transferairportapisrv/flight/airlines")
    ApiCall<AirlineBean> searchAirlines(@Query("name") String name);

    /**
     * 提交订单
     */
    @POST("v1/transferairportapisrv/order/standard/shoppingcart/add")
    ApiCall<BookCarBean> shoppingCartAdd(@Body AddCartBean bean);
}
