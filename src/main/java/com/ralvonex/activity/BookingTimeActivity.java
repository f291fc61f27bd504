/*
 * Hosts a bottom sheet for picking a pickup and return date on a calendar, plus an optional time
 * slot for each, and returns the choices to the caller as an activity result. Callers open it
 * through selectNormalBookTime, which always picks one date, or selectWifiBookTime, which picks a
 * date range with minimum and maximum lengths and offers a same-day switch. initView binds the
 * views and loads the title animations, initData reads the intent extras and sets up the calendar
 * and slot lists, and bindEvent wires the calendar, slot, switch and clear handlers. The flow is
 * driven by singleDayMode, pickupTime, returnTime and the calendar's begin, end and single
 * selected days, and finishClick packs these into the result.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.net.netbeans.PickupMailtoType;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.KCalendarNew;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 选择接机，送机时间的页面
 */
public class BookingTimeActivity extends BaseAnimBottomToUpActivity {
    /**
     * Keys under which finishClick puts the three calendar selections and the two chosen slot ids
     * into the result intent.
     */
    public static final String RESULT_DATA_BEGIN_DAY = "result_data_begin_day";
    public static final String RESULT_DATA_END_DAY = "result_data_end_day";
    public static final String RESULT_DATA_SINGEL_DAY = "result_data_singel_day";
    public static final String RESULT_PICKUP_TIME = "result_pickup_time";
    public static final String RESULT_RETURN_TIME = "result_return_time";

    /**
     * Raw sets read from the intent; getUseableEarliestDay iterates the usable set and probes the
     * sold-out set, so both must be non-null.
     */
    public HashSet useableDays;
    public HashSet soldOutDays;
    /**
     * Holds the pickup slots in "in" and the return slots in "out"; a null value, or an empty
     * list, means that side has no time to choose.
     */
    public ActivityPackagesBean.TimeExtra timeExtra;

    /**
     * Defaults to 1 when the extra is absent, so normal-mode screens behave as if one day is
     * enough.
     */
    public int atLeastSelectDay;
    /**
     * Defaults to -1 when the extra is absent; in wifi mode it is passed to the calendar and
     * formatted into the over-limit message.
     */
    public int atMostSelectDay;
    /**
     * Holds REQUEST_CODE_NORMAL (14) or REQUEST_CODE_WIFI (13); it decides single-date versus
     * range behaviour and which header widgets show.
     */
    public int requestCode;
    /**
     * Holds the id tag of the chosen pickup slot, or an empty string after a reset; it starts null
     * until a slot is tapped.
     */
    public String pickupTime;
    public String returnTime;
    /**
     * Besides the calendar call, this flag also decides whether the title shows one select-date
     * label or separate pickup and return labels.
     */
    public boolean singleDayMode = false; //表示选中日历时调用KCalendar中的setSingleSelectDay()方法，而不是setBeginSelectDay()

    public DravoroTitleView titleView;
    public RelativeLayout pickupReturnTitleLayout;
    public TextView reminderText;
    public TextView pickupDateText;
    public TextView returnDateText;
    public ImageButton lastMonthButton;
    public ImageButton nextMonthButton;
    public TextView yearMonthText;
    public KCalendarNew calendar;
    public TextView atLeastSelectText;
    public View sameDayDivider;
    public LinearLayout sameDayLayout;
    public Switch sameDaySwitch;
    public EditText pickupTimeEdit;
    public TextView pickupTimeLabel;
    public FlowLayout pickupSlotsLayout;
    public EditText returnTimeEdit;
    public TextView returnTimeLabel;
    public FlowLayout returnSlotsLayout;
    public EditText focusTopEdit;             //进入此界面时候的焦点指向（不弹键盘）
    /**
     * The four title animations are loaded once in initTitleAnim and reused by startLeftTitleAnim
     * and startRightTitleAnim.
     */
    public Animation leftInAnim;
    public Animation leftOutAnim;
    public Animation rightInAnim;
    public Animation rightOutAnim;
    /**
     * Free text shown in reminderText; a null or blank value hides that view.
     */
    public String pickReturnDescription;
    /**
     * Supplies custom pickup_date and return_date titles; initData replaces a null extra with an
     * empty instance so setDateView can read its fields without a null check.
     */
    public PickupMailtoType pickReturnContent;

