/*
 * Declares Retrofit endpoints for the cashier: loading configuration, fetching payment methods,
 * submitting and executing a payment, checking and querying payment status, deleting a saved
 * credit card, and the asset voucher redirect, lock, unlock and redeem calls. Every method returns
 * a CancelableWithResourceLiveData of its result bean. Config, checkout, submit and execute take
 * their address at call time through @Url, while the others carry a fixed path; the voucher paths
 * fill the {type} segment from the first argument. The check-payment path starts with a slash, so
 * Retrofit resolves it from the host root rather than under the base URL path.
 */
package com.dravoro.cashier_implementation.api;

import com.dravoro.cashier_implementation.model.bean.CheckPaymentResultBean;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.model.bean.ConfigResultBean;
import com.dravoro.cashier_implementation.model.bean.DeleteResultBean;
import com.dravoro.cashier_implementation.model.bean.ExecuteResultBean;
import com.dravoro.cashier_implementation.model.bean.QueryResultBean;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;
import com.dravoro.cashier_implementation.model.bean.TwRedirectDataResultBean;
import com.dravoro.cashier_implementation.model.entity.CheckPaymentEntity;
import com.dravoro.cashier_implementation.model.entity.CheckoutEntity;
import com.dravoro.cashier_implementation.model.entity.DeleteCreditCardEntity;
import com.dravoro.cashier_implementation.model.entity.ExecuteEntity;
import com.dravoro.cashier_implementation.model.entity.SubmitEntity;
import com.dravoro.cashier_implementation.model.entity.TwVoucherEntity;
import com.dravoro.network.eventtrack.annotation.PageMainApi;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CashierApis {

    /**
     * 获取收银台配置信息
     */
    @GET
    CancelableWithResourceLiveData<ConfigResultBean> creditcardConfig(@Url String path);

    /**
     * 请求收银台支付方式接口
     */
    @PageMainApi
    @POST
    CancelableWithResourceLiveData<CheckoutResultBean> checkout(@Url String path, @Body CheckoutEntity entity);

    /**
     * 提交支付
     */
    @POST
    CancelableWithResourceLiveData<SubmitResultBean> submit(@Url String path, @Body SubmitEntity entity);

    /**
     * Same request as the two-argument submit, but also sends every entry of the given map as an
     * HTTP header.
     */
    @POST
    CancelableWithResourceLiveData<SubmitResultBean> submit(@Url String path, @Body SubmitEntity entity, @HeaderMap Map<String, String> headers);

    @POST
    CancelableWithResourceLiveData<ExecuteResultBean> execute(@Url String path, @Body ExecuteEntity entity);

    /**
     * Header-carrying variant of execute; each map entry is added as a request header.
     */
    @POST
    CancelableWithResourceLiveData<ExecuteResultBean> execute(@Url String path, @Body ExecuteEntity entity, @HeaderMap Map<String, String> headers);

    /**
     * 检查支付结果
     */
    @POST("/v1/cashier/check_payment")
    CancelableWithResourceLiveData<CheckPaymentResultBean> checkPayment(@Body CheckPaymentEntity entity);

    /**
     * 查询订单支付状态
     */
    @GET("v1/cashier/query")
    CancelableWithResourceLiveData<QueryResultBean> queryOrder(@Query("invoice_guid") String invoiceGuid);

    /**
     * 删除信用卡接口
     */
    @POST("v1/cashier/creditcard/del")
    CancelableWithResourceLiveData<DeleteResultBean> deleteCreditcard(@Body DeleteCreditCardEntity entity);


    /** 台湾替金券接口  **/
    @GET("v1/cashier/asset_voucher/{type}/pre_redirect")
    CancelableWithResourceLiveData<TwRedirectDataResultBean> getRedirectData(
            @Path("type") String type,
            @Query("order_no") String orderNo);

    /**
     * Locks a voucher of the given type; the body identifies it and the reply is parsed as a
     * QueryResultBean, as for unlock and redeem.
     */
    @POST("v1/cashier/asset_voucher/{type}/lock")
    CancelableWithResourceLiveData<QueryResultBean> lockAssetVoucher(@Path("type") String type, @Body TwVoucherEntity twVoucherEntity);

    /**
     * Calls the unlock endpoint with the same type segment and body shape as lockAssetVoucher.
     */
    @POST("v1/cashier/asset_voucher/{type}/unlock")
    CancelableWithResourceLiveData<QueryResultBean> unlockAssetVoucher(@Path("type") String type, @Body TwVoucherEntity twVoucherEntity);

    /**
     * Redeems the voucher; like lock and unlock, the type argument replaces {type} in the path.
     */
    @POST("v1/cashier/asset_voucher/{type}/redeem")
    CancelableWithResourceLiveData<QueryResultBean> redeemAssetVoucher(@Path("type") String type, @Body TwVoucherEntity twVoucherEntity);
}
