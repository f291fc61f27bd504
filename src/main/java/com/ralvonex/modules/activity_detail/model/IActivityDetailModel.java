/*
 * Contract for the activity-detail page's network requests; each method returns LiveData that the
 * caller observes for a Resource-wrapped response bean.
 */
package com.ralvonex.modules.activity_detail.model;

import androidx.lifecycle.LiveData;

import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.RailPresaleInfoBean;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.activity_detail.model.bean.ShowUserImageBean;

public interface IActivityDetailModel {

    CancelableWithResourceLiveData<BaseResponseBean> addWish(WishesUpdateEntity wishesUpdateEntity);

    CancelableWithResourceLiveData<RailPresaleInfoBean> getRailPresaleInfo(String activityId);

    /**
     * The implementation sends the third argument as fnb_reservation_date, the fourth as
     * fnb_recommend_rule_type and the fifth as fnb_reservation_people, each only when non-empty.
     */
    CancelableWithResourceLiveData<ActivityDetailBean> requestActivityDetail(String activityId, ReferralStat referralStat, String fnbRecommendationId, String fnbRuleType, String guestCount);

    LiveData<Resource<BaseResponseBean>> requestRedeem(String redeemCode);

    CancelableWithResourceLiveData<ShowUserImageBean> requestReviewImage(String user_feedback_uuid);

    LiveData<Resource<ActivityPackagesDateBean>> loadPackageDate(String activityId);

    /**
     * Declared as plain LiveData of Resource; the implementation returns a
     * CancelableWithResourceLiveData, which compiles only because that type is a LiveData of
     * Resource.
     */
    LiveData<Resource<ActivityPackagePriceBean>> loadPackagePrice(String activityId, String date);
}
