/*
 * A Serializable response whose result holds two identifiers of the cart, a string GUID and an int
 * id; the result class is non-static, so each instance belongs to an outer bean.
 */
package com.ralvonex.modules.events.implementation.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

/**
 * Response bean for add shopping cart api
 */
public class EventAddShoppingCartBean extends BaseResponseBean implements Serializable {
    public AddShoppingResult result;

    public class AddShoppingResult implements Serializable {
        public String shoppingcart_guid;
        public int shopping_cart_id;
    }
}
