/*
 * Adds nothing to BaseResponseBean and serves only as a distinct response type.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class LikeViewBean extends BaseResponseBean {
}
