/*
 * Runs a rail trip date-and-time picker: a month calendar on top and a panel of time-slot chips
 * below, opened by one of three static starters that set the operation mode. In the single-leg
 * modes (1 and 2) a tap on a day loads bounded slots and a tap on a slot returns the result at
 * once. In mode 3, departure and return tabs share one calendar, a departure slot is checked
 * against the return before moving on, and the Done title button returns all four values. The
 * selected day and time fields, lowTime (the slot to preselect) and the panelVisible and animating
 * flags are the shared state that every handler reads and updates.
 */
package com.ralvonex.europe_rail.entrance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.europe_rail.common.SelectableTimeUtil;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.KCalendarNew;

import com.dravoro.base_library.utils.ToastUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener only for the departure and return tab texts; every other view
 * gets its own anonymous listener in bindEvent.
 */
public class EuropeRailChooseTimeActivity extends BaseAnimBottomToUpActivity implements View.OnClickListener {

    /**
     * Result extras read by the caller in onActivityResult. Each time value has the form "<slot> -
     * 24:00", built in createTimeView's click handler.
     */
    public static final String RESULT_DATA_DEPARTURE_DAY = "result_data_departure_day";
    public static final String RESULT_DATA_DEPARTURE_TIME = "result_data_departure_time";
    public static final String RESULT_DATA_RETURN_DAY = "result_data_return_day";
    public static final String RESULT_DATA_RETURN_TIME = "result_data_return_time";

    /**
     * Request extras for the starting trip. Dates are compared with equals against the calendar's
     * dateFormat strings, so they must use the same format to count as the same day.
     */
    public static final String KEY_DEPARTURE_DATE = "departure_date";
    public static final String KEY_DEPARTURE_TIME = "departure_time";

    public static final String KEY_RETURN_DATE = "return_date";
    public static final String KEY_RETURN_TIME = "return_time";

    /**
     * Read in initData, where mode 2 is the default when the extra is missing.
     */
    public static final String KEY_OPERATION_TYPE = "operation_type";

    private DravoroTitleView titleView;
    private ImageButton lastMonthButton;
    private TextView yearMonthText;
    private ImageButton nextMonthButton;
    private KCalendarNew calendar;

    private FlowLayout timeFlowLayout;
    private LinearLayout selectTimeLayout;
    private LinearLayout navigatorLayout;
    private TextView departureTimeText;
    private TextView returnTimeText;
    private TextView departureTimePromptText;

    /**
     * Trip values as passed in. They do not change after initData and set the slot bounds and
     * preselection in modes 1 and 2.
     */
    private String departureDate;
    private String departureTime;

    /**
     * Working selection: seeded from the passed values in initData, changed by day and slot
     * clicks, and sent back by returnResult.
     */
    private String selectedDepartureDay;
    private String selectedDepartureTime;

    private String selectedReturnDay;
    private String selectedReturnTime;

    /**
     * The highlighted slot chip. loadTimeSlots resets it to null, so a chip from the cleared
     * layout is never deselected later.
     */
    private View selectedTimeView;
    private String returnTime;
    private String returnDate;
    private ObjectAnimator animator;
    /**
     * animating and panelVisible guard showTimePanel and hideTimePanel. While a fade runs, a
     * further hide request is dropped, and a show request first ends the running fade.
     */
    private boolean animating;
    private boolean panelVisible = false;

    /**
     * Slot text to preselect. createTimeView sets it to null after the first match, so only one
     * chip is preselected, and only in the next load after it was set.
     */
    private String lowTime;

    // 1: select return time, 2: select departure time, 3: change round trip time
    private int operationType;

