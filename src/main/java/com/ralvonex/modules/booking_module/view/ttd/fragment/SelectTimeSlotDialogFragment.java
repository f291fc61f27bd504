/*
 * Shows a full-screen bottom sheet that lists time slots and hands the user's pick back to the
 * host activity. getInstance packs the slot list and the current selection into arguments.
 * initView unpacks them and binds them to a TimeSlotAdapter, with this fragment as the listener.
 * selectTimeSlot posts the chosen slot to an activity-scoped SlotViewModel and closes the sheet,
 * so callers receive the result by observing that LiveData from the same activity.
 */
package com.ralvonex.modules.booking_module.view.ttd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.modules.activity_detail.model.bean.PackagesSchedulesAndUnitsBean;
import com.ralvonex.modules.booking_module.view.adapter.TimeSlotAdapter;
import com.ralvonex.modules.booking_module.view.widget.timeslot.TimeSlotWidget;

import java.util.ArrayList;

public class SelectTimeSlotDialogFragment extends BaseBottomSheetDialogFragment implements TimeSlotWidget.TimeSlotListener {

    private String selectedTime;
    private ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot> timeSlots;

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private TimeSlotAdapter adapter;

    private void onTitleLeftClick(View v) {
        dismissAllowingStateLoss();
    }

    public SelectTimeSlotDialogFragment() {
    }

    /**
     * Use this instead of the empty constructor so the list and the selection survive fragment
     * re-creation through the argument Bundle. The key names here must match the ones read in
     * initView.
     */
    public static SelectTimeSlotDialogFragment getInstance(ArrayList<PackagesSchedulesAndUnitsBean.TimeSlot> dataList, String currentSelectedTime) {

        SelectTimeSlotDialogFragment fragment = new SelectTimeSlotDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("data_passenger_list", dataList);
        arguments.putString("data_current_selected_time", currentSelectedTime);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booking_time_slot_select_list, container, false);
    }

    @Override
    public void initView(View contentView) {
        titleView = contentView.findViewById(R.id.titleView);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        // Without arguments, both fields stay null and null is what gets passed to bindModels.
        if (getArguments() != null) {
            timeSlots = getArguments().getParcelableArrayList("data_passenger_list");
            selectedTime = getArguments().getString("data_current_selected_time");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new TimeSlotAdapter();
        recyclerView.setAdapter(adapter);
        // Passing this makes selectTimeSlot the callback for a tapped slot.
        adapter.bindModels(timeSlots, selectedTime, this);
        titleView.setLeftClickListener(v -> onTitleLeftClick(v));
    }

    // The base sheet always spans the screen width; this matches it.
    protected int getDialogWidth(Context context) {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight(Context context) {
        // The height is also full, so the list gets the whole screen.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void selectTimeSlot(PackagesSchedulesAndUnitsBean.TimeSlot timeSlot) {
        // If the fragment is no longer attached to an activity, the pick is dropped and the sheet
        // is not dismissed.
        if (null != getActivity()) {
            // The ViewModel is scoped to the activity, not to this fragment, so the value outlives
            // the dismissed sheet. postValue delivers it to observers later on the main thread,
            // not immediately.
            ViewModelProviders.of(getActivity()).get(SlotViewModel.class)
                    .getSlotMutableLiveData().postValue(timeSlot);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Holds the latest chosen slot at activity scope. Every fragment that asks the same activity
     * for this class gets the same instance.
     */
    public static class SlotViewModel extends ViewModel {
        private MutableLiveData<PackagesSchedulesAndUnitsBean.TimeSlot> slotLiveData = new MutableLiveData<PackagesSchedulesAndUnitsBean.TimeSlot>();

        public MutableLiveData<PackagesSchedulesAndUnitsBean.TimeSlot> getSlotMutableLiveData() {
            return slotLiveData;
        }
    }
}
