/*
 * Turns activity-detail page requests into network calls: each method asks HttpServiceCreator for
 * an ActivityApi and returns that call's LiveData, which the caller observes for the result. Only
 * requestActivityDetail does work of its own, building the detail URL and a query map from the
 * activity id, referral data, a cached campaign id and reservation inputs. The class keeps no
 * fields, so its calls need no set order.
 */
package com.ralvonex.modules.activity_detail.model;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.bean.RailPresaleInfoBean;
import com.ralvonex.bean.WishesUpdateEntity;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.activity_detail.api.ActivityApi;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.ralvonex.modules.activity_detail.model.bean.ShowUserImageBean;
import com.ralvonex.net.HMApi;

import java.util.HashMap;

/**
 * Extends ViewModel but holds no state; the public no-argument constructor lets it be made
 * directly and used through IActivityDetailModel.
 */
public class ActivityDetailModelImpl extends ViewModel implements IActivityDetailModel {
    public ActivityDetailModelImpl() {
    }

    @Override
    public CancelableWithResourceLiveData<BaseResponseBean> addWish(WishesUpdateEntity wishesUpdateEntity) {
        return HttpServiceCreator.create(ActivityApi.class).requestAddWish(wishesUpdateEntity);
    }

    @Override
    public CancelableWithResourceLiveData<RailPresaleInfoBean> getRailPresaleInfo(String activityId) {
        return HttpServiceCreator.create(ActivityApi.class).getRailPresaleInfo(activityId);
    }

    @Override
    public LiveData<Resource<ActivityPackagesDateBean>> loadPackageDate(String activityId) {
        return HttpServiceCreator.create(ActivityApi.class).loadPackageDate(activityId);
    }

    @Override
    public CancelableWithResourceLiveData<ActivityDetailBean> requestActivityDetail(String activityId, ReferralStat referralStat, String fnbReserveTime, String fnbReserveType, String fnbReserveGuestNum) {
        // Built by plain concatenation, e.g. activity id 123 gives HMApi.BASE_URL followed by
        // v1/usrcsrv/activity/123/detail, and the whole URL is handed to the API call.
        String url = HMApi.BASE_URL + "v1/" + "usrcsrv/activity/" + activityId + "/detail";
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent on every request: 1 when AccessController reports isWifiOpen as true, otherwise 0.
        params.put("need_redirect", AccessController.getInstance().isWifiOpen() ? "1" : "0");
        // The campaign id cached for this activity in DataCacheCenter is added only when present
        // and non-empty; TextUtils.isEmpty treats null and empty alike.
        if (!TextUtils.isEmpty(DataCacheCenter.getInstance().mActivitySourceMap.get(activityId))) {
            params.put("campaign_id", DataCacheCenter.getInstance().mActivitySourceMap.get(activityId));
        }
        // A null referralStat adds neither krt nor krid; otherwise each is added on its own when
        // its value is non-empty.
        if (referralStat != null) {
            if (!TextUtils.isEmpty(referralStat.dravoro_referral_type)) {
                params.put("krt", referralStat.dravoro_referral_type);
            }

            if (!TextUtils.isEmpty(referralStat.dravoro_referral_id)) {
                params.put("krid", referralStat.dravoro_referral_id);
            }
        }
        // Each of the three optional reservation values is sent only when non-empty, so a null or
        // empty string leaves its key out of the map.
        if (!TextUtils.isEmpty(fnbReserveTime)) {
            params.put("fnb_reservation_date", fnbReserveTime);
        }
        if (!TextUtils.isEmpty(fnbReserveType)) {
            params.put("fnb_recommend_rule_type", fnbReserveType);
        }
        if (!TextUtils.isEmpty(fnbReserveGuestNum)) {
            params.put("fnb_reservation_people", fnbReserveGuestNum);
        }
        return HttpServiceCreator.create(ActivityApi.class).requestActivityDetail(url, params);
    }

    @Override
    public LiveData<Resource<BaseResponseBean>> requestRedeem(String redeemCode) {
        return HttpServiceCreator.create(ActivityApi.class).requestRedeem(redeemCode);
    }

    @Override
    public CancelableWithResourceLiveData<ShowUserImageBean> requestReviewImage(String reviewId) {
        return HttpServiceCreator.create(ActivityApi.class).requestReviewImage(reviewId);
    }

    @Override
    public CancelableWithResourceLiveData<ActivityPackagePriceBean> loadPackagePrice(String activityId, String date) {
        return HttpServiceCreator.create(ActivityApi.class).loadActivityPackagePrice(activityId, date);
    }
}
