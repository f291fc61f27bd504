/*
 * Retrofit declaration of the settlement upgrade request. postUpgrade sends settlement type, cart
 * guid and region code as form fields by POST and returns LiveData of a Resource wrapping the
 * parsed upgrade offers.
 */
package com.ralvonex.modules.insurance.api;

import androidx.lifecycle.LiveData;

import com.dravoro.network.http.Resource;
import com.ralvonex.modules.insurance.model.UpgradesInsuranceBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 保险相关接口 */
public interface InsuranceService {
    @FormUrlEncoded
    @POST("v1/order/settlement/upgrade")
    LiveData<Resource<UpgradesInsuranceBean>> postUpgrade(
            @Field("settlement_type") int type,
            @Field("shoppingcart_guid") String shoppingcartGuid,
            @Field("region_code") String regionCode);
}
