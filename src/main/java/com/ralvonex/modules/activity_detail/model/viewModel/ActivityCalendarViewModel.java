package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.ui.datepicker.DatePicker;
import com.ralvonex.modules.activity_detail.api.ActivityCalendarApi;
import com.ralvonex.modules.activity_detail.api.ActivityV2Api;
import com.ralvonex.modules.activity_detail.model.ReopenState;
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateParam;
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateResult;
import com.ralvonex.modules.activity_detail.model.bean.ActivitySchedulesBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.net.netbeans.booking.SkuEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

/**
 * Activity-scoped calendar state of the things-to-do detail page, shared by the page and its date
 * picker: the activity's schedules (reloaded every time the activity id is set), the picked date,
 * the selected package (-1 = none) and the picker's "selected package only" switch.
 */
public class ActivityCalendarViewModel extends ViewModel {

    private final MutableLiveData<Integer> mActivityIdLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mPickedDateLiveData = new MutableLiveData<>();
    private final LiveData<Resource<ActivitySchedulesBean>> mActivitySchedulesResource;
    private final MediatorLiveData<List<ActivitySchedulesBean.Schedule>> mActivitySchedules = new MediatorLiveData<>();
    private final LiveData<Pair<String, String>> mActivitySchedulesRange;
    private final MutableLiveData<ActivityPackagesBean.Package> mSelectedPackage = new MutableLiveData<>();
    private final List<String> mAllPackageIdList = new ArrayList<>();
    private final List<String> mAllOpenTicketPackageIds = new ArrayList<>();
    private final MutableLiveData<ReopenState> mUpdateReopenNoticeLiveData = new MutableLiveData<>();
    private int mCategoryId;
    private long mSelectedPackageId = -1L;
    @Nullable
    private List<ActivityPackagesBean.Package> mPackages;
    @Nullable
    private List<SkuEntity> mSpec;
    private boolean mAttractionsShow;
    private String mDateReminder;
    private boolean mSwitchPackageCalendar;

    public ActivityCalendarViewModel() {
        mActivitySchedulesResource = Transformations.switchMap(mActivityIdLiveData,
                activityId -> HttpServiceCreator.create(ActivityCalendarApi.class).getActivitySchedules(activityId));
        // Only a successful load replaces the schedules; loading and failures keep the last list.
        mActivitySchedules.addSource(mActivitySchedulesResource, resource -> {
            if (resource != null && resource.isSuccess() && resource.getData() != null && resource.getData().getResult() != null) {
                mActivitySchedules.setValue(resource.getData().getResult().getSchedules());
            }
        });
        // First and last schedule dates; null while nothing is loaded or the activity has no dates.
        mActivitySchedulesRange = Transformations.map(mActivitySchedules, schedules -> {
            String min = null;
            String max = null;
            if (schedules != null) {
                for (ActivitySchedulesBean.Schedule schedule : schedules) {
                    String date = schedule.getDate();
                    if (date == null) {
                        continue;
                    }
                    if (min == null || date.compareTo(min) < 0) {
                        min = date;
                    }
                    if (max == null || date.compareTo(max) > 0) {
                        max = date;
                    }
                }
            }
            return min == null ? null : new Pair<>(min, max);
        });
    }

    /**
     * Setting the id (again) starts a new schedules request.
     */
    public void setActivityId(int activityId) {
        mActivityIdLiveData.setValue(activityId);
    }

