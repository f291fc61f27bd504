/*
 * Shopping cart edit response: the base response fields plus the nested edit result.
 */
package com.ralvonex.modules.booking.model;

import com.dravoro.network.http.bean.BaseResponseBean;

public class ShoppingCartEditBean extends BaseResponseBean {
    public com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartEditBean.Result result;
}
