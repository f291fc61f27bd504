/*
 * Month-grid date range picker built on a ViewFlipper that holds two prebuilt month pages and
 * swaps between them when the month changes. The constructor reads colors and calls initLayout,
 * which creates the gesture detector and animations, builds both pages and draws the current
 * month. refreshCalendar fills the 6x7 cells of currentPage from displayDate, storing a
 * "yyyy-MM-dd" key per cell in dayTexts and tagging each cell with whether it can be picked. A
 * cell click maps the cell's position back into dayTexts and sets beginDay or endDay. Whether a
 * day can be picked depends on the four day sets and on atLeastSelectDays and maxSelectDays.
 * Flings and horizontal drags move to the next or previous month.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * 适合于Wifi这类有首日期和尾日期的。
 */
public class KCalendarBeginEnd extends ViewFlipper implements GestureDetector.OnGestureListener {

    /**
     * Defaults used when the layout does not set the matching KCalendarNew attribute; eight-digit
     * strings carry an alpha byte first.
     */
    public static final int defaultWeekTitleColor     = Color.parseColor("#3d000000");// 星期颜色
    public static final int defaultUnusableColor      = Color.parseColor("#3d000000");// 不可用日期颜色
    public static final int defaultUsableColor        = Color.parseColor("#de000000");// 可用日期颜色
    public static final int defaultSelectedColor      = Color.parseColor("#ffffff");// 选中日期颜色
    public static final int defaultSoldOutColor       = Color.parseColor("#3d000000");// 售罄颜色
    public static final int defaultGrayColor          = Color.parseColor("#c2c2c2");// 不可用的颜色
    /**
     * Fill drawn behind days inside the selected range, and as half-cell strips on the two end
     * days.
     */
    public static final int rangeColor                = Color.parseColor("#3dff5722");// 范围选区颜色
    /**
     * Cell background for days found in unusableDays.
     */
    public static final int holidayBackgroundColor    = Color.parseColor("#f5f5f5");// 不可用日期背景色

    /**
     * Sunday-first order, so the index matches Date.getDay(), which refreshCalendar uses to count
     * the leading blank cells.
     */
    public String[] weekTitles;//星期标题

    /**
     * 展示日期那里用的三个属性，那个viewFlipper
     */
    public LinearLayout pageOne = null;
    /**
     * The flipper's two children. currentPage is the page refreshCalendar writes into; nextMonth
     * and lastMonth switch it before redrawing, so the hidden page is filled while the visible one
     * still shows the old month.
     */
    public LinearLayout pageTwo = null;
    public LinearLayout currentPage = null;
    public GestureDetector gestureDetector;
    /**
     * Slide pairs for moving forward and backward, installed just before showNext or showPrevious.
     */
    public Animation nextInAnimation = null, nextOutAnimation = null, lastInAnimation = null, lastOutAnimation = null;
    /**
     * Target of clearSelect(true), with a 0-based month. Both stay -1 until
     * setInitCalendarYearMonth is called.
     */
    public int initYear = -1, initMonth = -1;

    public int weekTitleColor;   //星期标题文字颜色
    public int selectedTextColor;// 选中的文字颜色
    public int soldOutTextColor; //售罄的文字颜色
    public int unusableTextColor;// 不可用的文字颜色
    public int usableTextColor;  // 可用的文字颜色
    public int grayTextColor;    // 文字颜色不可用色

    public int cellHeight;       // 单行高度
    public int cellWidth;        // 单个单位宽度
    public int holidayMarkSize;  // 假期标志空间尺寸

    /**
     * displayDate is always the first day of the shown month and uses java.util.Date conventions:
     * the year is offset by 1900 and the month is 0-based, like displayMonth.
     */
    public Date displayDate;     // 日期
    public int displayMonth;
    public int displayYear;

    /**
     * Keys by [week row][weekday column] for the page last refreshed. Blank cells stay null. The
     * array is recreated on every refresh, and the click handler reads from it.
     */
    public String[][] dayTexts;  // 日期数组，二维数组

    /**
     * Kept in click order, so beginDay may be later than endDay. getSelectedBeginDay and
     * getSelectedEndDay return them sorted. An empty string means not chosen.
     */
    public String beginDay; // 选中的第一个安排日期
    public String endDay;   // 选中的第二个安排日期

    public OnMonthChangedListener monthChangedListener; // 改变月的回调
    public OnCalendarSelectComplete selectCompleteListener; // 选择完月的回调

    /**
     * Each set is matched against keys in the form produced by formatDateKey. The setters store
     * the set object passed in, not a copy.
     */
    public HashSet soldOutDays = new HashSet();// 售罄的日期集合
    public HashSet usableDays = new HashSet(); // 可用的日期集合
    public HashSet holidayDays = new HashSet();// 假期的日期集合
    public HashSet unusableDays = new HashSet();// 不可用日期集合

    /**
     * Span counted with both end days included: 2 means the end day must be at least one day away
     * from the begin day. setAtLeastSelectDays raises any value below 2 to 2.
     */
    public int atLeastSelectDays = 2;            // 至少要选择的天数
    /**
     * A value of zero or below turns the check off.
     */
    public int maxSelectDays = -1;               // 最大可以选择的天数，首日和尾日之间。
    public String beyondMaxIndication;           // 超过最大可以选择天数的提示语。

