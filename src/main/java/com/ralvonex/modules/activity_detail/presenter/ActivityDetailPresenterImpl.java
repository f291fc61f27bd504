/*
 * Drives the activity detail screen's three network calls through ActivityDetailModelImpl and
 * turns each LiveData result into view callbacks. Detail requests use the indicator view. On
 * success they also cache concert info and save tracking data. Error codes are sorted into
 * buy-restriction and language outcomes. Date and price requests use the progress view instead.
 * After a price request the view is always asked to show the SKU dialog, whatever the outcome.
 * Every observer is bound to the view's lifecycle owner, and each call adds a new observer to a
 * fresh LiveData.
 */
package com.ralvonex.modules.activity_detail.presenter;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.network.http.Resource;
import com.ralvonex.common.ObserverWithIndicator;
import com.ralvonex.common.ObserverWithProgressView;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.modules.activity_detail.contract.ActivityDetailContract;
import com.ralvonex.modules.activity_detail.model.ActivityDetailModelImpl;
import com.ralvonex.modules.activity_detail.model.IActivityDetailModel;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePriceBean;
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.view.dialog.DialogManager;

public class ActivityDetailPresenterImpl implements ActivityDetailContract.IPresenter {

    private ActivityDetailContract.IView mView;
    /**
     * Each presenter builds its own model instance, and all three request methods go through it.
     */
    private IActivityDetailModel mActivityDetailModel;

    public ActivityDetailPresenterImpl(ActivityDetailContract.IView view) {
        this.mView = view;
        mActivityDetailModel = new ActivityDetailModelImpl();
    }

    /**
     * 根据 activityId 请求活动详情，并按错误码分别处理失败情况
     */
    @Override
    public void requestActivityInfo(final String activityId, final boolean isSnatchActivity, ReferralStat referralStat) {
        // Only the activity id and referral stats come from the caller; the three trailing
        // arguments are always null here.
        final LiveData<Resource<ActivityDetailBean>> resourceLiveData = mActivityDetailModel.requestActivityDetail(activityId, referralStat, null, null, null);
        // Binding to the view's lifecycle owner means LiveData stops delivering, and drops the
        // observer, once that owner is destroyed.
        resourceLiveData.observe(mView.getLifecycleOwner(),
                new ObserverWithIndicator<ActivityDetailBean>(mView.getIndicatorView(), mView.getNetworkErrorView()) {

                    @Override
                    public boolean dealFailed(Resource<ActivityDetailBean> resource) {
                        super.dealFailed(resource);
                        // The screen name is still pushed on failure, built from the requested
                        // activity id. The error message is then passed with the view's context to
                        // DialogManager.processSslError.
                        GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, activityId));
                        DialogManager.processSslError(mView.getContext(), resource.getErrorMessage());
                        return true;
                    }

                    @Override
                    public boolean dealNotLogin(Resource<ActivityDetailBean> resource) {
                        super.dealNotLogin(resource);
                        GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, activityId));
                        return false;
                    }


                    @Override
                    public boolean dealOtherError(Resource<ActivityDetailBean> resource) {
                        super.dealOtherError(resource);

                        // Each of the three codes is checked in turn and returns early, which
                        // skips the screen-name push below. For example, code 7010 reaches
                        // dealLanguageNotSupport with canSwitchLanguage true, while 7009 passes
                        // false.
                        if(TextUtils.equals(resource.getErrorCode(), "100002")){
                            mView.dealBClientOnly(resource.getErrorMessage());
                            return true;
                        }

                        if (TextUtils.equals(resource.getErrorCode(), "7009")) {
                            mView.dealLanguageNotSupport(resource.getErrorMessage(), false);
                            return true;
                        }

                        if (TextUtils.equals(resource.getErrorCode(), "7010")) {
                            mView.dealLanguageNotSupport(resource.getErrorMessage(), true);
                            return true;
                        }
                        // Only codes other than the three above reach here; they get the screen
                        // name pushed and return false.
                        GTMUtils.pushScreenName(String.format(ScreenConstant.ACTIVITY_PAGE, activityId));
                        return false;
                    }

                    @Override
                    public void dealSuccess(@NonNull ActivityDetailBean bean) {
                        super.dealSuccess(bean);
                        // The view gets the bean first; the steps after it read bean.result
                        // directly, so the result must be present on success.
                        mView.dispatchActivityDetailInfo(bean);

                        // Concert info goes into the shared DataCacheCenter only when the caller
                        // flagged a line-up activity.
                        if(isSnatchActivity) {
                            DataCacheCenter.getInstance().setConcertInfo(bean.result.concert_info);
                        }
                        MixPanelDataForActivity.MixpanelTrackingActivityData mixpanelTrackingActivityData = new MixPanelDataForActivity.MixpanelTrackingActivityData(bean.result.template_id, bean.result.activity_type, bean.result.city_id, bean.result.country_id);
                        // Tracking data is keyed by the id in the response, converted to a String,
                        // not by the id that was requested.
                        MixPanelDataForActivity.saveTrackingData(String.valueOf(bean.result.id), mixpanelTrackingActivityData);
                    }
                });
    }

    @Override
    public void loadPackageDate(String activityId) {
        LiveData<Resource<ActivityPackagesDateBean>> activityPackages = mActivityDetailModel.loadPackageDate(activityId);
        // Only success is overridden here, so every failure kind falls to the base observer's
        // handling.
        activityPackages.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<ActivityPackagesDateBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull ActivityPackagesDateBean bean) {
                super.dealSuccess(bean);
                mView.setActivityPackageDate(bean);
            }
        });
    }

    @Override
    public void loadPackagePrice(String activityId, final String tourDate) {
        LiveData<Resource<ActivityPackagePriceBean>> activityPackages = mActivityDetailModel.loadPackagePrice(activityId, tourDate);
        activityPackages.observe(mView.getLifecycleOwner(), new ObserverWithProgressView<ActivityPackagePriceBean>(mView.getLoadProgressView(), mView.getNetworkErrorView()) {
            @Override
            public void dealSuccess(@NonNull ActivityPackagePriceBean bean) {
                super.dealSuccess(bean);
                // On success the price reaches the view before the dialog is shown, so the dialog
                // can use it.
                mView.loadPackageDatePriceSuccess(tourDate, bean);
                mView.showSkuDialog();
            }

            @Override
            public boolean dealFailed(Resource<ActivityPackagePriceBean> resource) {
                super.dealFailed(resource);
                mView.showSkuDialog();
                // Each of the three failure overrides shows the dialog and returns true, so the
                // user can still pick a package when the price fails to load.
                return true;
            }

            @Override
            public boolean dealNotLogin(Resource<ActivityPackagePriceBean> resource) {
                super.dealNotLogin(resource);
                mView.showSkuDialog();
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<ActivityPackagePriceBean> resource) {
                super.dealOtherError(resource);
                mView.showSkuDialog();
                return true;
            }
        });
    }
}