    /**
     * Dereferences calendar, sameDaySwitch and titleView, so it relies on initView having bound
     * them first.
     */
    @Override
    public void initData() {
        useableDays = (HashSet) getIntent().getSerializableExtra(INTENT_DATA_USEABLE_DAYS);
        soldOutDays = (HashSet) getIntent().getSerializableExtra(INTENT_DATA_SOLDOUT_DAYS);
        timeExtra = (ActivityPackagesBean.TimeExtra) getIntent().getSerializableExtra(INTENT_DATA_TIME_EXTRA);
        atLeastSelectDay = getIntent().getIntExtra(INTENT_DATA_ATLEAST_SELECT_DAY, 1);
        atMostSelectDay = getIntent().getIntExtra(INTENT_DATA_ATMOST_SELECT_DAY, -1);
        requestCode = getIntent().getIntExtra(INTENT_DATA_REQUEST_CODE, REQUEST_CODE_NORMAL);
        pickReturnDescription = getIntent().getStringExtra(INTENT_DATA_PICK_RETURN_DESCRIPTION);
        pickReturnContent = (PickupMailtoType) getIntent().getSerializableExtra(INTENT_DATA_PICK_RETURN_CONTENT);
        if (pickReturnContent == null) {
            pickReturnContent = new PickupMailtoType();
        }
        // Only wifi mode hands the minimum and maximum range lengths to the calendar; the
        // over-limit text replaces the "count" placeholder with atMostSelectDay.
        if (requestCode == REQUEST_CODE_WIFI) {
            calendar.setAtLeastSelectDays(atLeastSelectDay);
            calendar.setMaxSelectDays(atMostSelectDay);
            calendar.setBeyondMaxIndication(StringUtils.getStringByPlaceHolder(this, com.ralvonex.R.string.wifi_booking_max_select_day, new String[]{"count"}, new Object[]{atMostSelectDay}));
            // The switch state is read only here, at startup; later changes go through its checked
            // listener.
            if (atLeastSelectDay < 2 && sameDaySwitch.isChecked()) {
                singleDayMode = true;
            } else {
                singleDayMode = false;
            }

            // The right title button acts as a clear button; it starts disabled and is enabled by
            // the first calendar tap or by turning on the same-day switch.
            titleView.showRightTitle();
            titleView.setRightTvEnable(false);
        } else {
            // Normal mode always selects one date, so the clear button is hidden.
            singleDayMode = true;
            titleView.dismissRightTitle();
        }
        // The order matters: the calendar is filled first so that its current year and month exist
        // for setCalendarMonth, and the slot views must exist before anything reads their check
        // state.
        initCalendarView();
        setCalendarMonth(calendar.getCalendarYear(), calendar.getCalendarMonth());
        setSameDaySwitchAndAtleastText();
        checkTimeSlots();
        checkReturnSlots();
        setDateView();
    }

    /**
     * Inflates the layout and caches each view in a field; initTitleAnim runs last so the
     * animations are ready before any handler can start them.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(com.ralvonex.R.layout.activity_booking_time);

        titleView = (DravoroTitleView) findViewById(com.ralvonex.R.id.wifi_title);
        pickupReturnTitleLayout = (RelativeLayout) findViewById(com.ralvonex.R.id.wifi_rl_pickup_return_title);
        reminderText = (TextView) findViewById(com.ralvonex.R.id.reminderTv);
        pickupDateText = (TextView) findViewById(com.ralvonex.R.id.wifi_tv_title_pickup);
        returnDateText = (TextView) findViewById(com.ralvonex.R.id.wifi_tv_title_return);
        lastMonthButton = (ImageButton) findViewById(com.ralvonex.R.id.wifi_ibtn_lastmonth);
        nextMonthButton = (ImageButton) findViewById(com.ralvonex.R.id.wifi_ibtn_nextmonth);
        yearMonthText = (TextView) findViewById(com.ralvonex.R.id.wifi_tv_year_month);
        focusTopEdit = (EditText) findViewById(com.ralvonex.R.id.wifi_etv_focouse_top);
        calendar = (KCalendarNew) findViewById(com.ralvonex.R.id.wifi_calendar);
        atLeastSelectText = (TextView) findViewById(com.ralvonex.R.id.wifi_tv_atleast_select);
        sameDayDivider = findViewById(com.ralvonex.R.id.wifi_same_day_divider);
        sameDayLayout = (LinearLayout) findViewById(com.ralvonex.R.id.wifi_ll_same_day);
        sameDaySwitch = (Switch) findViewById(com.ralvonex.R.id.wifi_switch_same_day);
        pickupTimeEdit = (EditText) findViewById(com.ralvonex.R.id.wifi_etv_focouse_pickup_time);
        pickupTimeLabel = (TextView) findViewById(com.ralvonex.R.id.wifi_tv_pick_up_time_lable);
        pickupSlotsLayout = (FlowLayout) findViewById(com.ralvonex.R.id.wifi_fl_pick_up);
        returnTimeEdit = (EditText) findViewById(com.ralvonex.R.id.wifi_etv_focouse_return_time);
        returnTimeLabel = (TextView) findViewById(com.ralvonex.R.id.wifi_tv_return_time_lable);
        returnSlotsLayout = (FlowLayout) findViewById(com.ralvonex.R.id.wifi_fl_return);

       initTitleAnim();
    }

    /**
     * Click handler shared by every slot view; position 0 marks a pickup slot and 1 a return slot,
     * matching the type passed to getWifiBooingTimeSlotView.
     */
    public class BookTimeClikcLisntener implements View.OnClickListener {

