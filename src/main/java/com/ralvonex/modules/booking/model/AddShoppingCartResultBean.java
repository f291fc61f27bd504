/*
 * Response wrapper for adding a booking: the base response fields plus a nested result payload.
 */
package com.ralvonex.modules.booking.model;

import com.dravoro.network.http.bean.BaseResponseBean;

public class AddShoppingCartResultBean extends BaseResponseBean {
    public com.ralvonex.net.netbeans.AddShoppingCartResultBean.Result result;
}
