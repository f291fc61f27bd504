/*
 * Response whose result is a single SIM card entry shaped like those in MyYsimHomeBean.
 */
package com.dravoro.account_external.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class YSimPackageBean extends BaseResponseBean {
    public MyYsimHomeBean.IccidCardBean result;
}
