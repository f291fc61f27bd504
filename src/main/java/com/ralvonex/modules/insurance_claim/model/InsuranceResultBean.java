package com.ralvonex.modules.insurance_claim.model;

import com.dravoro.network.http.bean.BaseResponseBean;

/**
 * Empty body: only the base response code is read, zero meaning success.
 */
public class InsuranceResultBean extends BaseResponseBean {
    // 这个壳可以根据请求接口的返回值确认使用
    // 如果只关注 code ==0 表示成功 则使用 这个壳 如果 需要具体字段的值 则需要重写实体类
}
