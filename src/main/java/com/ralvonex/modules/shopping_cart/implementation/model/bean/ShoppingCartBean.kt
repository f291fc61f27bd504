package com.ralvonex.modules.shopping_cart.implementation.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

/**
 * Desc: 购物车响应数据
 */
data class ShoppingCartBean(val result: ShoppingCartListBean.Result?) : BaseResponseBean()
