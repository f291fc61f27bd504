/*
 * Response for loadPackagePrice, whose result carries the list of package prices.
 */
package com.ralvonex.modules.activity_detail.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.netbeans.PackageDatePriceBean;

import java.util.List;

public class ActivityPackagePriceBean extends BaseResponseBean {
    public List<PackageDatePriceBean.PackagePrice> result;
}
