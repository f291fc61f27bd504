/*
 * Single-method callback that receives the activity package date bean once it is available.
 */
package com.ralvonex.modules.booking.presenter;

import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;

public interface AfterGetPackageDateInfo {
    void afterGetPackageDateInfo(ActivityPackagesDateBean  bean);
}
