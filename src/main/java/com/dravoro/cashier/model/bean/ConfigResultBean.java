/*
 * Wraps a Config response body in the result field.
 */
package com.dravoro.cashier.model.bean;

import com.dravoro.cashier_implementation.model.bean.Config;
import com.dravoro.network.http.bean.BaseResponseBean;

public class ConfigResultBean extends BaseResponseBean {
    public Config result;
}
