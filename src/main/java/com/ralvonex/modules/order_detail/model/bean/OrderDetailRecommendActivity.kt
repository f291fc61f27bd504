/*
 * Models the order-detail recommendation response. Its Result pairs a required title with an
 * optional list of activity entries taken from the pay-result recommend bean.
 */
package com.ralvonex.modules.order_detail.model.bean

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.net.netbeans.PayResultRecommendBean

/**
 * 订单详情recommend节点
 */
data class OrderDetailRecommendActivity(
    val result: Result
) : BaseResponseBean() {


    data class Result(
        val activities: List<PayResultRecommendBean.ResultBean.ActivitiesBean>?,
        val title: String
    )
}
