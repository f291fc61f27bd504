/*
 * Price list response: the base response fields plus a nested result.
 */
package com.ralvonex.modules.booking.model;

import com.dravoro.network.http.bean.BaseResponseBean;

public class PriceListBean extends BaseResponseBean {
    public com.ralvonex.net.netbeans.order.PriceListBean.Result result;
}
