/*
 * Response for loadPackageDate; it is Serializable, and BookingViewModel holds it in
 * packageDateInfoLiveData.
 */
package com.ralvonex.modules.activity_detail.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.io.Serializable;

public class ActivityPackagesDateBean extends BaseResponseBean implements Serializable {
    public ActivityPackagesBean.ActivityPackages result;
}
