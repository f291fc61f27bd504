/*
 * Holds four separate Boolean flags: sold-out and offline status for the activity, and the same
 * two for its package. Each is exposed as the MutableLiveData itself, so any holder of the view
 * model can post to it or observe it.
 */
package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 *
 * 管理活动详情页需要用到的状态数据
 *
 */
public class StatusViewModel extends ViewModel {

    /**
     * No flag has an initial value, so observers get nothing until a value is posted.
     */
    private MutableLiveData<Boolean> mActivitySoldOutStatus = new MutableLiveData<>();
    private MutableLiveData<Boolean> mActivityOfflineStatus = new MutableLiveData<>();
    private MutableLiveData<Boolean> mPackageSoldOutStatus = new MutableLiveData<>();
    private MutableLiveData<Boolean> mPackageOfflineStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> getActivitySoldOutStatus() {
        return mActivitySoldOutStatus;
    }

    public MutableLiveData<Boolean> getActivityOfflineStatus() {
        return mActivityOfflineStatus;
    }

    public MutableLiveData<Boolean> getPackageSoldOutStatus() {
        return mPackageSoldOutStatus;
    }

    public MutableLiveData<Boolean> getPackageOfflineStatus() {
        return mPackageOfflineStatus;
    }
}
