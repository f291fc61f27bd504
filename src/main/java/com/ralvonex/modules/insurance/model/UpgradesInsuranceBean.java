/*
 * Response body for the upgrade request; result carries the cart items offered, which the upgrade
 * screen reads only when the success flag is set.
 */
package com.ralvonex.modules.insurance.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.io.Serializable;
import java.util.List;

/** 显示可供选购的保险 */
public class UpgradesInsuranceBean extends BaseResponseBean {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        /**
         * May be null or empty; the upgrade screen treats either case as a failed load.
         */
        public List<PayShoppingcartItems> shoppingcart_items;
    }
}
