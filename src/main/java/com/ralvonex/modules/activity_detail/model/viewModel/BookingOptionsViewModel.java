/*
 * Turns a package id into that package's schedule list, its earliest-to-latest date range and the
 * date picker's per-day entries, all as LiveData derived from the one id source. setPackageId
 * feeds mPackageIdLiveData. switchMap starts a request for each id, and mSchedules merges the id
 * and the request result so that a cleared id or an answer that is not a success gives null.
 * mRange and mDateInfoList are both maps of mSchedules, so they recompute whenever it emits, and
 * only while they are observed.
 */
package com.ralvonex.modules.activity_detail.model.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.ui.datepicker.DatePicker;
import com.ralvonex.modules.activity_detail.api.ActivityCalendarApi;
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * One package's calendar (the date picker's "selected package only" view). setPackageId loads the
 * package's schedules and units; a package id of -1 (none) clears schedules, range and day list to
 * null, so the picker falls back to the activity-wide calendar.
 */
public class BookingOptionsViewModel extends ViewModel {

    /**
     * Written with setValue, so setPackageId must be called on the main thread.
     */
    private final MutableLiveData<Long> mPackageIdLiveData = new MutableLiveData<>();
    private final LiveData<Resource<PackagesSchedulesAndUnitsBean>> mSchedulesResource;
    private final MediatorLiveData<List<PackagesSchedulesAndUnitsBean.Schedule>> mSchedules = new MediatorLiveData<>();
    private final LiveData<Pair<String, String>> mRange;
    private final LiveData<List<DatePicker.DateInfo>> mDateInfoList;

    public BookingOptionsViewModel() {
        // switchMap stops listening to the previous request when a new id arrives, so a late
        // answer for an earlier package is not delivered. The empty MutableLiveData returned for
        // no package never emits.
        mSchedulesResource = Transformations.switchMap(mPackageIdLiveData, packageId -> {
            if (packageId == null || packageId == -1L) {
                return new MutableLiveData<>();
            }
            return HttpServiceCreator.create(ActivityCalendarApi.class).getPackageSchedulesAndUnits(packageId);
        });
        // This source is needed because the empty LiveData from the switchMap never emits, so
        // mSchedules would otherwise keep the previous package's schedules after the id is
        // cleared.
        mSchedules.addSource(mPackageIdLiveData, packageId -> {
            if (packageId == null || packageId == -1L) {
                mSchedules.setValue(null);
            }
        });
        // Any emission that is not a success carrying a result sets null, whatever its state, so
        // the range and day list stay clear until a successful answer arrives.
        mSchedules.addSource(mSchedulesResource, resource -> {
            if (resource != null && resource.isSuccess() && resource.getData() != null && resource.getData().getResult() != null) {
                mSchedules.setValue(resource.getData().getResult().getSchedules());
            } else {
                mSchedules.setValue(null);
            }
        });
        // Min and max come from String.compareTo, which matches calendar order only when all dates
        // share one zero-padded, year-first format. For example, dates "b", null, "a" give the
        // pair ("a", "b").
        mRange = Transformations.map(mSchedules, schedules -> {
            String min = null;
            String max = null;
            if (schedules != null) {
                for (PackagesSchedulesAndUnitsBean.Schedule schedule : schedules) {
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
            // Null when the list is null, empty or has no dated schedule; max is non-null whenever
            // min is.
            return min == null ? null : new Pair<>(min, max);
        });
        // A day without stock in any time slot is disabled; the day's selling price shows under it.
        mDateInfoList = Transformations.map(mSchedules, schedules -> {
            if (schedules == null) {
                return null;
            }
            // An empty schedule list gives an empty list, not null, so "package loaded, no days"
            // stays distinct from "no package".
            List<DatePicker.DateInfo> dateInfoList = new ArrayList<>();
            for (PackagesSchedulesAndUnitsBean.Schedule schedule : schedules) {
                // Schedules without a date are skipped, so this list can be shorter than the
                // schedule list.
                if (schedule.getDate() != null) {
                    dateInfoList.add(new DatePicker.DateInfo(schedule.getDate(), !schedule.isInStock(), schedule.getSellingPrice()));
                }
            }
            return dateInfoList;
        });
    }

    public void setPackageId(long packageId) {
        mPackageIdLiveData.setValue(packageId);
    }

    /**
     * After the id is cleared this keeps its last resource, because the empty source put in by
     * switchMap never emits.
     */
    public LiveData<Resource<PackagesSchedulesAndUnitsBean>> getSchedulesResource() {
        return mSchedulesResource;
    }

    public LiveData<List<PackagesSchedulesAndUnitsBean.Schedule>> getSchedules() {
        return mSchedules;
    }

    public LiveData<Pair<String, String>> getRange() {
        return mRange;
    }

    public LiveData<List<DatePicker.DateInfo>> getDateInfoList() {
        return mDateInfoList;
    }
}
