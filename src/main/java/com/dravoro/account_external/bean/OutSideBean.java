/*
 * Adds no fields or behaviour to BaseResponseBean; it only gives this response its own type.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class OutSideBean extends BaseResponseBean {
}