    /**
     * Opens mode 3, where both legs can be edited and Done returns the result.
     */
    public static void actionStartChangeRoundTripTime(Activity activity, int requestCode, String departureDate, String departureTime, String returnDate, String returnTime, boolean isNeedAnim) {
        Intent intent = createIntent(activity, 3, departureDate, departureTime, returnDate, returnTime, isNeedAnim);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForSelectDepartureTime(Activity activity, int requestCode, String departureDate, String departureTime, String returnDate, String returnTime, boolean isNeedAnim) {
        Intent intent = createIntent(activity, 2, departureDate, departureTime, returnDate, returnTime, isNeedAnim);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When TimeUtils.checkDepartureTimeAfterReturnTime is true for the passed pair, the return day
     * and time go out as empty strings. initData then starts with no return selection, and
     * setupCalendarForOperation preselects no return day.
     */
    public static void actionStartForSelectReturnTime(Activity activity, int requestCode, String departureDate, String departureTime, String returnDate, String returnTime, boolean isNeedAnim) {
        boolean checkDepartureTimeAfterReturnTime = TimeUtils.checkDepartureTimeAfterReturnTime(departureDate, departureTime, returnDate, returnTime);
        Intent intent;
        if (checkDepartureTimeAfterReturnTime) {
            intent = createIntent(activity, 1, departureDate, departureTime, "", "", isNeedAnim);
        } else {
            intent = createIntent(activity, 1, departureDate, departureTime, returnDate, returnTime, isNeedAnim);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The animation flag is stored under the literal key "start_as_dialog", not under one of the
     * class constants.
     */
    private static Intent createIntent(Context context, int operationType, String departureDate, String departureTime, String returnDate, String returnTime, boolean isNeedAnim) {
        Intent intent = new Intent(context, EuropeRailChooseTimeActivity.class);
        intent.putExtra(KEY_OPERATION_TYPE, operationType);
        intent.putExtra(KEY_DEPARTURE_DATE, departureDate);
        intent.putExtra(KEY_DEPARTURE_TIME, departureTime);
        intent.putExtra(KEY_RETURN_DATE, returnDate);
        intent.putExtra(KEY_RETURN_TIME, returnTime);
        intent.putExtra("start_as_dialog", isNeedAnim);
        return intent;
    }

    private void selectReturnTab() {
        departureTimeText.setSelected(false);
        returnTimeText.setSelected(true);
    }

    /**
     * Wires month paging, day clicks, both title buttons and the two tabs. The calendar listeners
     * keep the header and slot panel in step with the calendar.
     */
    @Override
    protected void bindEvent() {
        calendar.setOnMonthChangedListener(new KCalendarNew.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                updateMonthTitle(year, month);
            }
        });
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.nextMonth();
            }
        });
        lastMonthButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calendar.lastMonth();
            }
        });

        // Each mode picks start and end bounds for loadTimeSlots from the clicked day, then marks
        // that day. The mark runs even when dateFormat is empty.
        calendar.setOnCalendarClickListener(new KCalendarNew.OnCalendarClickListener() {

            @Override
            public void onCalendarClick(int row, int col, String dateFormat, KCalendarNew kCalendarNew) {
                if (!TextUtils.isEmpty(dateFormat)) {
                    if (operationType == 2) {
                        selectedDepartureDay = dateFormat;
                        setTimePrompt("--:--");
                        // In mode 2, returnTime is the upper bound for departure slots. It applies
                        // only when the chosen day is the return day.
                        boolean sameDay = dateFormat.equals(returnDate);
                        loadTimeSlots("", sameDay ? returnTime : "");
                    } else if (operationType == 1) {
                        selectedReturnDay = dateFormat;
                        setTimePrompt("--:--");
                        // Return on the departure day: the departure segment becomes the start
                        // bound, so return slots begin no earlier than the departure slot. On any
                        // other day the return slots are unbounded.
                        boolean sameDay = dateFormat.equals(departureDate);
                        if(sameDay) {
                            loadTimeSlots(departureTime, "");
                        } else{
                            loadTimeSlots("", "");
                        }
                    } else {
                        // Mode 3: when the active tab's day changes, that tab's time is cleared
                        // and Done is disabled, because a slot picked for another day no longer
                        // applies.
                        setTimePrompt("--:--");
                        if (isDepartureSelected()) {
                            if(!dateFormat.equals(selectedDepartureDay)){
                                selectedDepartureTime = "";
                                titleView.setRightTvEnable(false);
                            }
                            selectedDepartureDay = dateFormat;
                            // Departure slots are loaded with no bounds here. Ordering against the
                            // return is checked later, in validateDepartureTime, once a slot is
                            // tapped.
                            loadTimeSlots("", "");
                        } else {
                            if(!dateFormat.equals(selectedReturnDay)){
                                selectedReturnTime = "";
                                titleView.setRightTvEnable(false);
                            }
                            selectedReturnDay = dateFormat;

                            // Same-day rule as in mode 1, but it uses the working departure time,
                            // which may itself have just been cleared.
                            boolean sameDay = TextUtils.equals(selectedReturnDay, selectedDepartureDay);
                            if (sameDay) {
                                loadTimeSlots(selectedDepartureTime, "");
                            } else {
                                loadTimeSlots("", "");
                            }
                        }
                    }
                }
                calendar.setSingleSelectDay(dateFormat);
            }
        });

        // In mode 3 this is Done and returns the result. In the other modes it hides the slot
        // panel and disables itself.
        titleView.setRightTvClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (operationType == 3) {
                    returnResult();
                } else {
                    hideTimePanel();
                    titleView.setRightTvEnable(false);
                }
            }
        });
        // Closes without setting a result, so the caller receives no data, and then logs the close
        // event.
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                String screenNameEuropeRailVerticalPage = "Europe Rail Vertical Page";
                String eventNameDateOptionClosedButtonClicked = "Date Option Closed Button Clicked";
                GaEventTracker.pushEvent(screenNameEuropeRailVerticalPage, eventNameDateOptionClosedButtonClicked);
            }
        });
        departureTimeText.setOnClickListener(this);
        returnTimeText.setOnClickListener(this);
    }

    @Override
    protected void refresh() {

    }

    /**
     * Reads the extras, using "" when one is missing, and seeds the working selection. It touches
     * titleView and calendar, so the views must already be bound by initView.
     */
    @Override
    protected void initData() {
        operationType = getIntent().getIntExtra(KEY_OPERATION_TYPE, 2);
        departureDate = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), KEY_DEPARTURE_DATE, "");
        departureTime = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), KEY_DEPARTURE_TIME, "");
        returnDate = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), KEY_RETURN_DATE, "");
        returnTime = com.dravoro.base.business.util.CommonUtil.getStringFromIntent(getIntent(), KEY_RETURN_TIME, "");

        selectedDepartureDay = departureDate;
        selectedDepartureTime = departureTime;

        selectedReturnDay = returnDate;
        selectedReturnTime = returnTime;
        titleView.setRightTvEnable(false);
        setupCalendarForOperation();
    }

    /**
     * Binds the views and shows the prompt with the "--:--" placeholder until a slot is chosen.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_choose_time);

        titleView = findViewById(R.id.titleView);
        lastMonthButton = findViewById(R.id.lastMonthIb);
        yearMonthText = findViewById(R.id.yearMonthTv);
        nextMonthButton = findViewById(R.id.nextMonthIb);
        calendar = findViewById(R.id.calendarView);

        timeFlowLayout = findViewById(R.id.selectableTimeFlowLayout);
        selectTimeLayout = findViewById(R.id.selectTimeLl);
        navigatorLayout = findViewById(R.id.navigatorLl);
        departureTimeText = findViewById(R.id.selectDepartureTimeTv);
        returnTimeText = findViewById(R.id.selectReturnTimeTv);
        departureTimePromptText = findViewById(R.id.departureTimePromptTv);
        setTimePrompt("--:--");
    }

    /**
     * The departure tab responds only when a return time exists and it is not already active. The
     * return tab needs a departure time and switches only from the departure tab.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.selectDepartureTimeTv == id) {
            if (TextUtils.isEmpty(selectedReturnTime)) {
                return;
            }
            if (isDepartureSelected()) {
                return;
            }
            selectDepartureTab();
            // Without a departure day, c stays at the current time and only the calendar page is
            // set; no slots load.
            Calendar c = Calendar.getInstance();
            if (!TextUtils.isEmpty(selectedDepartureDay)) {
                Date parseDate = TimeUtils.parseDate(selectedDepartureDay);
                c.setTime(parseDate);
                calendar.setSingleSelectDay(selectedDepartureDay);
                lowTime = TimeUtils.getLowTimeFromTimeSegment(selectedDepartureTime);

                // Usable days are computed with an empty return date here, unlike mode 2, which
                // passes returnDate.
                HashSet<String> usableDays = SelectableTimeUtil.getUsableDaysBeforeReturnInHalfYear("");
                calendar.setUseableDays(usableDays);
                loadTimeSlots("", "");

            }
            // Calendar.MONTH is zero-based, so March gives 2 and the calendar receives 3.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            if (year == -1 || month == -1) {
                calendar.showCalendar();
            } else {
                calendar.showCalendar(year, month);
            }
            // The header reads year and month back from the calendar rather than from c, so it
            // shows whatever page the calendar settled on.
            updateMonthTitle(calendar.getCalendarYear(), calendar.getCalendarMonth());
        } else if (R.id.selectReturnTimeTv == id) {
            if (TextUtils.isEmpty(selectedDepartureTime)) {
                return;
            }
            if (isDepartureSelected()) {
                showReturnSelection();
            }
        }
    }

    /**
     * Cancelling the fade keeps its end listener from changing visibility and flags after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
    }

    private void hideTimePanel() {
        // Hiding clears the calendar selection before the fade starts. The layout is set
        // INVISIBLE once the fade ends and is never set to GONE.
        if (!panelVisible || animating) {
            return;
        }
        calendar.clearSelect();
        // Fades alpha from 1 to 0 over 400 ms. The end listener then clears both flags and hides
        // the layout.
        animator = ObjectAnimator.ofFloat(selectTimeLayout, "alpha", 1.0f, 0f);
        animator.setDuration(400);
        animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                panelVisible = false;
                animating = false;
                selectTimeLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                selectTimeLayout.setVisibility(View.VISIBLE);
                animating = true;
            }
        });
        animator.start();
    }

    /**
     * Ending a running fade calls its onAnimationEnd at once. After a hide, both flags are false
     * and the show goes ahead; after a show, panelVisible is true and the check below returns.
     */
    private void showTimePanel() {
        if (animating && animator != null) {
            animator.end();
        }
        if (panelVisible || animating) {
            return;
        }

        // The fade always starts from alpha 0, so a panel that is visible but mid-fade restarts
        // from transparent.
        animator = ObjectAnimator.ofFloat(selectTimeLayout, "alpha", 0, 1.0f);
        animator.setDuration(400);
        animator.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                panelVisible = true;
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                selectTimeLayout.setVisibility(View.VISIBLE);
                animating = true;
            }
        });
        animator.start();
    }

    /**
     * When the check reports true for the working departure and return, the return tab is made
     * active, Done is disabled, the panel is hidden, return days are limited to the departure day
     * or later, and a toast explains why. Otherwise Done is enabled and the return selection is
     * shown.
     */
    private void validateDepartureTime() {
        boolean check = TimeUtils.checkDepartureTimeAfterReturnTime(selectedDepartureDay, selectedDepartureTime, selectedReturnDay, selectedReturnTime);

        if (check) {
            selectReturnTab();
            titleView.setRightTvEnable(false);
            hideTimePanel();
            setTimePrompt("--:--");
            // Limits return days to those allowed after the new departure day, so the next pick
            // cannot come before it.
            HashSet<String> days = SelectableTimeUtil.getUsableDaysNotBeforeDepartureInHalfYear(selectedDepartureDay);
            calendar.setUseableDays(days);
            ToastUtil.showToast(this, R.string.europe_rail_entrance_journey_time_error_tips);
            return;
        }
        titleView.setRightTvEnable(true);
        showReturnSelection();
    }

    /**
     * Switches to the return tab. If a return day is known, it marks that day, sets lowTime so its
     * slot is preselected, limits days to those not before departure, and loads slots bounded by
     * the departure time when both legs share a day.
     */
    private void showReturnSelection() {
        selectReturnTab();
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(selectedReturnDay)) {
            Date parseDate = TimeUtils.parseDate(selectedReturnDay);
            c.setTime(parseDate);
            calendar.setSingleSelectDay(selectedReturnDay);

            lowTime = TimeUtils.getLowTimeFromTimeSegment(selectedReturnTime);

            HashSet<String> usableDays = SelectableTimeUtil.getUsableDaysNotBeforeDepartureInHalfYear(selectedDepartureDay);
            calendar.setUseableDays(usableDays);
            if (!TextUtils.isEmpty(selectedReturnDay)) {
                boolean sameDay = TextUtils.equals(selectedReturnDay, selectedDepartureDay);
                if (sameDay) {
                    loadTimeSlots(selectedDepartureTime, "");
                } else {
                    loadTimeSlots("", "");
                }
            }
        }
        // With no return day, c is the current time, so the calendar pages to the current month
        // and no slots load.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        if (year == -1 || month == -1) {
            calendar.showCalendar();
        } else {
            calendar.showCalendar(year, month);
        }
        updateMonthTitle(calendar.getCalendarYear(), calendar.getCalendarMonth());
    }

    /**
     * Modes 1 and 2 hide the tab row and the right title and show one leg. Mode 3 shows Done and
     * the tabs and starts on the departure tab.
     */
    private void setupCalendarForOperation() {
        Calendar c = Calendar.getInstance();
        if (operationType == 2) {
            titleView.dismissRightTitle();
            navigatorLayout.setVisibility(View.GONE);
            // The passed departure segment becomes lowTime, so its slot is highlighted when the
            // day's slots load below.
            lowTime = TimeUtils.getLowTimeFromTimeSegment(departureTime);
            HashSet<String> usableDays = SelectableTimeUtil.getUsableDaysBeforeReturnInHalfYear(returnDate);
            calendar.setUseableDays(usableDays);
            if (!TextUtils.isEmpty(departureDate)) {
                titleView.setRightTvEnable(true);
                Date parseDate = TimeUtils.parseDate(departureDate);
                c.setTime(parseDate);
                calendar.setSingleSelectDay(departureDate);
                // On the return day, the return time is the end bound, so departure slots stop at
                // the return slot.
                loadTimeSlots("", departureDate.equals(returnDate) ? returnTime : "");
            }
        } else if (operationType == 1) {
            titleView.dismissRightTitle();
            navigatorLayout.setVisibility(View.GONE);
            lowTime = TimeUtils.getLowTimeFromTimeSegment(returnTime);
            HashSet<String> usableDays = SelectableTimeUtil.getUsableDaysNotBeforeDepartureInHalfYear(departureDate);
            calendar.setUseableDays(usableDays);
            // The calendar opens on the departure month when one is known, otherwise on the return
            // month.
            if (!TextUtils.isEmpty(departureDate)){
                Date parseDate = TimeUtils.parseDate(departureDate);
                c.setTime(parseDate);
            } else if (!TextUtils.isEmpty(returnDate)) {
                Date parseDate = TimeUtils.parseDate(returnDate);
                c.setTime(parseDate);
            }
            // Slots load and Done is enabled only when a return day already exists; otherwise the
            // user picks a day first.
            if (!TextUtils.isEmpty(returnDate)) {
                titleView.setRightTvEnable(true);
                calendar.setSingleSelectDay(returnDate);
                boolean sameDay = TextUtils.equals(returnDate, departureDate);
                if (sameDay) {
                    loadTimeSlots(departureTime, "");
                } else {
                    loadTimeSlots("", "");
                }
            }
        } else {
            // Mode 3 enables Done and loads departure slots only when a departure day exists.
            titleView.setTitleRight(R.string.select_pic_done);
            titleView.showRightTitle();
            navigatorLayout.setVisibility(View.VISIBLE);
            selectDepartureTab();
            if (!TextUtils.isEmpty(selectedDepartureDay)) {
                titleView.setRightTvEnable(true);
                Date parseDate = TimeUtils.parseDate(selectedDepartureDay);
                c.setTime(parseDate);
                calendar.setSingleSelectDay(selectedDepartureDay);
                lowTime = TimeUtils.getLowTimeFromTimeSegment(selectedDepartureTime);
                HashSet<String> usableDays = SelectableTimeUtil.getUsableDaysBeforeReturnInHalfYear("");
                calendar.setUseableDays(usableDays);
                loadTimeSlots("", "");
            }
        }
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        if (year == -1 || month == -1) {
            calendar.showCalendar();
        } else {
            calendar.showCalendar(year, month);
        }
        updateMonthTitle(calendar.getCalendarYear(), calendar.getCalendarMonth());
    }

    /**
     * The active tab is kept only in the departure text's selected flag, so this and the two tab
     * setters must stay in step.
     */
    private boolean isDepartureSelected() {
        return departureTimeText.isSelected();
    }

    /**
     * Sends all four working values in every mode. In modes 1 and 2 the leg not being edited comes
     * back as it was passed in.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putExtra(RESULT_DATA_DEPARTURE_DAY, selectedDepartureDay);
        data.putExtra(RESULT_DATA_DEPARTURE_TIME, selectedDepartureTime);

        data.putExtra(RESULT_DATA_RETURN_DAY, selectedReturnDay);
        data.putExtra(RESULT_DATA_RETURN_TIME, selectedReturnTime);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void selectDepartureTab() {
        departureTimeText.setSelected(true);
        returnTimeText.setSelected(false);
    }

    /**
     * Builds one slot chip whose tag keeps the raw slot text. It is preselected when that text
     * equals lowTime.
     */
    private TextView createTimeView(String timeText) {
        TextView timeView = new TextView(this);
        timeView.setText(timeText);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timeView.setPadding(com.dravoro.base.business.util.CommonUtil.dip2px(this, 12), com.dravoro.base.business.util.CommonUtil.dip2px(this, 8), com.dravoro.base.business.util.CommonUtil.dip2px(this, 12), com.dravoro.base.business.util.CommonUtil.dip2px(this, 8));
        // ColorStateList uses the first state that matches, so the empty default set must stay
        // last. Pressed and selected chips get white text; all others get the dark color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };

        int[] color = new int[]{
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.use_coupon_dark_text_color)
        };
        ColorStateList stateList = new ColorStateList(states, color);
        timeView.setTextColor(stateList);
        timeView.setBackgroundResource(R.drawable.bg_book_time_selector);
        timeView.setSingleLine(true);
        // Single selection: the previous chip is deselected before this one is marked. Modes 1 and
        // 2 then return at once. In mode 3 a departure pick is validated, and a return pick
        // enables Done.
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTimeView != null && v != selectedTimeView) {
                    selectedTimeView.setSelected(false);
                }
                selectedTimeView = v;
                selectedTimeView.setSelected(true);
                if (operationType == 2) {
                    setTimePrompt((String) v.getTag());
                    // A chip tagged "10:00" gives "10:00 - 24:00"; the end is always the fixed
                    // "24:00".
                    selectedDepartureTime = MessageFormat.format("{0} - {1}", v.getTag(), "24:00");
                    returnResult();
                } else if (operationType == 1) {
                    setTimePrompt((String) v.getTag());
                    selectedReturnTime = MessageFormat.format("{0} - {1}", v.getTag(), "24:00");
                    returnResult();
                } else {
                    setTimePrompt((String) v.getTag());
                    if (isDepartureSelected()) {
                        selectedDepartureTime = MessageFormat.format("{0} - {1}", v.getTag(), "24:00");
                        validateDepartureTime();
                    } else {
                        selectedReturnTime = MessageFormat.format("{0} - {1}", v.getTag(), "24:00");
                        titleView.setRightTvEnable(true);
                    }
                }
            }
        });
        timeView.setTag(timeText);
        // When the chip matches lowTime it becomes the selected chip and sets the prompt. lowTime
        // is then cleared so no later chip in the load also matches.
        if (timeText.equals(lowTime)) {
            selectedTimeView = timeView;
            timeView.setSelected(true);
            setTimePrompt(timeText);
            lowTime = null;
        } else {
            timeView.setSelected(false);
        }
        return timeView;
    }

    /**
     * Fills the "time" placeholder of the prompt string and colors that time text #ff5722 within
     * it.
     */
    private void setTimePrompt(String time) {
        String text = com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.europe_rail_select_time_prompt
                , new String[]{"time"}, new String[]{time});
        departureTimePromptText.setText(StringUtils.getColorString(text, time, "#ff5722"));
    }

    /**
     * Pads the month to two digits and adds a trailing space before formatting: month 7 gives
     * "<year>-07 ", and month 11 gives "<year>-11 ".
     */
    private void updateMonthTitle(int year, int month) {
        if (month < 10) {
            String tmp = CommonUtil.conversionDateFormatMonth(year + "-0" + month + " ", EuropeRailChooseTimeActivity.this);
            yearMonthText.setText(tmp);
        } else {
            String tmp = CommonUtil.conversionDateFormatMonth(year + "-" + month + " ", EuropeRailChooseTimeActivity.this);
            yearMonthText.setText(tmp);
        }
    }

    /**
     * Clears the old chips and the selected chip, then asks SelectableTimeUtil for slots between
     * the low parts of the two bound segments. It adds one chip for each slot and fades the panel
     * in. With a null list the panel still shows, but it is empty.
     */
    private void loadTimeSlots(String startTime, String endTime) {
        selectedTimeView = null;
        timeFlowLayout.removeAllViews();

        ArrayList<String> timeSegments = new SelectableTimeUtil().getSelectableTime(
                TimeUtils.getLowTimeFromTimeSegment(startTime),
                TimeUtils.getLowTimeFromTimeSegment(endTime));
        if (timeSegments != null) {
            for (String timeSegment : timeSegments) {
                TextView timeView = createTimeView(timeSegment);
                timeFlowLayout.addView(timeView);
            }
        }
        showTimePanel();
    }
}
