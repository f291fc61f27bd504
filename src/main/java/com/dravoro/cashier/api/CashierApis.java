/*
 * Declares the cashier's Retrofit endpoints: checkout, execute, submit, order query, credit card
 * config and credit card deletion. Each method gets the full endpoint address through @Url rather
 * than a fixed path, sends a RequestID header, and returns an ApiCall typed to its result bean.
 * The POST methods send their entity as the request body.
 */
package com.dravoro.cashier.api;

import com.dravoro.cashier.model.bean.CheckoutResultBean;
import com.dravoro.cashier.model.bean.ConfigResultBean;
import com.dravoro.cashier.model.bean.DeleteResultBean;
import com.dravoro.cashier.model.bean.ExecuteResultBean;
import com.dravoro.cashier.model.bean.QueryResultBean;
import com.dravoro.cashier.model.bean.SubmitResultBean;
import com.dravoro.cashier.model.entity.CheckoutEntity;
import com.dravoro.cashier.model.entity.DeleteCreditCardEntity;
import com.dravoro.cashier.model.entity.ExecuteEntity;
import com.dravoro.cashier.model.entity.SubmitEntity;
import com.dravoro.network.call.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CashierApis {

    @POST
    ApiCall<CheckoutResultBean> checkout(@Url String api, @Header("RequestID") String requestId, @Body CheckoutEntity entity);

    @POST
    ApiCall<ExecuteResultBean> execute(@Url String api, @Header("RequestID") String requestId, @Body ExecuteEntity entity);

    @POST
    ApiCall<SubmitResultBean> submit(@Url String api, @Header("RequestID") String requestId, @Body SubmitEntity entity);

    /**
     * Sends invoice_guid as a query parameter; there is no body.
     */
    @GET
    ApiCall<QueryResultBean> queryOrder(@Url String api, @Header("RequestID") String requestId, @Query("invoice_guid") String invoice_guid);

    /**
     * Sends only the address and the RequestID header.
     */
    @GET
    ApiCall<ConfigResultBean> creditcardConfig(@Url String api, @Header("RequestID") String requestId);

    @POST
    ApiCall<DeleteResultBean> deleteCreditcard(@Url String api, @Header("RequestID") String requestId, @Body DeleteCreditCardEntity entity);

}
