package com.ralvonex.modules.activity_detail.view.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.adapter.CityActivity.GroupTitleModel;
import com.ralvonex.modules.activity_detail.model.bean.ActivityDetailBean;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeaderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityPackageOptionsModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySelectDateModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuLanguageSwitchModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.MenuItemModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.OfflineActivityHeaderModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.OfflineActivityModel;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

/**
 * Diffing is switched on in the constructor, so later model changes give item-level notifications
 * instead of a full rebind.
 */
public abstract class BaseActivityDetailAdapter extends EpoxyAdapter {
    public FragmentActivity activity;
    protected FragmentActivity mActivity;
    /**
     * Rows the subclasses add while binding and that the shared updates below refresh.
     */
    protected ActivityHeaderModel mActivityHeaderModel;
    protected ActivityVouncherModel mActivityVouncherModel;
    protected MenuLanguageSwitchModel mLanguageSwitchModel;

    public BaseActivityDetailAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.mActivity = activity;
        enableDiffing();
    }

    public void clearAll() {
        removeAllModels();
    }

    /**
     * The package options row in the list, or null when the page has none.
     */
    public ActivityPackageOptionsModel getPackageOptionsModel() {
        return findModel(ActivityPackageOptionsModel.class);
    }

    /**
     * The select-date row in the list, or null when the page has none.
     */
    public ActivitySelectDateModel getActivitySelectDateModel() {
        return findModel(ActivitySelectDateModel.class);
    }

    /**
     * Gives the header row the latest result, so its earliest bookable date is shown again after a
     * sold-out or offline change, and rebinds it.
     */
    public void resetBookTime(SpecifcActivityBean2.ResultBean result) {
        if (mActivityHeaderModel != null && result != null) {
            mActivityHeaderModel.update(result);
            notifyModelChanged(mActivityHeaderModel);
        }
    }

    /**
     * Marks the campaign coupon as used (use_status 1) and rebinds the voucher row in its redeemed
     * state. Does nothing when the page has no voucher row.
     */
    public void redeemCompleted(ActivityDetailBean activityDetailBean) {
        if (mActivityVouncherModel == null || activityDetailBean == null || activityDetailBean.result == null
                || activityDetailBean.result.campaign_coupon == null) {
            return;
        }
        activityDetailBean.result.campaign_coupon.use_status = 1;
        mActivityVouncherModel.updateData(activityDetailBean.result);
        notifyModelChanged(mActivityVouncherModel);
    }

    /**
     * Writes the chosen menu language to every dish and rebinds the language switch and the menu
     * item rows.
     */
    public void notifyMenuLanguageChange(int languageType, List<SpecifcActivityBean2.MenuDish> dishes) {
        if (dishes != null) {
            for (SpecifcActivityBean2.MenuDish dish : dishes) {
                dish.languageType = languageType;
            }
        }
        for (EpoxyModel<?> model : models) {
            if (model instanceof MenuLanguageSwitchModel || model instanceof MenuItemModel) {
                notifyModelChanged(model);
            }
        }
    }

    /**
     * Appends the offline header and, below it, the related activities, or the recommended ones
     * when there are no related activities.
     */
    public void setOfflineView(Context context, ActivityDetailBean activityDetailBean) {
        if (activityDetailBean == null || activityDetailBean.result == null) {
            return;
        }
        SpecifcActivityBean2.ResultBean result = activityDetailBean.result;
        addModel(new OfflineActivityHeaderModel(context, result.city_name, result.city_id, result.template_id));
        List<PayResultRecommendBean.ResultBean.ActivitiesBean> relatedActivities = result.related_activities;
        if (relatedActivities != null && !relatedActivities.isEmpty()) {
            addModel(new GroupTitleModel(R.string.activity_offline_go_other_city));
            for (PayResultRecommendBean.ResultBean.ActivitiesBean activitiesBean : relatedActivities) {
                addModel(new OfflineActivityModel(context, activitiesBean));
            }
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
        } else if (result.recommend_activities != null && !result.recommend_activities.isEmpty()) {
            addModel(new GroupTitleModel(R.string.activity_offline_go_other_city));
            for (SpecifcActivityBean2.ResultBean.RecommendActivitiesBean activitiesBean : result.recommend_activities) {
                addModel(new OfflineActivityModel(context, activitiesBean));
            }
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
        }
    }

    private <T extends EpoxyModel<?>> T findModel(Class<T> modelClass) {
        for (EpoxyModel<?> model : models) {
            if (modelClass.isInstance(model)) {
                return modelClass.cast(model);
            }
        }
        return null;
    }
}
