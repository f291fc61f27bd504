/*
 * Response carrying shopping-cart recommendations: an optional title and an optional list of
 * recommended activities.
 */
package com.ralvonex.modules.shopping_cart.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.net.netbeans.PayResultRecommendBean

/**
 * Desc: 购物车推荐动态请求响应数据
 */
data class ShoppingCartRecommendActivityBean(val result: Result?) : BaseResponseBean() {

    data class Result(val activities: List<PayResultRecommendBean.ResultBean.ActivitiesBean>?, val title: String?)

}