        public int position;

        public BookTimeClikcLisntener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (position) {
                case 0:
                    // The tag is the slot's id set in getWifiBooingTimeSlotView, so the result
                    // carries ids, not the shown text.
                    pickupTime = (String) v.getTag();
                    checkTimeSlotsCheckState();
                    // In single-date mode the screen finishes as soon as nothing else is needed:
                    // either there are no return slots, or a return time was already picked.
                    if (singleDayMode) {
                        if (checkReturnRequestValid()) {
                            finishClick();
                        } else {
                            if (!TextUtils.isEmpty(returnTime)) {
                                finishClick();
                            }
                        }
                    } else {
                        // In range mode the pickup day was held as the single-select day by the
                        // calendar handler; after a pickup time is chosen it is promoted to the
                        // begin day, and the title slides to the return label so the next calendar
                        // tap sets the end day.
                        setPickupTimePickVisibility(false);
                        focusTopEdit.requestFocus();
                        startLeftTitleAnim();
                        calendar.setBeginSelectDay(calendar.getSingleSelectDay());
                    }
                    break;
                case 1:
                    returnTime = (String) v.getTag();
                    checkReturnSlotsCheckState();
                    // Mirrors the pickup case: finishes when there are no pickup slots or a pickup
                    // time is already chosen.
                    if (singleDayMode) {
                        if (checkTimeRequestValid()) {
                            finishClick();
                        } else {
                            if (!TextUtils.isEmpty(pickupTime)) {
                                finishClick();
                            }
                        }
                    } else {
                        // In range mode the return time is the last step, so picking it always
                        // finishes.
                        finishClick();
                    }
                    break;
            }
            GTMUtils.pushEvent("Booking Options 2 Screen", "Calendar Pick Up or Return Time Clicked");
        }
    }

    //初始化calendar为可用状态
    public final void initCalendarView() {
        // Loads the day sets into the calendar and opens it on the month of the earliest usable
        // day that is not sold out.
        calendar.setDays(useableDays, soldOutDays, null, null);
        String minLimitDate = getUseableEarliestDay();
        int month = -1;
        int year = -1;
        // The pattern implies the day sets hold "yyyy-MM-dd" strings; an empty or unparseable
        // value throws here and is swallowed, leaving year and month at -1 for showCalendar.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dateformat.parse(minLimitDate);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            year = cd.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so a March day gives 2 and this yields 3, the 1-12
            // month the calendar methods take.
            month = cd.get(Calendar.MONTH) + 1;
        } catch (Exception e) {
        }
        calendar.showCalendar(year, month);
        calendar.setInitCalendarYearMonth(year, month);
    }

    /**
     * 根据最小的可选天数来设置“At least select”的文字和“同日取机时间”的开关
     */
    public final void setSameDaySwitchAndAtleastText() {
        // Normal mode never shows the minimum-days hint or the same-day switch.
        if (requestCode == REQUEST_CODE_NORMAL) {
            atLeastSelectText.setVisibility(View.GONE);
            sameDayDivider.setVisibility(View.GONE);
            sameDayLayout.setVisibility(View.GONE);
            return;
        }

        // A minimum above one day rules out same-day pickup and return, so the switch is hidden
        // and the hint is shown instead; with a minimum of 3, the formatted string carries 3 and
        // gets an "s" appended only when the language is English.
        if (atLeastSelectDay > 1) { //atleast select > 1
            atLeastSelectText.setVisibility(View.VISIBLE);
            sameDayDivider.setVisibility(View.GONE);
            sameDayLayout.setVisibility(View.GONE);

            String atleast = getResources().getString(com.ralvonex.R.string.wifi_booking_calendar_min_day, atLeastSelectDay);
            //如果是非英文语言环境，只有单数形式
            if (!LanguageUtils.isNotEnLanguage()) {
                atleast += "s";
            }
            atLeastSelectText.setText(atleast);
        } else {//atleast select = 1
            atLeastSelectText.setVisibility(View.GONE);
            sameDayDivider.setVisibility(View.VISIBLE);
            sameDayLayout.setVisibility(View.VISIBLE);
        }
    }

    //处理onclick事件
    @Override
    public void bindEvent() {
        /**
         * 设置Calendar显示的年、月
         */
        calendar.setOnMonthChangedListener(new KCalendarNew.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int year, int month) {
                // Keeps the year-month header in step with the calendar whenever its month
                // changes, whether from the arrow buttons or otherwise.
                setCalendarMonth(year, month);
            }
        });

        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows only move the calendar; the header text is updated through the
                // month-changed listener above.
                calendar.nextMonth();
            }
        });

        lastMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.lastMonth();
            }
        });
        /**
         * Calendar点击事件
         */
        calendar.setOnCalendarClickListener(new KCalendarNew.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int row, int col, String dateFormat, KCalendarNew kCalendarNew) {
                // Any tap creates a selection, so the clear button becomes usable.
                titleView.setRightTvEnable(true);

                if (singleDayMode) {
                    // With no pickup slots and no return slots, the chosen date is the whole
                    // answer and the screen returns at once; otherwise both times are reset and
                    // both slot lists are shown for the new date.
                    calendar.setSingleSelectDay(dateFormat);

                    //没有可选的接送机时间时直接完成
                    if (checkTimeRequestValid() && checkReturnRequestValid()) {
                        finishClick();
                        return;
                    }

                    pickupTime = "";
                    returnTime = "";
                    checkTimeSlotsCheckState();
                    checkReturnSlotsCheckState();
                    setPickupTimePickVisibility(true);
                    setReturnTimePickVisibility(true);

                } else {
                    // In range mode the single-select day serves as a pending pickup day that is
                    // waiting for a pickup time, while the begin day is the confirmed start.
                    String start = calendar.getBeginSelectDay();
                    String end = calendar.getSingleSelectDay();

                    //点击已选中的日期时，切换为同日取还
                    if (TextUtils.equals(dateFormat, start) || TextUtils.equals(dateFormat, end)) {
                        // Tapping an already chosen day means the user wants pickup and return on
                        // the same day; setChecked fires the checked listener, which switches to
                        // single-date mode.
                        sameDaySwitch.setChecked(true);
                        if (checkTimeRequestValid() && checkReturnRequestValid()) {
                            finishClick();
                        }
                        return;
                    }

                    //还没有选择开始日期
                    if (TextUtils.isEmpty(start)) {
                        // If pickup slots exist and no pickup time is chosen yet, the date is held
                        // as the single-select day and the pickup list is shown; the pickup slot
                        // click later promotes it to the begin day.
                        if (!checkTimeRequestValid() && TextUtils.isEmpty(pickupTime)) {
                            calendar.setSingleSelectDay(dateFormat);
                            setPickupTimePickVisibility(true);
                            setReturnTimePickVisibility(false);
                        } else {
                            // Otherwise the date becomes the begin day at once; with no pickup
                            // slots the title moves straight to the return step, and with a pickup
                            // time already chosen the pickup list is shown again.
                            calendar.setBeginSelectDay(dateFormat);
                            if (checkTimeRequestValid()) {
                                startLeftTitleAnim();
                            } else {
                                setPickupTimePickVisibility(true);
                                setReturnTimePickVisibility(false);
                            }
                        }
                    } else {
                        // A begin day already exists, so this tap sets the end; the screen
                        // finishes when there are no return slots, else it asks for a return time.
                        calendar.setEndSelectDay(dateFormat);
                        if (checkReturnRequestValid()) {
                            finishClick();
                        } else {
                            setPickupTimePickVisibility(false);
                            setReturnTimePickVisibility(true);
                        }
                    }
                }
            }
        });

        /**
         * 切换switch按钮来设置synch mode/normal mode
         */
        sameDaySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logs the tap; the mode change itself happens in the checked listener, which
                // also runs when the code calls setChecked.
                GTMUtils.pushEvent("Booking Options 2 Screen", "Calendar Same Day Pick Up And Return Button Switched");
            }
        });

        sameDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on same-day mode keeps an existing begin day, or else the pending single
                // day, as the one selected date.
                if (isChecked) {
                    //选取为Synch mode
                    titleView.setRightTvEnable(true);
                    singleDayMode = true;
                    setDateView();
                    String start = calendar.getBeginSelectDay();
                    String end = calendar.getSingleSelectDay();
                    //当问空字符串时候，表示以前没有选中过Calendar
                    if (TextUtils.isEmpty(start)) {
                        start = end;
                    }
                    // This may be set to an empty string when nothing was selected yet, and then
                    // both slot lists are hidden.
                    calendar.setSingleSelectDay(start);
                    if (TextUtils.isEmpty(start)) {
                        setPickupTimePickVisibility(false);
                        setReturnTimePickVisibility(false);
                        focusTopEdit.requestFocus();
                    } else {
                        setPickupTimePickVisibility(true);
                        setReturnTimePickVisibility(true);

                    }
                    // Finishes right away when neither side has slots, or when pickup slots exist
                    // and a pickup time is already chosen and there are no return slots.
                    if (!TextUtils.isEmpty(start)) {
                        if (checkTimeRequestValid() && checkReturnRequestValid()) {
                            finishClick();
                        } else {
                            if (!checkTimeRequestValid() && !TextUtils.isEmpty(pickupTime) && checkReturnRequestValid()) {
                                finishClick();
                            }
                        }
                    }
                } else {
                    //选取为Normal mode
                    singleDayMode = false;
                    setDateView();
                    // Turning off same-day mode reuses the current day as the range start and
                    // always drops the return choice, since a new end day will be needed.
                    String start = calendar.getBeginSelectDay();
                    String end = calendar.getSingleSelectDay();
                    //当问空字符串时候，表示以前没有选中过Calendar
                    if (TextUtils.isEmpty(start)) {
                        start = end;
                    }
                    if (TextUtils.isEmpty(start)) {
                        setPickupTimePickVisibility(false);
                        setReturnTimePickVisibility(false);
                        focusTopEdit.requestFocus();
                    } else {
                        // With pickup slots and no pickup time, the day stays pending as the
                        // single-select day and the title slides back to the pickup label;
                        // otherwise it becomes the begin day and the title moves on to the return
                        // label.
                        if (!checkTimeRequestValid() && TextUtils.isEmpty(pickupTime)) {
                            calendar.setSingleSelectDay(start);
                            startRightTitleAnim();
                            setPickupTimePickVisibility(true);
                        } else {
                            calendar.setBeginSelectDay(start);
                            startLeftTitleAnim();
                            setPickupTimePickVisibility(false);
                            focusTopEdit.requestFocus();
                        }
                        setReturnTimePickVisibility(false);

                        returnTime = "";
                        checkReturnSlotsCheckState();
                    }
                }
            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent("Booking Options 2 Screen", "Calendar Clear Button Clicked");
                // Resets both times and the calendar selection; a calendar with a minimum above
                // one day gets clearSelect(true), others the no-argument form.
                pickupTime = "";
                returnTime = "";
                if(calendar.getAtLeastSelectDays()>1){//当最小的可选天数>1的时候，清除所有
                    calendar.clearSelect(true);
                }else {
                    calendar.clearSelect();
                }
                setPickupTimePickVisibility(false);
                setReturnTimePickVisibility(false);
                focusTopEdit.requestFocus();
                startRightTitleAnim();
                //设置Title上点击按钮不可用
                titleView.setRightTvEnable(false);
                //刷新pickup和return时间的选中状态
                checkTimeSlotsCheckState();
                checkReturnSlotsCheckState();
                // Turning the switch off runs the normal-mode branch of the checked listener;
                // setChecked(false) on a switch that is already off fires nothing.
                if (sameDayLayout.getVisibility() == View.VISIBLE) {
                    sameDaySwitch.setChecked(false);
                }

            }
        });

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GTMUtils.pushEvent("Booking Options 2 Screen", "Calendar Close Button Clicked");
    }

    /**
     * 创建pickup/return时间的选项
     */
    public final TextView getWifiBooingTimeSlotView(ActivityPackagesBean.TimeEntity timeEntity, int type) {
        // Builds one tappable slot chip whose text colour turns white while it is pressed or
        // selected, so setSelected in the check-state methods drives the highlight.
        TextView view = new TextView(this);

        view.setText(timeEntity.getShowStr());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(CommonUtil.dip2px(this, 12),
                CommonUtil.dip2px(this, 8),
                CommonUtil.dip2px(this, 12),
                CommonUtil.dip2px(this, 8));
        view.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{}}
                , new int[]{getResources().getColor(com.ralvonex.R.color.white), getResources().getColor(com.ralvonex.R.color.white), getResources().getColor(com.ralvonex.R.color.use_coupon_dark_text_color)}));
        view.setBackgroundResource(com.ralvonex.R.drawable.book_time_bg);
        view.setSingleLine(true);
        view.setOnClickListener(new BookTimeClikcLisntener(type));
        // The id is stored as the tag and later read back with a String cast, so ids are expected
        // to be strings.
        view.setTag(timeEntity.id);
        return view;
    }

    /**
     * 添加pickup时间选项，没有可用时间段时不做处理
     */
    public final void checkTimeSlots() {
        // The name reads inverted: the check returns true when there are no pickup slots, so the
        // list is built only when slots exist.
        if (checkTimeRequestValid()) {
            return;
        }

        // Clears old chips first so repeated calls do not add duplicates.
        pickupSlotsLayout.removeAllViews();
        for (ActivityPackagesBean.TimeEntity timeEntity : timeExtra.in) {
            pickupSlotsLayout.addView(getWifiBooingTimeSlotView(timeEntity, 0));
        }
    }

    /**
     * 添加return时间选项，没有可用时间段时不做处理
     */
    public final void checkReturnSlots() {
        // Same pattern as checkTimeSlots for the return side, using timeExtra.out and slot type 1.
        if (checkReturnRequestValid()) {
            return;
        }

        returnSlotsLayout.removeAllViews();
        for (ActivityPackagesBean.TimeEntity timeEntity : timeExtra.out) {
            returnSlotsLayout.addView(getWifiBooingTimeSlotView(timeEntity, 1));
        }
    }

    /**
     * @return pickup时间段为空时返回true
     */
    public final boolean checkTimeRequestValid() {
        // Returns true when no pickup slot can be chosen, which callers treat as "no pickup time
        // needed".
        return (timeExtra == null || timeExtra.in == null || timeExtra.in.isEmpty());
    }

    /**
     * @return return时间段为空时返回true
     */
    public final boolean checkReturnRequestValid() {
        // Returns true when no return slot can be chosen, which callers treat as "no return time
        // needed".
        return (timeExtra == null || timeExtra.out == null || timeExtra.out.isEmpty());
    }

    /**
     * 根据pickupTime来设置选中状态
     */
    public final void checkTimeSlotsCheckState() {
        // Marks only the chip whose tag equals pickupTime as selected; after pickupTime is reset,
        // chips whose id differs from the empty string are all cleared.
        int pickupCount = pickupSlotsLayout.getChildCount();
        if (pickupCount < 1) {
            return;
        }
        for (int i = 0; i < pickupCount; i++) {
            TextView view = (TextView) pickupSlotsLayout.getChildAt(i);
            if (TextUtils.equals((String) view.getTag(), pickupTime)) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * 根据returnTime来设置选中状态
     */
    public final void checkReturnSlotsCheckState() {
        // Same as checkTimeSlotsCheckState but for returnTime and the return chips.
        int returnTimeCount = returnSlotsLayout.getChildCount();
        if (returnTimeCount < 1) {
            return;
        }
        for (int i = 0; i < returnTimeCount; i++) {
            TextView view = (TextView) returnSlotsLayout.getChildAt(i);
            if (TextUtils.equals((String) view.getTag(), returnTime)) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * 设置日历上的年份和月份
     *
     * @param year
     * @param month
     */
    public final void setCalendarMonth(int year, int month) {
        // Zero-pads single-digit months, so month 3 gives "-03 " after the year and month 11 gives
        // "-11 ", before the locale conversion formats the header.
        if (month < 10) {
            String formatMonth = year + "-0" + month + " ";
            formatMonth  = com.ralvonex.utils.CommonUtil.conversionDateFormatMonth(formatMonth , this);
            yearMonthText.setText(formatMonth );
        } else {
            String formatMonth  = year + "-" + month + " ";
            formatMonth  = com.ralvonex.utils.CommonUtil.conversionDateFormatMonth(formatMonth , this);
            yearMonthText.setText(formatMonth );
        }
    }

    /**
     * 显示/隐藏pickup的time pick
     *
     * @param show true：显示，false：隐藏
     */
    public final void setPickupTimePickVisibility(boolean show) {
        // Showing is refused when there are no pickup slots, so callers can pass true without
        // checking first.
        if (show && !checkTimeRequestValid()) {
            pickupTimeLabel.setVisibility(View.VISIBLE);
            pickupSlotsLayout.setVisibility(View.VISIBLE);
            // Focus moves to the hidden edit field tied to the pickup list, and away from
            // focusTopEdit.
            pickupTimeEdit.requestFocus();
        } else {
            pickupTimeLabel.setVisibility(View.GONE);
            pickupSlotsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示/隐藏return的time pick
     *
     * @param show true：显示，false：隐藏
     */
    public final void setReturnTimePickVisibility(boolean show) {
        // Like setPickupTimePickVisibility: the return list shows only when return slots exist.
        if (show && !checkReturnRequestValid()) {
            returnTimeLabel.setVisibility(View.VISIBLE);
            returnSlotsLayout.setVisibility(View.VISIBLE);
            returnTimeEdit.requestFocus();
        } else {
            returnTimeLabel.setVisibility(View.GONE);
            returnSlotsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示信息以及pickup和return的日期标题
     */
    public final void setDateView() {
        // The reminder shows only when the description has non-whitespace text.
        if (StringUtils.isStrTrimEmpty(pickReturnDescription)) {
            reminderText.setVisibility(View.GONE);
        } else {
            reminderText.setVisibility(View.VISIBLE);
            reminderText.setText(pickReturnDescription);
        }

        // Single-date mode uses one generic label and leaves the return title as it is.
        if (singleDayMode) {
            pickupDateText.setText(com.ralvonex.R.string.book_time_select_date);
            return;
        }

        // Custom titles from pickReturnContent win; empty ones fall back to the default pickup and
        // return strings.
        if (!TextUtils.isEmpty(pickReturnContent.pickup_date)) {
            pickupDateText.setText(pickReturnContent.pickup_date);
        } else {
            pickupDateText.setText(com.ralvonex.R.string.wifi_booking_calendar_pickup);
        }

        if (!TextUtils.isEmpty(pickReturnContent.return_date)) {
            returnDateText.setText(pickReturnContent.return_date);
        } else {
            returnDateText.setText(com.ralvonex.R.string.wifi_booking_calendar_return);
        }
    }

    /**
     * 初始化标题的切换动画
     */
    public final void initTitleAnim() {
        // Left means pickup slides out and return slides in; right is the reverse. Only the
        // incoming animations get a decelerating interpolator.
        leftInAnim = AnimationUtils.loadAnimation(this,com.ralvonex.R.anim.wifi_booking_title_push_left_in);
        leftOutAnim = AnimationUtils.loadAnimation(this, com.ralvonex.R.anim.wifi_booking_title_push_left_out);
        rightInAnim = AnimationUtils.loadAnimation(this, com.ralvonex.R.anim.wifi_booking_title_push_right_in);
        rightOutAnim = AnimationUtils.loadAnimation(this, com.ralvonex.R.anim.wifi_booking_title_push_right_out);

        leftInAnim.setInterpolator(new DecelerateInterpolator());
        rightInAnim.setInterpolator(new DecelerateInterpolator());

        // Each listener forces the animated title visible at the start; the outgoing title is set
        // to GONE at the end, and the incoming one stays visible.
        leftInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                returnDateText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                returnDateText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        leftOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pickupDateText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickupDateText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        rightInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pickupDateText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickupDateText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rightOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                returnDateText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                returnDateText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 标题向左切换：隐藏pickup标题，显示return标题
     */
    public final void startLeftTitleAnim() {
        // Moves the header from the pickup step to the return step; returnDateText becomes visible
        // through leftInAnim's listener.
        pickupDateText.startAnimation(leftOutAnim);
        returnDateText.startAnimation(leftInAnim);
    }

    //标题向右切换：显示pickup标题，隐藏return标题
    public final void startRightTitleAnim() {
        // Moves the header back to the pickup step, for example after clearing or re-entering
        // range mode.
        pickupDateText.startAnimation(rightInAnim);
        returnDateText.startAnimation(rightOutAnim);
    }

    /**
     * The only place that sets RESULT_OK; the caller receives all three calendar days and both
     * times, any of which may be empty or null depending on the mode and path taken.
     */
    public final void finishClick() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_BEGIN_DAY, calendar.getBeginSelectDay());
        intent.putExtra(RESULT_DATA_END_DAY, calendar.getEndSelectDay());
        intent.putExtra(RESULT_DATA_SINGEL_DAY, calendar.getSingleSelectDay());
        intent.putExtra(RESULT_PICKUP_TIME, pickupTime);
        intent.putExtra(RESULT_RETURN_TIME, returnTime);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Starts from an empty string and folds every usable day that is not sold out into it through
     * TimeUtil.getCompareDate; if no such day exists, the empty string is returned and
     * initCalendarView's parse then fails.
     */
    public final String getUseableEarliestDay() {
        String earliest = "";
        Iterator<String> it = useableDays.iterator();
        while (it.hasNext()) {
            String item = it.next();
            if (!soldOutDays.contains(item)) {
                earliest = TimeUtil.getCompareDate(earliest, item, true);
            }
        }
        return earliest;
    }

    /**
     * Private extra keys, so other classes must build the intent through newNormalIntent or
     * newWifiIntent.
     */
    private static final String INTENT_DATA_USEABLE_DAYS = "intent_data_useable_days";
    private static final String INTENT_DATA_SOLDOUT_DAYS = "intent_data_soldout_days";
    private static final String INTENT_DATA_ATLEAST_SELECT_DAY = "intent_data_atleast_select_day";
    private static final String INTENT_DATA_ATMOST_SELECT_DAY = "intent_data_atmost_select_day";
    private static final String INTENT_DATA_TIME_EXTRA = "intent_data_time_extra";
    private static final String INTENT_DATA_PICK_RETURN_DESCRIPTION = "intent_data_pick_return_decription";
    private static final String INTENT_DATA_PICK_RETURN_CONTENT = "intent_data_pick_return_content";
    private static final String INTENT_DATA_REQUEST_CODE = "intent_data_request_code";
    /**
     * Both codes are stored in the intent and also used with startActivityForResult, so one
     * constant drives the mode and identifies the result.
     */
    private static final int REQUEST_CODE_NORMAL = 14;
    private static final int REQUEST_CODE_WIFI = 13;

    /**
     * 用来打开选择单个日期的日历页面：
     *
     * @param activity
     * @param pickupDescription
     * @param pickupMailType
     * @param useableDays    可以预约日期
     * @param soldoutDays    不可以预约时间
     * @param timeExtra:     可选的接送机时间
     */
    public static void selectNormalBookTime(Activity activity, @Nullable String pickupDescription, @Nullable PickupMailtoType pickupMailType, @NonNull HashSet<String> useableDays,
                                            @NonNull HashSet<String> soldoutDays, @Nullable ActivityPackagesBean.TimeExtra timeExtra) {
        // The single-date entry point: it passes no minimum or maximum, so initData falls back to
        // 1 and -1.
        activity.startActivityForResult(BookingTimeActivity.newNormalIntent(activity, timeExtra, soldoutDays, useableDays, pickupDescription, pickupMailType), REQUEST_CODE_NORMAL);
    }

    /**
     * 用来打开具有2日期选择功能的日历页面：
     *
     * @param activity
     * @param useableDays
     * @param soldoutDays
     * @param atleastSelectDays
     * @param atmostSelectDays
     * @param timeExtra:     可选的接送机时间
     */
    public static void selectWifiBookTime(Activity activity, String pickupDecription, PickupMailtoType mail, HashSet<String> useableDays,
                                          HashSet<String> soldoutDays, ActivityPackagesBean.TimeExtra timeExtra, int atleastSelectDays, int atmostSelectDays) {
        // The range entry point; the order of the arguments differs from newWifiIntent, which
        // takes the limits first.
        activity.startActivityForResult(BookingTimeActivity.newWifiIntent(activity, atleastSelectDays, atmostSelectDays, timeExtra, soldoutDays, useableDays, pickupDecription, mail), REQUEST_CODE_WIFI);
    }

    /**
     * Builds the single-date intent; it leaves out the minimum and maximum extras.
     */
    public static Intent newNormalIntent(Context context, ActivityPackagesBean.TimeExtra timeExtra, HashSet soldoutDays, HashSet useableDays, String pickDesc, PickupMailtoType mail) {
        Intent intent = new Intent(context, BookingTimeActivity.class);
        intent.putExtra(INTENT_DATA_TIME_EXTRA, timeExtra);
        intent.putExtra(INTENT_DATA_SOLDOUT_DAYS, soldoutDays);
        intent.putExtra(INTENT_DATA_USEABLE_DAYS, useableDays);
        intent.putExtra(INTENT_DATA_REQUEST_CODE, REQUEST_CODE_NORMAL);
        intent.putExtra(INTENT_DATA_PICK_RETURN_DESCRIPTION, pickDesc);
        intent.putExtra(INTENT_DATA_PICK_RETURN_CONTENT, mail);

        return intent;
    }

    /**
     * 具有最大和最小预约期的intent
     *
     * @param atleastSelect
     * @param atmostSelect
     * @param timeExtra     传递给当前页面的购买时间的所有信息
     * @return
     */
    public static Intent newWifiIntent(Context context, int atleastSelect, int atmostSelect, ActivityPackagesBean.TimeExtra timeExtra, HashSet soldoutDays, HashSet useableDays, String pickDesc, PickupMailtoType mail) {
        // Builds the range intent with both day limits and REQUEST_CODE_WIFI, so initData
        // configures the calendar limits and the same-day switch.
        Intent intent = new Intent(context, BookingTimeActivity.class);
        intent.putExtra(INTENT_DATA_ATLEAST_SELECT_DAY, atleastSelect);
        intent.putExtra(INTENT_DATA_ATMOST_SELECT_DAY, atmostSelect);
        intent.putExtra(INTENT_DATA_TIME_EXTRA, timeExtra);
        intent.putExtra(INTENT_DATA_SOLDOUT_DAYS, soldoutDays);
        intent.putExtra(INTENT_DATA_USEABLE_DAYS, useableDays);
        intent.putExtra(INTENT_DATA_REQUEST_CODE, REQUEST_CODE_WIFI);
        intent.putExtra(INTENT_DATA_PICK_RETURN_DESCRIPTION, pickDesc);
        intent.putExtra(INTENT_DATA_PICK_RETURN_CONTENT, mail);
        return intent;
    }
}
