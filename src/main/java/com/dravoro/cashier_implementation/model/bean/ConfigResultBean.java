/*
 * Response wrapper whose result holds the Config returned by the card config request.
 */
package com.dravoro.cashier_implementation.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Config信息 Bean
 */

public class ConfigResultBean extends BaseResponseBean {

    public Config result;




}
