package com.ralvonex.modules.settlement.implementation.model.api

import com.dravoro.network.call.ApiCall
import com.ralvonex.modules.settlement.implementation.model.bean.post.GenerateOrderPostBean
import com.ralvonex.modules.settlement.implementation.model.bean.post.SettlementPostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.GenerateOrderResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.SettlementResBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A list of apis about settlement
 */
interface SettlementApi {

    /**
     * 生成订单号
     */
    @POST("v1/usrcsrv/order/generate")
    fun generateOrder(@Body params: GenerateOrderPostBean): ApiCall<GenerateOrderResBean>

    /**
     * 获取结算页面数据
     */
    @POST("v1/usrcsrv/order/settlement")
    fun settlement(@Body params: SettlementPostBean): ApiCall<SettlementResBean>

}
