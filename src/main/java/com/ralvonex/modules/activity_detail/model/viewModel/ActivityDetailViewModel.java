/*
 * Holds the detail page's state as LiveData fields, and each getter hands out its field directly.
 * Any holder of this view model can therefore both post to and observe the same holder, which lets
 * separate screens share one value. The only logic is isSnatchActivity, which reads the line-up
 * flag as a plain boolean.
 */
package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;

/**
 * 采用ViewModel的方式来管理详情页的数据
 *
 *
 * 详情页数据用到的地方比较多，ViewModel 在Activity 或者 Fragment中用来管理与UI相关的数据更合适：
 * 使得数据在系统配置发生变换时数据是有效的
 * Activity或者Fragment之间可以很方便的共享数据
 *
 * 采用LiveData包裹数据并且Activity或者Fragment只关注数据而不关注数据的来源
 *
 */
public class ActivityDetailViewModel extends ViewModel {
    /**
     * Every field starts with no value, so getValue returns null until something posts to it.
     */
    private MutableLiveData<ReferralStat> mReferralStatLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mScrollToPackageLiveData = new MutableLiveData<>();//是否需要自动滚动到package位置
    private MutableLiveData<String> mYSimIccidLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mSnatchActivityIdLiveData = new MutableLiveData<>();//获取activity id

    private MutableLiveData<ActivityDetailBean> mActivityDetailBeanMutableLiveData = new MutableLiveData<>();

    /**
     * The field is typed as MutableLiveData but built as MediatorLiveData, which extends it, so
     * callers can still use setValue and postValue.
     */
    private MutableLiveData<Boolean> mIsFromLineUpLiveData = new MediatorLiveData<>();//区分是否是排队，提供子视图组件复用
    private MutableLiveData<Boolean> mAddShoppingCartSuccess = new MediatorLiveData<>();//是否成功添加购物车
    private MutableLiveData<String> mLoadPackageDateInfoTrigger = new MediatorLiveData<>();

    public ActivityDetailViewModel() {
    }

    public MutableLiveData<ReferralStat> getReferralStatLiveData() {
        return mReferralStatLiveData;
    }

    public MutableLiveData<Boolean> getScrollToPackageLiveData() {
        return mScrollToPackageLiveData;
    }

    public MutableLiveData<String> getYSimIccidLiveData() {
        return mYSimIccidLiveData;
    }

    public MutableLiveData<String> getSnatchActivityIdLiveData() {
        return mSnatchActivityIdLiveData;
    }

    /**
     * This getter drops the LiveData suffix its siblings use, but like them it returns the shared
     * mutable holder itself.
     */
    public MutableLiveData<ActivityDetailBean> getActivityDetail() {

        return mActivityDetailBeanMutableLiveData;
    }

    public MutableLiveData<Boolean> getIsFromLineUpLiveData() {
        return mIsFromLineUpLiveData;
    }

    /**
     * Unboxes the line-up flag and treats a never-set value as false. For example, before anything
     * posts true this returns false instead of throwing on a null unbox.
     */
    public boolean isSnatchActivity() {
        Boolean value = mIsFromLineUpLiveData.getValue();
        if (value == null) {
            return false;
        }
        return value;
    }

    public MutableLiveData<Boolean> getAddShoppingCartSuccess() {
        return mAddShoppingCartSuccess;
    }

    public MutableLiveData<String> getLoadPackageDateInfoTrigger() {
        return mLoadPackageDateInfoTrigger;
    }
}
