/*
 * A response bean that adds no fields to BaseResponseBean.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class FilterCarResultBean extends BaseResponseBean {
}
