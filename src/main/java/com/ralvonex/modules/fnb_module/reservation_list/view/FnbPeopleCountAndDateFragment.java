/*
 * A bottom sheet where the user picks a party size and a date, then hands any change to a view
 * model scoped to the host activity. The factory stores three strings in the arguments, and
 * onCreate copies them into fields and keeps snapshots of the first count and date. The count
 * chooser, the date chooser and a result with request code 1 all write into the same peopleCount
 * and date fields. The search button reads those fields and compares them against the snapshots.
 * onStart sets the sheet's peek height once the content has been measured.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.reservation_list.model.FnbPeopleCountAndDateViewModel;
import com.ralvonex.modules.fnb_module.reserve.view.FnbReservationSelectDateActivity;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.KCountChooserView;
import com.ralvonex.view.KHorizontalDateChooserView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class FnbPeopleCountAndDateFragment extends BottomSheetDialogFragment {

    /**
     * Held as a decimal string: it is parsed with Integer.valueOf when the view is built and with
     * Integer.parseInt on submit, so a null or non-numeric argument throws NumberFormatException.
     */
    public String peopleCount;
    /**
     * The calendar handler parses this as yyyy-MM-dd; it is also the start passed to the date
     * chooser's list.
     */
    public String beginDate;
    public String date;
    /**
     * Kept as a field so onActivityResult can move the selection; it stays null until onCreateView
     * runs.
     */
    public KHorizontalDateChooserView dateChooser;
    /**
     * Snapshots taken in onCreate and compared on submit to tell whether anything changed.
     */
    public String initialPeopleCount;
    public String initialDate;

    /**
     * Values go into the arguments Bundle rather than fields so they survive the fragment being
     * recreated; the keys must match those read in onCreate.
     */
    public static FnbPeopleCountAndDateFragment newInstance(String peopleCount, String beginDate, String date){
        FnbPeopleCountAndDateFragment fragment = new FnbPeopleCountAndDateFragment();
        Bundle args = new Bundle();
        args.putString("people_count", peopleCount);
        args.putString("begin_date", beginDate);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK replaces the date; a cancelled result keeps the
        // current selection.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            date = data.getStringExtra("result_select_data_day");
            dateChooser.setSelectedDateAndScroll(new KHorizontalDateChooserView.DateEntity(date));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        if (null != getArguments()) {
            peopleCount = getArguments().getString("people_count");
            beginDate = getArguments().getString("begin_date");
            date = getArguments().getString("date");

            // Snapshotting here, not in onCreateView, means a rebuilt view does not reset the
            // baseline used by the no-change check.
            initialPeopleCount = peopleCount;
            initialDate = date;
        } else {
            // Without arguments, every field stays null and the fragment dismisses itself.
            LogUtil.e("FnbPeopleCountAndDateFragment", "arguments are NULL!");
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating through a cloned inflater applies DravoroAppTheme to this layout instead of the
        // bottom sheet dialog theme set in onCreate.
        Context contextWithTheme = new ContextThemeWrapper(getActivity(), R.style.DravoroAppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextWithTheme);
        View view = localInflater.inflate(R.layout.fragment_people_count_and_date, container, false);

        KCountChooserView countChooser = view.findViewById(R.id.count_chooser);
        countChooser.initValue(1, 20, Integer.valueOf(peopleCount));
        countChooser.setOnValueChangeListener(new KCountChooserView.OnValueChangeListener() {
            @Override
            public void onChange(int lastValue, int newValue) {
                // Stored back as a string so the search handler can compare it with
                // initialPeopleCount using equals.
                peopleCount = String.valueOf(newValue);
            }
        });


        dateChooser = view.findViewById(R.id.date_chooser);
        // The same count of 90 is used when the calendar handler builds its date set below.
        dateChooser.setDateList(beginDate, 90);
        dateChooser.setOnValueChangeListener(new KHorizontalDateChooserView.OnValueChangeListener() {
            @Override
            public void onChange(@Nullable KHorizontalDateChooserView.DateEntity lastValue, KHorizontalDateChooserView.DateEntity newValue) {
                // The formatted string must match the form of initialDate for the no-change check
                // to see an unchanged date as equal.
                date = newValue.getFormatDate();
            }
        });
        dateChooser.setSelectedDateAndScroll(new KHorizontalDateChooserView.DateEntity(date));

        TextView showCalendar = view.findViewById(R.id.show_calendar);
        showCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashSet<String> dateStrSet = new HashSet<>();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                // An empty or unparsable beginDate leaves the calendar at the current time, so the
                // set starts today; a parse failure is only printed.
                if (!TextUtils.isEmpty(beginDate)) {
                    try {
                        Date parseDate = sdf.parse(beginDate);
                        if (null != parseDate) {
                            c.setTime(parseDate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The loop adds the start day and the 89 days after it, giving 90 strings;
                // Calendar.add carries across month and year ends. For example, starting on the
                // last day of a month, the second entry is the first day of the next month.
                int daysCount = 90;
                for (int currentPosition = 0; currentPosition < daysCount; currentPosition++) {
                    String format = sdf.format(c.getTime());
                    dateStrSet.add(format);
                    c.add(Calendar.DATE, 1);
                }
                FnbReservationSelectDateActivity.goReservationSelectDateActivity(FnbPeopleCountAndDateFragment.this, dateStrSet, date);

                GTMUtils.pushEvent(ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN, "Expand Calendar");
            }
        });

        TextView search = view.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the sheet even when the early return below is taken.
                dismiss();

                // When both values equal their snapshots, neither the view model update nor the
                // analytics event runs.
                if (date.equals(initialDate) && peopleCount.equals(initialPeopleCount)) {
                    return;
                }

                FragmentActivity activity = getActivity();
                if (null != activity) {
                    // The provider is keyed to the activity, so this gets the same view model
                    // instance that other users in that activity hold, not one tied to this
                    // short-lived sheet.
                    ViewModelProvider modelProvider = new ViewModelProvider(activity);
                    FnbPeopleCountAndDateViewModel viewModel = modelProvider.get(FnbPeopleCountAndDateViewModel.class);
                    // Both values are set before notifyDataUpdateForRequest, so whatever it
                    // triggers reads the new count and date together.
                    viewModel.updatePeopleCount(Integer.parseInt(peopleCount));
                    viewModel.updateDate(date);
                    viewModel.notifyDataUpdateForRequest();
                }

            // This event is sent even if the activity is null; it carries the count and the day
            // distance from today to the chosen date.
            GTMUtils.pushEvent(ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN,"Filter Setting Submited", peopleCount, CommonUtil.getDaysDistance(CommonUtil.getCurrentDate(), date));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final View view = getView();
        if (null != view) {
            // Posting defers the work until after layout; before that, getMeasuredHeight would be
            // 0. The peek height is then set to the content's full height, so the collapsed sheet
            // shows all of it.
            view.post(() -> {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
                if (behavior != null) {
                    behavior.setPeekHeight(view.getMeasuredHeight());
                }
            });
        }
    }

}