    public int getActivityId() {
        Integer activityId = mActivityIdLiveData.getValue();
        return activityId == null ? 0 : activityId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public long getSelectedPackageId() {
        return mSelectedPackageId;
    }

    /**
     * Also posts the matching package of the activity (null when none matches, e.g. -1) to
     * getSelectedPackage().
     */
    public void setSelectedPackageId(long selectedPackageId) {
        mSelectedPackageId = selectedPackageId;
        ActivityPackagesBean.Package selected = null;
        if (mPackages != null) {
            for (ActivityPackagesBean.Package pkg : mPackages) {
                if (String.valueOf(selectedPackageId).equals(pkg.package_id)) {
                    selected = pkg;
                    break;
                }
            }
        }
        mSelectedPackage.setValue(selected);
    }

    public LiveData<ActivityPackagesBean.Package> getSelectedPackage() {
        return mSelectedPackage;
    }

    @Nullable
    public List<ActivityPackagesBean.Package> getPackages() {
        return mPackages;
    }

    public void setPackages(@Nullable List<ActivityPackagesBean.Package> packages) {
        mPackages = packages;
    }

    @Nullable
    public List<SkuEntity> getSpec() {
        return mSpec;
    }

    public void setSpec(@Nullable List<SkuEntity> spec) {
        mSpec = spec;
    }

    /**
     * True for attraction activities (template 1).
     */
    public boolean isAttractionsShow() {
        return mAttractionsShow;
    }

    public void setAttractionsShow(boolean attractionsShow) {
        mAttractionsShow = attractionsShow;
    }

    /**
     * Ids of all the activity's packages; the page refills it on every bind.
     */
    public List<String> getAllPackageIdList() {
        return mAllPackageIdList;
    }

    /**
     * Ids of the activity's open-ticket packages (ticket type 3); the page refills it on every bind.
     */
    public List<String> getAllOpenTicketPackageIds() {
        return mAllOpenTicketPackageIds;
    }

    public LiveData<String> getPickedDate() {
        return mPickedDateLiveData;
    }

    public void setPickedDate(@Nullable String pickedDate) {
        mPickedDateLiveData.setValue(pickedDate);
    }

    @Nullable
    public String getDateReminder() {
        return mDateReminder;
    }

    public void setDateReminder(@Nullable String dateReminder) {
        mDateReminder = dateReminder;
    }

    public boolean getSwitchPackageCalendar() {
        return mSwitchPackageCalendar;
    }

    public void setSwitchPackageCalendar(boolean switchPackageCalendar) {
        mSwitchPackageCalendar = switchPackageCalendar;
    }

    public LiveData<Resource<ActivitySchedulesBean>> getActivitySchedulesResource() {
        return mActivitySchedulesResource;
    }

    public LiveData<List<ActivitySchedulesBean.Schedule>> getActivitySchedules() {
        return mActivitySchedules;
    }

    public LiveData<Pair<String, String>> getActivitySchedulesRange() {
        return mActivitySchedulesRange;
    }

    /**
     * The loaded schedules as picker days: a day without any package in stock is disabled, and its
     * selling price ("from" price of the day) is shown under the date.
     */
    public List<DatePicker.DateInfo> getActivitySchedulesToDateInfoList() {
        List<DatePicker.DateInfo> dateInfoList = new ArrayList<>();
        List<ActivitySchedulesBean.Schedule> schedules = mActivitySchedules.getValue();
        if (schedules == null) {
            return dateInfoList;
        }
        for (ActivitySchedulesBean.Schedule schedule : schedules) {
            if (schedule.getDate() == null) {
                continue;
            }
            boolean inStock = false;
            if (schedule.getStocks() != null) {
                for (ActivitySchedulesBean.Stock stock : schedule.getStocks()) {
                    if (stock.getStock() != null && stock.getStock() > 0) {
                        inStock = true;
                        break;
                    }
                }
            }
            dateInfoList.add(new DatePicker.DateInfo(schedule.getDate(), !inStock, schedule.getSellingPrice()));
        }
        return dateInfoList;
    }

    /**
     * Ids (as strings) of the packages that have no stock on the picked date; empty when no date is
     * picked or the date is not in the schedules.
     */
    public HashSet<String> getOutStockPackages() {
        HashSet<String> outStockPackages = new HashSet<>();
        String pickedDate = mPickedDateLiveData.getValue();
        List<ActivitySchedulesBean.Schedule> schedules = mActivitySchedules.getValue();
        if (pickedDate == null || schedules == null) {
            return outStockPackages;
        }
        for (ActivitySchedulesBean.Schedule schedule : schedules) {
            if (pickedDate.equals(schedule.getDate()) && schedule.getStocks() != null) {
                for (ActivitySchedulesBean.Stock stock : schedule.getStocks()) {
                    if (stock.getPackageId() != null && (stock.getStock() == null || stock.getStock() <= 0)) {
                        outStockPackages.add(String.valueOf(stock.getPackageId()));
                    }
                }
            }
        }
        return outStockPackages;
    }

    /**
     * Answers of updateReopenNotice; only successful updates are posted.
     */
    public LiveData<ReopenState> getUpdateReopenNoticeLiveData() {
        return mUpdateReopenNoticeLiveData;
    }

    /**
     * Switches the activity's reopen notice on or off (ActivityV2Api.getReopenNotice), observed for
     * the owner's lifetime.
     */
    public void updateReopenNotice(LifecycleOwner owner, int activityId, boolean checked) {
        HttpServiceCreator.create(ActivityV2Api.class).getReopenNotice(new ReopenUpdateParam(activityId, checked))
                .observe(owner, new AbstractObserver<ReopenUpdateResult>(null) {
                    @Override
                    public void dealSuccess(@NonNull ReopenUpdateResult result) {
                        super.dealSuccess(result);
                        mUpdateReopenNoticeLiveData.setValue(new ReopenState.Success(result));
                    }
                });
    }
}
