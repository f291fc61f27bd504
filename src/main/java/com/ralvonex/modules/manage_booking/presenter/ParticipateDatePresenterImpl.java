/*
 * Loads the time slots for a booking and indexes them for date selection. Slots are grouped by
 * calendar day, and each day is classified as usable or sold out against the view's unit count.
 * The date of the slot matching the view's current arrangement id is remembered. sortData rebuilds
 * this state on each successful load, before the view is bound, and the getters hand out the live
 * collections.
 */
package com.ralvonex.modules.manage_booking.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.network.http.Resource;
import com.ralvonex.common.ObserverWithIndicator;
import com.ralvonex.modules.manage_booking.contract.ParticipateDateContract;
import com.ralvonex.modules.manage_booking.model.ManageBookingModelImpl;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean;
import com.ralvonex.modules.manage_booking.model.bean.OrderParticipateBean.TimeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ParticipateDatePresenterImpl implements ParticipateDateContract.IPresenter {

    private final ManageBookingModelImpl mModel;
    /**
     * Day keys are "yyyy-MM-dd" strings, the same keys used in mDateTimeSlotMap.
     */
    private HashSet<String> mUseableDays = new HashSet<>();
    private HashSet<String> mSoldOutDays = new HashSet<>();
    private Map<String,List<TimeSlot>> mDateTimeSlotMap = new HashMap<>();

    private ParticipateDateContract.IView mIView;
    private String mParticipateDate;

    public ParticipateDatePresenterImpl(ParticipateDateContract.IView v) {
        mIView = v;
        mModel = new ManageBookingModelImpl();
    }



    @Override
    public void loadNetData(String booking_reference_no) {
        mModel.getParticipateBean(booking_reference_no).observe(mIView.getLifecycleOwner(), new ObserverWithIndicator<OrderParticipateBean>(mIView.getIndicatorView(), mIView.getNetworkErrorView()) {

            @Override
            public void dealLoading() {
                super.dealLoading();
            }

            @Override
            public void dealCanceled() {
                super.dealCanceled();
            }

            @Override
            public void dealSuccess(@NonNull OrderParticipateBean bean) {
                super.dealSuccess(bean);
                // Sorting runs before binding, so the getters already return the new grouping when
                // the view reads them.
                sortData(bean);
                mIView.bindNetData(bean);
            }

            @Override
            public boolean dealFailed(Resource<OrderParticipateBean> resource) {
                return super.dealFailed(resource);
            }


        });
    }

    private void sortData(OrderParticipateBean bean) {
        mUseableDays.clear();
        mSoldOutDays.clear();
        mDateTimeSlotMap.clear();
        List<OrderParticipateBean.TimeSlot> data = bean.result;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                String time = data.get(i).date;
                // The slot date has its space replaced with 'T' to form ISO text for Joda. It is
                // then reformatted as "yyyy-MM-dd HH:mm" and split, which gives the day key and an
                // "HH:mm" time that is written back into the slot.
                String[] datest = new DateTime(time.replace(" ", "T")).toString("yyyy-MM-dd HH:mm").split(" ");
                data.get(i).time=datest[1];
                // Slots are grouped by calendar day. The map is cleared at the start of each load,
                // so reloading rebuilds the lists.
                if(!mDateTimeSlotMap.containsKey(datest[0])){
                    List<OrderParticipateBean.TimeSlot> list = new ArrayList<>();
                    list.add(data.get(i));
                    mDateTimeSlotMap.put(datest[0],list);
                }else {
                    List<OrderParticipateBean.TimeSlot> list = mDateTimeSlotMap.get(datest[0]);
                    if(list != null){
                        list.add(data.get(i));
                    }
                }
                //获取当前选择的日期
                String currentId = mIView.getArrangementId();
                if(TextUtils.equals(currentId, data.get(i).arrangement_id)){
                    mParticipateDate = data.get(i).date;
                }
            }

            // Classification runs only after all slots are grouped, so each day is judged on its
            // full slot list.
            for (Map.Entry<String, List<TimeSlot>> entry : mDateTimeSlotMap.entrySet()) {
                boolean isSoldOut = isSoldOut(entry.getValue());
                if (isSoldOut) {
                    mSoldOutDays.add(entry.getKey());
                } else {
                    mUseableDays.add(entry.getKey());
                }
            }
        }
    }


    @Override
    public HashSet<String> getUsableData() {
        // Returns the field itself, so its contents are cleared and refilled on the next load.
        return mUseableDays;
    }

    @Override
    public HashSet<String> getSoldOutData() {
        return mSoldOutDays;
    }

    @Override
    public Map<String, List<TimeSlot>> getTimeSlotMap() {
        return mDateTimeSlotMap;
    }

    @Override
    public String initParticipateDate() {
        return mParticipateDate;
    }

    /**
     * A day is sold out unless some slot has positive stock that also covers the unit count. For
     * example, with unit count 3, stocks [2,0] are sold out and [5] is usable.
     */
    private boolean isSoldOut(List<TimeSlot> data) {
        boolean tag = true;
        if (data != null) {
            for (TimeSlot slot : data) {
                if (slot.stock > 0 && slot.stock >= mIView.getUnitCount()) {
                    tag = false;
                    break;
                }
            }
        } else {
            // A null slot list counts as not sold out.
            tag = false;
        }
        return tag;
    }
}
