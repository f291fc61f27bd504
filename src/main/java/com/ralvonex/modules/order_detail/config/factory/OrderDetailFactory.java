/*
 * Picks the order-level detail template from a template type string. Exactly "fnb_reservation"
 * selects the reservation layout, and any other value, including null, falls back to the default
 * layout. Each call returns a new instance.
 */
package com.ralvonex.modules.order_detail.config.factory;

import android.text.TextUtils;

import com.ralvonex.modules.order_detail.config.order_config.DefaultOrderDetailConfig;
import com.ralvonex.modules.order_detail.config.order_config.FnbReservationOrderConfig;
import com.ralvonex.modules.order_detail.config.template.OrderDetailTemplate;

/**
 * <p> 根据条件模版不同，渲染出不同的内容，目前可根据 template 的不同渲染出不同的UI,目前是 fnb_reservation 订座
 *
 */
public class OrderDetailFactory {
    public OrderDetailTemplate getOrderDetailConfig(String templateType){
        if (TextUtils.equals(templateType , "fnb_reservation")) {
            return new FnbReservationOrderConfig();
        }
        return new DefaultOrderDetailConfig();
    }
}
