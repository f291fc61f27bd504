/*
 * Declares the Retrofit HTTP endpoints used by the order detail screens, each returning a
 * CancelableWithResourceLiveData of its response bean. The endpoints cover the order or booking
 * detail, insurance add-ons, recommendations and banners, logistics and shipment, page type,
 * participant notices, gift card refunds and hotel voucher cancellation. GET methods send their
 * arguments as query parameters. POST methods send a converter-serialized body, or a single form
 * field for the confirmation email. Every path starts with a slash, so Retrofit resolves it from
 * the host root of the base URL rather than from the base URL's path.
 */
package com.ralvonex.modules.order_detail.apis;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.dravoro.order_external.order_detail.bean.BannerInfoBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;
import com.dravoro.order_external.order_detail.bean.ShipmentInfoBean;
import com.ralvonex.bean.CancelBooking;
import com.ralvonex.modules.order_detail.implementation.model.bean.OrderDetailVersionResult;
import com.ralvonex.modules.order_detail.model.bean.ChaseBookingBean;
import com.ralvonex.modules.order_detail.model.bean.CheckElevyStatusBean;
import com.ralvonex.modules.order_detail.model.bean.CombineBookingResult;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailJVInsuranceInfo;
import com.ralvonex.modules.order_detail.model.bean.OrderDetailRecommendActivity;
import com.ralvonex.modules.order_detail.model.bean.ViewLogisticsResult;
import com.ralvonex.modules.order_refund.bean.GiftCardUnitParam;
import com.ralvonex.modules.order_refund.bean.HotelVoucherCancelParam;
import com.ralvonex.modules.order_refund.bean.HotelVoucherCancelResult;
import com.ralvonex.modules.order_refund.gift_card.bean.ApplyRefundResult;
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardRefundableResult;
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardSubmitRefundParam;
import com.ralvonex.modules.order_refund.gift_card.bean.RefundAmountParam;
import com.ralvonex.modules.order_refund.gift_card.bean.RefundAmountResult;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderDetailApis {

    /**
     * @param booking_no :  bookingNo
     * @param orderGuid  :  orderGuid
     */
    @GET("/v2/order/myorders/orderdetail")
    CancelableWithResourceLiveData<OrderDetailBean> loadBookingDetail(@Query("orderGUID") String orderGuid, @Query("bookingno") String booking_no);

    /**
     * Hits the same endpoint as loadBookingDetail but without bookingno. Retrofit omits null query
     * values, so calling loadBookingDetail with a null booking_no sends the same request.
     */
    @GET("/v2/order/myorders/orderdetail")
    CancelableWithResourceLiveData<OrderDetailBean> loadOrderDetail(@Query("orderGUID") String orderGuid);

    /**
     * @param orderGuid :  orderGuid
     */
    @GET("/v1/insuranceapisrv/outer/booking/addon/detail")
    CancelableWithResourceLiveData<OrderDetailJVInsuranceInfo> loadJVInsuranceInfo(@Query("order_guid") String orderGuid, @Query("booking_no") String booking_no);

    /**
     * The standalone insurance lookup is keyed by order GUID alone, while loadJVInsuranceInfo also
     * sends a booking number.
     */
    @GET("/v1/insuranceapisrv/outer/order/standalone/order_detail")
    CancelableWithResourceLiveData<InsuranceStandaloneResult> loadInsuranceStandalone(@Query("order_guid") String orderGuid);

    @GET("/v1/usrcsrv/booking_detail/recommend")
    CancelableWithResourceLiveData<OrderDetailRecommendActivity> fetchRecommendActivity(@Query("order_no") String orderNo);

    @GET("/v1/experiencesrv/order/detail_service/banner")
    CancelableWithResourceLiveData<BannerInfoBean> loadBannerInfo(@Query("booking_ref_no") String booking_ref_no);

    @POST("/v1/order/check/expire")
    CancelableWithResourceLiveData<ChaseBookingBean> checkIfPendingStatus(@Body CancelBooking cancel_booking_api);

    /**
     * type is sent as a raw string, so the caller must pass exactly the value the server expects.
     */
    @GET("/v1/customerorderservice/appapi/booking/combo")
    CancelableWithResourceLiveData<CombineBookingResult> fetchCombineBooking(@Query("order_no") String order_no, @Query("type") String type);

    @GET("/v1/order/logistics/detail")
    CancelableWithResourceLiveData<ViewLogisticsResult> fetchLogisticsInfo(@Query("booking_reference_no")String booking_reference_no);

    @GET("/v1/customerorderservice/appapi/new/order/page_type")
    CancelableWithResourceLiveData<OrderDetailVersionResult> getOrderDetailVersion(@Query("order_no") String order_no);

    @GET("/v1/order/myorders/ticket/participant/notice")
    CancelableWithResourceLiveData<ParticipateNoticeResult> fetchParticipateNotice(@Query("order_no") String order_no);

    /**
     * All ticket ids travel as one string value under a single ticket_ids parameter.
     */
    @GET("/v1/customerorderservice/appapi/order/shipment_info")
    CancelableWithResourceLiveData<ShipmentInfoBean> loadShipmentInfo(@Query("ticket_ids") String ticketIds);

    @GET("/v1/order/elevy/status")
    CancelableWithResourceLiveData<CheckElevyStatusBean> checkElevyStatus(@Query("order_no") String orderNo);

    //[start]  gift card refund
    @POST("/v1/order/wallets/refund_able")
    CancelableWithResourceLiveData<GiftCardRefundableResult> fetchGiftRefundableUnit(@Body GiftCardUnitParam param);

    /**
     * The refund amount and refund submission each take their own param bean, separate from the
     * refundable-unit query above.
     */
    @POST("/v1/order/wallets/get_refund_amount")
    CancelableWithResourceLiveData<RefundAmountResult> fetchRefundAmount(@Body RefundAmountParam param);

    /**
     * Sends no order identifier, so the request is identical for every order.
     */
    @GET("/v1/order/user/pay/refund/get_reason")
    CancelableWithResourceLiveData<RefundTicketBean> fetchRefundReason();

    @POST("/v1/order/wallets/apply_refund")
    CancelableWithResourceLiveData<ApplyRefundResult> postRefund(@Body GiftCardSubmitRefundParam param);

    //[start]  hotel voucher refund
    @POST("/v1/hotelapiserv/order/voucher/reserve/cancel")
    CancelableWithResourceLiveData<HotelVoucherCancelResult> cancelHotelVoucher(@Body HotelVoucherCancelParam param);

    @FormUrlEncoded
    @POST("/v1/hotelapiserv/hotelapi/order/sendConfirmEmail")
    CancelableWithResourceLiveData<BaseResponseBean> sendConfirmEmail(@Field("ticket_guid") String ticketGuid);
}
