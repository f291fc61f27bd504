/*
 * Wraps the order module's ActivityPackages payload as a base response's result field.
 */
package com.ralvonex.modules.activity_detail.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class ActivityPackagesBean extends BaseResponseBean {
    public com.ralvonex.net.netbeans.order.ActivityPackagesBean.ActivityPackages result;
}
