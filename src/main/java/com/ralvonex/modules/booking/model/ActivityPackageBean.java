/*
 * Response bean carrying activity package data in its public result field, alongside the shared
 * base response fields.
 */
package com.ralvonex.modules.booking.model;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

public class ActivityPackageBean extends BaseResponseBean {
    public ActivityPackagesBean.ActivityPackages result;
}
