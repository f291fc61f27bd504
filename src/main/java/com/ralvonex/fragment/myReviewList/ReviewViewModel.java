/*
 * Holds three observable values shared by the review fragments of one activity: the all tab's
 * latest page, the pending tab's latest page and a red-dot flag.
 */
package com.ralvonex.fragment.myReviewList;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralvonex.bean.ReviewBaseBean;

public class ReviewViewModel extends ViewModel{
    private MutableLiveData<ReviewBaseBean> mInitPendingTabData;
    private MutableLiveData<ReviewBaseBean> mUpdatePendingTabData;
    private MutableLiveData<Boolean> mShowRedDot;

    /**
     * Each getter creates its LiveData on first use and returns the same instance afterwards, so
     * writers and observers share it.
     */
    public MutableLiveData<ReviewBaseBean> initPendingTabData(){
        if (mInitPendingTabData ==null){
            mInitPendingTabData =new MutableLiveData<>();
        }
        return mInitPendingTabData;
    }
    public MutableLiveData<ReviewBaseBean> updatePendingTabData(){
        if (mUpdatePendingTabData==null){
            mUpdatePendingTabData = new MutableLiveData<>();
        }
        return mUpdatePendingTabData;
    }
    public MutableLiveData<Boolean> isShowRedDot(){
        if (mShowRedDot==null){
            mShowRedDot = new MutableLiveData<>();
        }
        return mShowRedDot;
    }
}