    /**
     * Width of "00" in the day text paint plus 10 px, measured once on the first drawn day and
     * reused by every cell after that.
     */
    public int dayTextMinWidth = -1;             // 日期格最小的宽度

    public KCalendarBeginEnd(Context context) {
        this(context, null);
    }


    /**
     * weekTitles and the colors must be set before initLayout runs, because buildWeekTitleRow
     * reads both.
     */
    public KCalendarBeginEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekTitles = new String[] {
                getResources().getString(R.string.popupwindow_calendar_sun),
                getResources().getString(R.string.popupwindow_calendar_mon),
                getResources().getString(R.string.popupwindow_calendar_tue),
                getResources().getString(R.string.popupwindow_calendar_wed),
                getResources().getString(R.string.popupwindow_calendar_thu),
                getResources().getString(R.string.popupwindow_calendar_fri),
                getResources().getString(R.string.popupwindow_calendar_sat)
        };

        // 获取自定义属性的值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KCalendarNew);
        weekTitleColor = ta.getColor(R.styleable.KCalendarNew_weekTitleTextColor, defaultWeekTitleColor);
        selectedTextColor = ta.getColor(R.styleable.KCalendarNew_daySelectedTextColor, defaultSelectedColor);
        soldOutTextColor = ta.getColor(R.styleable.KCalendarNew_soldOutTextColor, defaultSoldOutColor);
        unusableTextColor = ta.getColor(R.styleable.KCalendarNew_dayUnuseableTextColor, defaultUnusableColor);
        usableTextColor = ta.getColor(R.styleable.KCalendarNew_dayUseableTextColor, defaultUsableColor);
        grayTextColor = ta.getColor(R.styleable.KCalendarNew_dayGrayTextColor,defaultGrayColor);
        // Returns the TypedArray to the framework; no ta reads may follow this line.
        ta.recycle();

        // Builds both pages and draws the current month at once, so displayDate is set before any
        // setter that calls refresh.
        initLayout();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener l) {
        monthChangedListener = l;
    }

    /**
     * Takes a 1-based month and stores it 0-based; for example, month 3 becomes initMonth 2. A
     * year below 1900 or a negative month falls back to the current month.
     */
    public void setInitCalendarYearMonth(int year, int month) {
        if (year < 1900 || month <= -1) {
            Date date = new Date();
            initYear = date.getYear() + 1900;
            initMonth = date.getMonth();
        } else {
            initYear = year;
            initMonth = month - 1;
        }
    }

    public void setOnCalendarSelectComplete(OnCalendarSelectComplete select) {
        selectCompleteListener = select;
    }

    public void setMaxSelectDays(int maxSelectDays) {
        this.maxSelectDays = maxSelectDays;
    }

    public void setBeyondMaxIndication(String beyondMaxIndication) {
        this.beyondMaxIndication = beyondMaxIndication;
    }
    /**
     * 设置可以使用的日期
     */
    public void setUsableDays(HashSet<String> usableDays) {
        // Passing nulls for the other three sets leaves them as they were.
        setDays(usableDays, null, null, null);
    }


    /**
     * A null argument keeps that set unchanged. Every call redraws the current page.
     */
    public void setDays(HashSet<String> usableDays, HashSet<String> soldOutDays, HashSet<String> holidayDays, HashSet<String> unusableDays) {
        if (usableDays != null) {
            this.usableDays = usableDays;
        }

        if (soldOutDays != null) {
            this.soldOutDays = soldOutDays;
        }

        if (holidayDays != null) {
            this.holidayDays = holidayDays;
        }

        if (unusableDays != null) {
            this.unusableDays = unusableDays;
        }

        refresh(); // 重新绘制日历
    }

    // 初始化布局
    public final void initLayout() {
        // Must run first, because it creates gestureDetector, which dispatchTouchEvent and
        // onTouchEvent use.
        initAnimations();
        buildPages();
        // 40dp is the size of the selection highlight and the height of the range strips. The rows
        // themselves are 48dp.
        cellHeight  = CommonUtil.dip2px(getContext(), 40);//一行的高度，可以根据需要灵活设置
        // One seventh of the screen width plus 2 px, so the range strips of neighboring cells meet
        // without a gap.
        cellWidth   = (ScreenUtil.getScreenWidth(getContext())/7)+2;
        holidayMarkSize = CommonUtil.dip2px(getContext(), 6); //假期标示的尺寸，可以根据需要灵活设置

        // During construction maxSelectDays is still -1, so the message starts empty. Callers
        // supply it through setBeyondMaxIndication.
        if (maxSelectDays > 0) {
            beyondMaxIndication = StringUtils.getStringByPlaceHolder(getContext(),  R.string.wifi_booking_max_select_day, new String[]{"count"},new Object[]{maxSelectDays});
        } else {
            beyondMaxIndication = "";
        }
    }

    /**
     * Each page gets the title row at child index 0 and six day rows at indexes 1 to 6. getDayCell
     * and the click handler depend on that offset.
     */
    public final void buildPages() {
        pageOne = getCalendar();
        pageTwo = getCalendar();

        currentPage = pageOne;
        this.addView(pageOne);
        this.addView(pageTwo);

        buildWeekTitleRow(pageOne);
        buildDayRows(pageOne);

        buildWeekTitleRow(pageTwo);
        buildDayRows(pageTwo);

        // Draws the current month into pageOne, which is currentPage at this point.
        showCalendar();
    }

    /**
     * Six rows fit any month. The worst case is 31 days starting on Saturday: 6 blank cells plus
     * 31 days is 37 cells, which needs 6 rows of 7.
     */
    public final void buildDayRows(LinearLayout rootview){
        for (int i=0; i<6; ++i){
            LinearLayout dayRow = new LinearLayout(getContext());
            dayRow.setOrientation(LinearLayout.HORIZONTAL);
            rootview.addView(dayRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 48)));
            for (int j=0; j<7; ++j){
                RelativeLayout cell = new RelativeLayout(getContext());
                dayRow.addView(cell,new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,1));
                // The handler finds its column and row by searching the view tree, not from the
                // loop indexes. The same cell objects on each page serve every month.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int x=0,y=0;
                        ViewGroup row = (ViewGroup) v.getParent();
                        for (int i = 0; i < row.getChildCount(); ++i) {
                            if (v.equals(row.getChildAt(i))) {
                                x = i;
                                break;
                            }
                        }
                        ViewGroup monthView = (ViewGroup) row.getParent();
                        for (int i = 0; i < monthView.getChildCount(); ++i) {
                            if (row.equals(monthView.getChildAt(i))) {
                                y = i;
                                break;
                            }
                        }
                        // Row 0 of a page is the weekday title row, so a day row's position is one
                        // less than its child index.
                        y = y - 1; // -1是去除星期那一行
                        if (y <= -1) {
                            return;
                        }

                        if (dayTexts == null) {
                            return;
                        }
                        // refreshCalendar sets a null tag for blank cells and a Boolean for day
                        // cells.
                        Object tag = cell.getTag();
                        if (tag == null) {
                            return;
                        }

                        boolean isSelectable = (Boolean) tag;
                        if (isSelectable) {
                            String selectDateString = dayTexts[y][x];

                            // isBeyondMaxSelectDays only returns true while a begin day is chosen
                            // and no end day is, so this only limits the choice of the second day.
                            if (maxSelectDays > 0 && isBeyondMaxSelectDays(selectDateString)) {
                                ToastUtil.showToast(getContext(), beyondMaxIndication);
                                return;
                            }

                            if (isSelectable) {
                                //周边的点击，由于都是日期
                                if (TextUtils.isEmpty(beginDay)) {
                                    beginDay = selectDateString;
                                    endDay = "";
                                } else if (TextUtils.isEmpty(endDay)) {
                                    endDay = selectDateString;
                                } else {
                                    beginDay = selectDateString;
                                    endDay = "";
                                }

                                // Passing true lets refreshCalendar move to the next month when
                                // this page has no other day left to pick.
                                refreshCalendar(true);
                                if(selectCompleteListener != null) {
                                    // Reports only once both ends exist, and always earlier day
                                    // first.
                                    if (!TextUtils.isEmpty(getSelectedBeginDay()) && !TextUtils.isEmpty(getSelectedEndDay())) {
                                        selectCompleteListener.onCalendarSelectComplete(getSelectedBeginDay(), getSelectedEndDay(), KCalendarBeginEnd.this);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * One vertical page that fills the flipper; the title row and day rows are stacked inside it.
     */
    private LinearLayout getCalendar() {
        LinearLayout l= new LinearLayout(getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return l;
    }

    /**
     * 36dp title row with seven equal-weight 12dp labels; 36 plus six 48dp rows gives the 324dp
     * height set in onMeasure.
     */
    public final void buildWeekTitleRow(LinearLayout rootView){
        LinearLayout titleRow = new LinearLayout(getContext());
        titleRow.setOrientation( LinearLayout.HORIZONTAL);
        rootView.addView(titleRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 36)));
        for (int i=0; i<7; ++i){
            TextView titleCell = new TextView(getContext());
            titleCell.setGravity(Gravity.CENTER);
            titleCell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            titleCell.setTextColor(weekTitleColor);
            titleCell.setText(weekTitles[i]);
            titleRow.addView(titleCell,new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,1));
        }
    }

    public final void refresh() {
        refreshCalendar(false);
    }

    /**
     * 到下个月
     */
    public synchronized void nextMonth(){

        // The page switch must come before refresh so the redraw targets the page about to slide
        // in; showNext then animates to it.
        if (currentPage == pageOne){
            currentPage = pageTwo;
        }else {
            currentPage = pageOne;
        }
        setInAnimation(nextInAnimation);
        setOutAnimation(nextOutAnimation);

        // 设置日期加一
        if (displayMonth == 11) {
            displayYear += 1;
            displayMonth = 0;
        } else {
            displayMonth += 1;
        }

        // Date takes the year minus 1900 and a 0-based month; day 1 keeps displayDate on the
        // month's first day.
        displayDate = new Date((displayYear - 1900), displayMonth, 1);
        refresh();
        showNext();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(displayYear, displayMonth + 1, KCalendarBeginEnd.this);//这里要注意月份+1
        }
    }

    /**
     * 上个月
     */
    public synchronized void lastMonth(){
        // Same page swap as nextMonth, then showPrevious with the reverse animations.
        if (currentPage == pageOne){
            currentPage = pageTwo;
        }else {
            currentPage = pageOne;
        }
        setInAnimation(lastInAnimation);
        setOutAnimation(lastOutAnimation);

        // 设置日期减一
        if (displayMonth == 0) {
            displayYear -= 1;
            displayMonth = 11;
        } else {
            displayMonth -= 1;
        }

        displayDate = new Date((displayYear - 1900), displayMonth, 1);
        refresh();
        showPrevious();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(displayYear, displayMonth + 1, KCalendarBeginEnd.this);//这里要注意月份+1
        }
    }

    /**
     * Draws the month of displayDate into currentPage. When isAutoGotoNextMonth is true, it also
     * moves forward a month if no selectable day other than beginDay remains on the page.
     */
    public final void refreshCalendar(boolean isAutoGotoNextMonth){

        /**
         * 根据DisplayDate，即显示的日历那个日期，算出当月第一天是星期几和当月天数
         */
        final int firstDayOfWeek = displayDate.getDay();
        // getDaysInMonth expects the Date-style year (offset by 1900) and a 0-based month, exactly
        // as Date returns them.
        final int numberOfDaysInMonth = getDaysInMonth(displayDate.getYear(), displayDate.getMonth()); //获取月的天数
        int day = 1;

        dayTexts = new String[6][7];

        boolean shouldGoNextMonth = false;
        // 绘制日期到每一个TextView中去
        for (int week = 0; week < 6; week++) {
            for (int weekDay = 0; weekDay < 7; weekDay++) {

                final RelativeLayout cell = getDayCell(week, weekDay);
                // Cells are reused across months and pages, so old children and backgrounds must
                // be cleared before drawing.
                cell.removeAllViews();
                cell.setBackground(null);

                // Sunday is 0. For example, a month starting on Wednesday (3) leaves columns 0 to
                // 2 of the first row blank and puts day 1 in column 3.
                if (week == 0 && weekDay < firstDayOfWeek) {

                    // 空白单元格
                    cell.setTag(null);

                } else if (day > numberOfDaysInMonth) {

                    // 空白单元格
                    cell.setTag(null);

                } else {

                    // Local midnight of this day, used only to build the key.
                    final Date date = new Date(displayDate.getYear(), displayDate.getMonth(), day); // 临时Date对象，用于格式化信息
                    dayTexts[week][weekDay] = formatDateKey(date);

                    // 不可用的背景色设置
                    if (unusableDays.contains(dayTexts[week][weekDay])) {
                        cell.setBackgroundColor(holidayBackgroundColor);
                    }

                    // 绘制RangeBackground
                    if (!TextUtils.isEmpty(getSelectedBeginDay()) && !TextUtils.isEmpty(getSelectedEndDay()) ) {

                        if (TextUtils.equals(getSelectedBeginDay(), dayTexts[week][weekDay])) {
                            View backView = new View(getContext());
                            RelativeLayout.LayoutParams allParam = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
                            allParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            allParam.addRule(RelativeLayout.CENTER_VERTICAL);
                            backView.setLayoutParams(allParam);
                            backView.setBackgroundColor(rangeColor);
                            cell.addView(backView);
                        } else if (TextUtils.equals(getSelectedEndDay(), dayTexts[week][weekDay])) {
                            View backView = new View(getContext());
                            RelativeLayout.LayoutParams allParam = new RelativeLayout.LayoutParams(cellWidth / 2, cellHeight);
                            allParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            allParam.addRule(RelativeLayout.CENTER_VERTICAL);
                            backView.setLayoutParams(allParam);
                            backView.setBackgroundColor(rangeColor);
                            cell.addView(backView);
                        } else if (isInSelectedRange(dayTexts[week][weekDay])) {
                            View backView = new View(getContext());
                            RelativeLayout.LayoutParams allParam = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
                            allParam.addRule(RelativeLayout.CENTER_VERTICAL);
                            backView.setLayoutParams(allParam);
                            backView.setBackgroundColor(rangeColor);
                            cell.addView(backView);
                        }
                    }

                    // Also true while only a begin day exists, because getSelectedBeginDay returns
                    // it alone. A lone first pick gets the highlight too.
                    if (TextUtils.equals(getSelectedEndDay(), dayTexts[week][weekDay])
                            || TextUtils.equals(getSelectedBeginDay(), dayTexts[week][weekDay])) {
                        // drawSingleSelectBackground
                        View backView = new View(getContext());
                        RelativeLayout.LayoutParams allParam = new RelativeLayout.LayoutParams(cellHeight, cellHeight);
                        allParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        backView.setLayoutParams(allParam);
                        backView.setBackgroundResource(R.drawable.shape_select_day_bg);
                        cell.addView(backView);
                    }

                    final DateTextView txt = new DateTextView(getContext());
                    // A generated id lets the holiday mark be placed BELOW this text view.
                    txt.setId(View.generateViewId());

                    final int colorResult = getDayColor(dayTexts[week][weekDay]);

                    boolean selectable = isSelectable(dayTexts[week][weekDay]);
                    // Read by the click handler; only a true tag lets a click change the
                    // selection.
                    cell.setTag(Boolean.valueOf(selectable));

                    // Compared with the raw beginDay. Any other selectable day on the page blocks
                    // the automatic move to the next month.
                    if (selectable) {
                        if (TextUtils.equals(dayTexts[week][weekDay], beginDay)) {
                            // 这里不应该去做了
                        } else {
                            shouldGoNextMonth = true;
                        }
                    }

                    // Bold is chosen by comparing the resulting color with the usable and selected
                    // colors.
                    if (colorResult == usableTextColor || colorResult == selectedTextColor) {
                        txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 可用和选择的文字加粗
                    } else {
                        txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    txt.setTextColor(getDayColor(dayTexts[week][weekDay]));
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    txt.setGravity(Gravity.CENTER);

                    // 关于售罄的
                    if (soldOutDays.contains(dayTexts[week][weekDay])) {
                        txt.setShowLine(true);
                    }

                    // The first measured width is reused for every later cell.
                    if (dayTextMinWidth < 0) { // 日期格最小宽度只计算一次
                        dayTextMinWidth =  (int) txt.getPaint().measureText("00") + 10;
                    }
                    RelativeLayout.LayoutParams dayMarkerParam = new RelativeLayout.LayoutParams(dayTextMinWidth, LayoutParams.WRAP_CONTENT);
                    dayMarkerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    cell.addView(txt, dayMarkerParam);
                    // day only advances on filled cells, so blank leading cells do not shift the
                    // numbering.
                    txt.setText(Integer.toString(day));
                    day++;

                    // draw holiday background
                    if (holidayDays.contains(dayTexts[week][weekDay])) {
                        View backView = new View(getContext());
                        if (TextUtils.equals(beginDay, dayTexts[week][weekDay]) || TextUtils.equals(endDay, dayTexts[week][weekDay])) {
                            backView.setBackground(getResources().getDrawable(R.drawable.shape_calendar_holiday_selected));
                        } else {
                            backView.setBackground(getResources().getDrawable(R.drawable.shape_calendar_holiday));
                        }
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(holidayMarkSize, holidayMarkSize);
                        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        param.addRule(RelativeLayout.BELOW, txt.getId());

                        cell.addView(backView, param);
                    }
                }
            }
        }

        // For example, a begin day picked on the last usable day of a month, with the only other
        // selectable days in the next month, flips the page forward.
        if (shouldGoNextMonth == false && isAutoGotoNextMonth && atLeastSelectDays > 1) { // 特定的条件，平行向右移动到下一个月。
            nextMonth();
        }
    }

    /**
     * Difference in months with 0-based months. For example, (Y, 0) against (Y-1, 11) gives 12Y
     * minus 12Y+1, which is 1.
     */
    public final int monthsBetween(int nowYear, int nowMonth, int firstYear , int firstMonth ) {
        int nowM = nowYear * 12 + nowMonth;
        int firstM = firstYear * 12 + firstMonth;
        return nowM - firstM;
    }

    /**
     * clear() resets the other Calendar fields so the time of day cannot affect the result. For
     * example, year 100 (2000) and month 1 give 29 days.
     */
    public final int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year + 1900);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * First match wins, in this order: sold out, unusable, either end, inside the range,
     * selectable, then the unusable color. A sold-out day keeps its color even when selected.
     */
    public final int getDayColor(String dayText) {

        if (soldOutDays.contains(dayText)) {
            return soldOutTextColor;
        }

        if (unusableDays.contains(dayText)) {
            return grayTextColor;
        }

        // 根据用户选取，重绘TextView颜色
        if (TextUtils.equals(beginDay, dayText)) {
            return selectedTextColor;
        }

        if (TextUtils.equals(endDay, dayText)) {
            return selectedTextColor;
        }

        if (isInSelectedRange(dayText)) {
            return selectedTextColor;
        }

        // 判断是否是可用日期
        if (isSelectable(dayText)) {
            return usableTextColor;
        }

        return unusableTextColor;
    }
    
    /**
     * month is 1-based.
     */
    public static interface OnMonthChangedListener {
        public void onMonthChanged(int year, int month, KCalendarBeginEnd calendar);
    }

    /**
     * beginDay is always the earlier of the two days.
     */
    public static interface OnCalendarSelectComplete {
        public void onCalendarSelectComplete(String beginDay, String endDay, KCalendarBeginEnd calendar);
    }

    /**
     * Of the gesture callbacks, only onFling acts.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
    /**
     * A finger moving left by more than 20 px goes to the next month, and moving right by more
     * than 20 px goes to the previous one. Returning false leaves the event to normal dispatch.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        LogUtil.d("onFling", "滑动距离：" + (e1.getX() - e2.getX()));
        if (e1.getX() - e2.getX() > 20) {
            nextMonth();
        } else if ((e1.getX() - e2.getX() < -20)) {
            lastMonth();
        }
        return false;
    }


    /**
     * Ignores the parent's constraints: full screen width by 324dp, which is the 36dp title row
     * plus six 48dp rows.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = CommonUtil.dip2px(getContext(), 324);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * The detector sees every event before the children. If it reports the event consumed, the
     * cells never receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public float touchDownX, touchDownY;// 横向滑动使用的

    /**
     * A drag that is more horizontal than vertical and longer than 10 px is taken from the cells
     * and kept from the parent, so a swipe that starts on a day flips the month instead of
     * clicking it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // A new touch first lets the parent intercept again, undoing any earlier claim.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                if (Math.abs(touchDownX - moveX) > Math.abs(touchDownY - moveY) && Math.abs(touchDownX - moveX) > 10) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }


    public final void initAnimations(){
        // This view is its own gesture listener, and only onFling responds.
        gestureDetector = new GestureDetector(KCalendarBeginEnd.this);

        // Forward moves enter from the right and leave to the left; backward moves use the mirror
        // pair.
        nextInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        nextOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        lastInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        lastOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);
    }

    /**
     * 清除选择，状态改为初始状态
     */
    public void clearSelect() {
        // Clears both ends and redraws the current month without moving.
        clearSelect(false);
    }

    /**
     * With changeMonth true, the view returns to the init month. One month away, it uses the
     * animated nextMonth or lastMonth, which notify the listener. Further away, it redraws in
     * place and notifies directly. For example, showing initMonth+1 gives monthDiff 1, which calls
     * lastMonth. If the init month was never set, initYear is -1 and showCalendar falls back to
     * the current month.
     */
    public void clearSelect(boolean changeMonth) {
        beginDay = "";
        endDay = "";

        if (changeMonth) {
            int monthDiff = monthsBetween(displayYear, displayMonth, initYear, initMonth);
            if (Math.abs(monthDiff) == 1) {
                if (monthDiff == -1) {
                    nextMonth();
                } else {
                    lastMonth();
                }
            } else {
                showCalendar(initYear, initMonth + 1); // 月份加一了。
                if (monthChangedListener != null) {
                    monthChangedListener.onMonthChanged(getCalendarYear(), getCalendarMonth(), KCalendarBeginEnd.this);//这里要注意月份+1
                }
            }
        } else {
            refresh();
        }

    }

    /**
     * week + 1 skips the title row; cells are always read from currentPage.
     */
    public final RelativeLayout getDayCell(int week, int weekDay) {
        LinearLayout row = (LinearLayout) currentPage.getChildAt(week + 1);
        RelativeLayout cell = (RelativeLayout) row.getChildAt(weekDay);
        return cell;
    }

    /**
     * Parses "yyyy-MM-dd" to local midnight. A string that fails to parse gives the current time
     * instead.
     */
    public static Date formateDate(String specialDay) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(specialDay);
        } catch (Exception e) {
        }

        return date;
    }

    /**
     * Inclusive set of keys from begin to end. For example, begin D and end D+2 give three keys,
     * and equal dates give one. The set is empty if either string fails to parse or end is before
     * begin.
     */
    public static HashSet<String> getDaysByBeginAndEnd(String beginDate, String endDate) {
        HashSet<String> hashSet = new HashSet<String>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDateDate;
        Date endDateDate;
        try {
            beginDateDate = sdf.parse(beginDate);
            endDateDate = sdf.parse(endDate);
        } catch (Exception e) {
            return hashSet;
        }

        if (endDateDate.before(beginDateDate)) {
            return hashSet;
        }

        hashSet.add(formatDateKey(beginDateDate));

        // Steps by calendar day, so a day with a shifted clock is still counted once.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginDateDate);
        while (true) {
            calendar.add(Calendar.DATE, 1);
            Date date = calendar.getTime();
            if (date.after(endDateDate)) {
                break;
            }

            // 添加
            hashSet.add(formatDateKey(date));
        }

        return hashSet;
    }

    /**
     * Inclusive check on parsed midnight times; an empty argument gives false.
     */
    public static boolean isDateInBeginAndEnd(String dateString, String beginString, String endString) {
        boolean result = false;
        if (TextUtils.isEmpty(beginString) || TextUtils.isEmpty(endString) || TextUtils.isEmpty(dateString)) {
            return result;
        }

        Date dateDate = formateDate(dateString);
        Date beginDate = formateDate(beginString);
        if (dateDate.getTime() < beginDate.getTime()) {
            return result;
        }

        Date endDate = formateDate(endString);
        if (dateDate.getTime() > endDate.getTime()) {
            return result;
        }
        return true;
    }

    /**
     * 选择的日期发生了月份的变化，即年或者月发生了变化，这个方法用来静默跳转到那一年那一月。
     * @param beginDate 选中的开始日期
     * @param endDate 选中的结束日期
     */
    public void setBeginDayAndEndDay(String beginDate, String endDate) {
        // Stored as given; the getters sort them. The view then shows the begin day's month
        // without animation or a listener call, and an unparsable begin shows the current month.
        this.beginDay = beginDate;
        this.endDay = endDate;

        Date date = formateDate(beginDate);
        int year = date.getYear() + 1900;
        int month = date.getMonth() + 1;
        showCalendar(year, month);
    }

    /**
     * 外部给到开始日期和结束日期，然后算出中间的所有日期加入到useableDays中去，其余集合非空时替换
     */
    public void setDays(String beginDate, String endDate, HashSet<String> soldOutDays, HashSet<String> holidayDays, HashSet<String> unusableDays) {
        // Unlike the set-based setDays, usableDays is always replaced here, even with an empty set
        // when parsing fails.
        this.usableDays = getDaysByBeginAndEnd(beginDate, endDate);

        if (soldOutDays != null) {
            this.soldOutDays = soldOutDays;
        }

        if (holidayDays != null) {
            this.holidayDays = holidayDays;
        }

        if (unusableDays != null) {
            this.unusableDays = unusableDays;
        }

        refresh(); // 重新绘制日历
    }

    /**
     * @param number 要格式化的数据
     * @param digit 小于digit位，即会前面加0，到digit位
     * @return 格式化好的String
     */
    public static String formatNumber(int number, int digit) {
        // Left-pads to two or four digits. For example, (7, 2) gives "07" and (42, 4) gives
        // "0042". Any other digit value returns the plain number.
        if (digit == 2) {
            if (number < 10) {
                return "0" + number;
            }
        } else if (digit == 4) {
            if (number < 10) {
                return "000" + number;
            } else if (number < 100 && number > 10) {
                return "00" + number;
            } else if (number < 1000 && number > 100) {
                return "0" + number;
            }
        }

        return number + "";
    }

    public static String formatDateKey(Date date) {
        // Produces the same "yyyy-MM-dd" form that formateDate parses, so keys and parsed dates
        // round-trip.
        return formatNumber(date.getYear() + 1900, 4) + "-" + formatNumber(date.getMonth() + 1, 2) + "-" + formatNumber(date.getDate(), 2);
    }

    /**
     * Two modes. With no open begin (nothing chosen, or both chosen), a day qualifies as a new
     * begin if a run of atLeastSelectDays usable days starts or ends on it. With an open begin,
     * the day must be usable, every day between it and the begin must be usable, and it must lie
     * outside the minimum span. For example, with atLeastSelectDays 3 and begin D, D+1 is rejected
     * and D+2 is allowed.
     */
    public final boolean isSelectable(String dateStirng) {

        boolean result = false;
        if (TextUtils.isEmpty(getSelectedBeginDay()) || !TextUtils.isEmpty(getSelectedEndDay())) {

            if (isRangeSelectableForward(dateStirng) || isRangeSelectableBackward(dateStirng)) {
                // 是否售罄
                if (soldOutDays.contains(dateStirng)) {
                    return false;
                }

                // 是否不可用
                if (unusableDays.contains(dateStirng)) {
                    return false;
                }

                // 包括有效的日期
                if (usableDays.contains(dateStirng)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

        } else { // 已经选择了一个开始日期，计算出候选日期
            if (soldOutDays.contains(dateStirng)) {
                result = false;
            } else if (unusableDays.contains(dateStirng)) {
                result = false;
            } else if (usableDays.contains(dateStirng)) { // 包括有效的日期

                if (isRangeSelectable(dateStirng)) { // 已经选择一个开始日期后，可以看是不是够连续的几天都不是售罄的
                    if (isInMinSelectSpan(dateStirng)) { // 必须再加上最小选择天数必须大于等于2天
                        result = false;
                    } else {
                        result = true;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * 从该日期向后的最少选择天数内，都不能售罄或不可用，且都必须是可用日期
     * @param dateString
     * @return
     */
    public final boolean isRangeSelectableForward(String dateString) {

        // Checks the day itself and the following atLeastSelectDays-1 days. For example, with 2,
        // the day and the next day must both be in usableDays and in neither blocking set.
        Date beginDate = formateDate(dateString);
        for (int i = 0; i < atLeastSelectDays; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            calendar.add(Calendar.DATE, i);
            Date endDate = calendar.getTime();
            String itemString;

            /** 检查是否在售罄的范围之内 */
            itemString = formatDateKey(endDate);
            if (soldOutDays.contains(itemString)) {
                return false;
            }

            if (unusableDays.contains(itemString)) {
                return false;
            }

            /**
             * 检查是否包含在可用日期中，soldOutDays和useableDays中的时间段可能不连续
             */
            if (usableDays.contains(itemString)) {
                // ok
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * 从该日期向前检查，同isRangeSelectableForward
     * @param dateString
     * @return
     */
    public final boolean isRangeSelectableBackward(String dateString) {

        // Mirror of the forward check, counting back from the day itself.
        Date beginDate = formateDate(dateString);

        for (int i = 0; i < atLeastSelectDays; i++) {

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            calendar.add(Calendar.DATE, -i);
            Date endDate = calendar.getTime();
            String itemString;

            itemString = formatDateKey(endDate);
            if (soldOutDays.contains(itemString)) {
                return false;
            }

            if (unusableDays.contains(itemString)) {
                return false;
            }

            /**
             * @see KCalendarBeginEnd#isRangeSelectableForward(String)
             */
            if (usableDays.contains(itemString)) {
                // ok
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Walks every day from the earlier to the later of begin and target, both included. One
     * sold-out, unusable or not-usable day rejects the whole span.
     */
    public final boolean isRangeSelectable(String dateString) {

        boolean result = false;
        Date beginDate = formateDate(getSelectedBeginDay());
        Date endDate = formateDate(dateString);
        Date item;
        String itemString;

        long begin, end;
        begin = beginDate.getTime();
        end = endDate.getTime();

        if (begin > end) {
            begin = endDate.getTime();
            end = beginDate.getTime();
        }

        while (begin <= end) {
            item = new Date(begin);
            itemString = formatDateKey(item);

            if (soldOutDays.contains(itemString)) {
                return result;
            }

            if (unusableDays.contains(itemString)) {
                return result;
            }

            if (usableDays.contains(itemString)) {
                result = true;
            } else {
                return false;
            }

            // Advances one calendar day through Calendar rather than adding a fixed 24 hours.
            Calendar stepCalendar = Calendar.getInstance();
            stepCalendar.setTimeInMillis(begin);
            stepCalendar.add(Calendar.DATE, 1);
            begin = stepCalendar.getTimeInMillis();
        }

        return result;
    }

    /**
     * True for the begin day itself and for days strictly less than atLeastSelectDays-1 days away
     * on either side. For example, with 2, only D is inside; with 3, D-1, D and D+1 are. Returns
     * false when no begin is chosen.
     */
    public final boolean isInMinSelectSpan(String dateString) {

        String beginDateString = getSelectedBeginDay();
        if (TextUtils.isEmpty(beginDateString)) {
            return false;
        }
        Date beginDate = formateDate(beginDateString);
        Date tempDate = formateDate(dateString);

        if (tempDate.getTime() > beginDate.getTime()
                && tempDate.getTime() < (beginDate.getTime() + ((atLeastSelectDays - 1) * (1000 * 60 * 60 * 24)))) {
            return true;
        } else if (tempDate.getTime() < beginDate.getTime()
                && tempDate.getTime() > (beginDate.getTime() - ((atLeastSelectDays - 1) *  (1000 * 60 * 60 * 24)))) {
            return true;
        }

        if (tempDate.getTime() == beginDate.getTime()) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否超过最大选择连续天数
     * @param dateString
     * @return
     */
    public final boolean isBeyondMaxSelectDays(String dateString) {
        // Applies only while a begin is chosen and the end is open.
        String beginDateString = getSelectedBeginDay();
        String endDateString = getSelectedEndDay();

        if (TextUtils.isEmpty(beginDateString) || !TextUtils.isEmpty(endDateString)) {
            return false;
        }

        long startDay = formateDate(beginDateString).getTime();
        long endDay = formateDate(dateString).getTime();

        // Whole days between the begin and the target, which may be negative. For example, with
        // maxSelectDays 5 and begin D, D+4 and D-4 pass, while D+5 and D-5 are rejected.
        int selectDays = (int) ((endDay - startDay) / (1000 * 60 * 60 * 24));

        return selectDays >= maxSelectDays || selectDays <= -maxSelectDays;
    }
    
    public final boolean isInSelectedRange(String dateString) {
        boolean result = false;
        // Uses the sorted ends, so the result is false unless both are set.
        result = isDateInBeginAndEnd(dateString, getSelectedBeginDay(), getSelectedEndDay());

        if (result == false) {
            return false;
        }
        return true;
    }

    public int getAtLeastSelectDays() {
        return atLeastSelectDays;
    }

    public void setAtLeastSelectDays(int atLeastSelectDays) {
        // Values below 2 become 2.
        this.atLeastSelectDays = atLeastSelectDays < 2 ? 2 : atLeastSelectDays;
    }



    /**
     * 显示当前月份
     */
    public void showCalendar() {
        // Jumps to the current month on the page already shown, without animation or a listener
        // call.
        Date date = new Date();
        displayYear = date.getYear() + 1900;
        displayMonth = date.getMonth();
        displayDate = new Date((displayYear - 1900), displayMonth, 1);
        refresh();
    }

    /**
     * Returns the earlier of the two days, the single one if only one is set, or "" if neither is.
     */
    public String getSelectedBeginDay() {
        if (TextUtils.isEmpty(beginDay) && TextUtils.isEmpty(endDay)) {
            return "";
        }
        if (!TextUtils.isEmpty(beginDay) && TextUtils.isEmpty(endDay)) {
            return beginDay;
        }
        if (!TextUtils.isEmpty(endDay) && TextUtils.isEmpty(beginDay)) {
            return  endDay;
        }
        Date beginDate = formateDate(beginDay);
        Date endDate = formateDate(endDay);
        if (beginDate.getTime() < endDate.getTime()) {
            return beginDay;
        }

        return endDay;
    }

    /**
     * Returns the later day, or "" unless both are set.
     */
    public String getSelectedEndDay() {
        if (TextUtils.isEmpty(beginDay) || TextUtils.isEmpty(endDay)) {
            return "";
        }

        Date beginDate = formateDate(beginDay);
        Date endDate = formateDate(endDay);
        if (beginDate.getTime() < endDate.getTime()) {
            return endDay;
        }

        return beginDay;
    }


    /**
     * 外部给入需要展示的月份。
     * @param year 要展示的年
     * @param month 要展示的月，从1开始
     */
    public void showCalendar(int year, int month) {
        // month is 1-based. A year below 1900 or a negative month shows the current month instead.
        if (year < 1900 || month <= -1) {
            this.showCalendar();
            return;
        }

        displayYear = year;
        displayMonth = month - 1;
        displayDate = new Date((displayYear - 1900), displayMonth, 1);
        refresh();
    }


    /**
     * Year and 1-based month of the shown page, both read from displayDate.
     */
    public int getCalendarYear() {
        return displayDate.getYear() + 1900;
    }

    public int getCalendarMonth() {
        return displayDate.getMonth()+1;
    }
}
