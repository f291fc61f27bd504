/*
 * A horizontal date strip that lists one item per day, starting today, with a sticky vertical
 * month header. The constructor builds the date list and the localized week and month names first,
 * and only then sets up the RecyclerView, its adapter, the header decoration and the touch
 * listener that reads them. Tapping an item toggles a single selection held in mSelectPosition,
 * reports the selected date to the listener, and rebinds all items so that only the selected one
 * is highlighted.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.R;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.base_library.views.StickRecycleView.StickyRecyclerHeadersAdapter;
import com.dravoro.base_library.views.StickRecycleView.StickyRecyclerHeadersDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HorizontalCalendarSelectView extends LinearLayout {
    private ArrayList<DateEntity> mDateList;
    private Calendar mCalendar;
    private String[] mWeekName, mMonthName;
    private OnDateSelect mOnDateSelect;
    /**
     * -1 means that nothing is selected; otherwise it is the adapter position of the highlighted
     * day.
     */
    private int mSelectPosition = -1;
    private Context mContext;

    public HorizontalCalendarSelectView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCalendarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before initDatas, which reads string resources through mContext.
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_calendar, this);
        // Runs before the adapter is attached, because binding reads mDateList, mWeekName and
        // mMonthName.
        initDatas();


        RecyclerView recyclerView = findViewById(R.id.view_calendar_recyclerview);
        final CalendarAdapter calendarAdapter = new CalendarAdapter();
        recyclerView.setAdapter(calendarAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(calendarAdapter));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Tapping the selected item again clears the selection; tapping any other item
                // moves the selection there, so at most one day is selected.
                if (position == mSelectPosition) {
                    mSelectPosition = -1;
                } else {
                    mSelectPosition = position;
                }

                if (null != mOnDateSelect) {
                    if (mSelectPosition == -1) {
                        // An empty string tells the listener that no date is selected.
                        mOnDateSelect.onDateSelect("");
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // Formats the stored Date as a four-digit year, month and day joined by
                        // hyphens; the format uses the default locale and time zone.
                        mOnDateSelect.onDateSelect(sdf.format(mDateList.get(position).date));
                    }
                }

                // A full rebind is needed because both the old and the new selected item change
                // their appearance.
                calendarAdapter.notifyDataSetChanged();
            }
        }));
    }

    private void initDatas() {
        mCalendar = Calendar.getInstance();

        mDateList = new ArrayList<>();

        Date currDate = new java.util.Date();
        mCalendar.setTime(currDate);
        // Each DateEntity copies mCalendar's current day as it is created, and the calendar then
        // advances one day, so entry 0 is today and entry 366 is 366 days later.
        for (int i = 0; i < 367; i++) {
            mDateList.add(new DateEntity());
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Indexed by DateEntity.week, where 0 is Sunday and 6 is Saturday.
        mWeekName = new String[7];
        mWeekName[0] = mContext.getResources().getString(R.string.weekname_sun);
        mWeekName[1] = mContext.getResources().getString(R.string.weekname_mon);
        mWeekName[2] = mContext.getResources().getString(R.string.weekname_tue);
        mWeekName[3] = mContext.getResources().getString(R.string.weekname_wed);
        mWeekName[4] = mContext.getResources().getString(R.string.weekname_thu);
        mWeekName[5] = mContext.getResources().getString(R.string.weekname_fri);
        mWeekName[6] = mContext.getResources().getString(R.string.weekname_sat);

        // Indexed by DateEntity.month, which is Calendar.MONTH and so runs from 0 for January to
        // 11 for December.
        mMonthName = new String[12];
        mMonthName[0] = mContext.getResources().getString(R.string.monthname_jan);
        mMonthName[1] = mContext.getResources().getString(R.string.monthname_feb);
        mMonthName[2] = mContext.getResources().getString(R.string.monthname_mar);
        mMonthName[3] = mContext.getResources().getString(R.string.monthname_apr);
        mMonthName[4] = mContext.getResources().getString(R.string.monthname_may);
        mMonthName[5] = mContext.getResources().getString(R.string.monthname_jun);
        mMonthName[6] = mContext.getResources().getString(R.string.monthname_jul);
        mMonthName[7] = mContext.getResources().getString(R.string.monthname_aug);
        mMonthName[8] = mContext.getResources().getString(R.string.monthname_sep);
        mMonthName[9] = mContext.getResources().getString(R.string.monthname_oct);
        mMonthName[10] = mContext.getResources().getString(R.string.monthname_nov);
        mMonthName[11] = mContext.getResources().getString(R.string.monthname_dec);
    }

    public void setOnDateSelect(OnDateSelect onDateSelect) {
        this.mOnDateSelect = onDateSelect;
    }

    public interface OnDateSelect {
        void onDateSelect(String date);
    }

    /**
     * Holds a snapshot of whatever day mCalendar points to when the instance is built, so entities
     * must be created in date order while initDatas advances the calendar.
     */
    public class DateEntity {
        /**
         * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives 0 to
         * 6, which matches the index of mWeekName.
         */
        public int week = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        public int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        public int month = mCalendar.get(Calendar.MONTH);
        /**
         * getTime returns a new Date, so later calls to mCalendar.add do not change this value.
         */
        public Date date = mCalendar.getTime();

        @Override
        public String toString() {
            return month + 1 + " 月--" + day + "日--" + "星期" + week;
        }
    }

    private class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public long getHeaderId(int position) {
            // Uses the month as the header id, so neighbouring days in the same month share one
            // sticky month header.
            return mDateList.get(position).month;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.horizontal_calendar_header, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.tvMonth.setText(mMonthName[mDateList.get(position).month]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.horizontal_calendar_items, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tvWeek.setText(mWeekName[mDateList.get(position).week]);
            viewHolder.tvDay.setText(String.valueOf(mDateList.get(position).day));

            // Both branches set every flag, because recycled holders may still show the selection
            // state from an earlier position.
            if (position == mSelectPosition) {
                viewHolder.tvDay.setSelected(true);
                viewHolder.tvWeek.setSelected(true);
                viewHolder.llContent.setSelected(true);
            } else {
                viewHolder.tvDay.setSelected(false);
                viewHolder.tvWeek.setSelected(false);
                viewHolder.llContent.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            return mDateList.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public KTextView tvWeek;
            public KTextView tvDay;
            public LinearLayout llContent;

            public ItemViewHolder(View itemView) {
                super(itemView);
                tvDay = itemView.findViewById(R.id.item_calendar_tv_day);
                tvWeek = itemView.findViewById(R.id.item_calendar_tv_week);
                llContent = itemView.findViewById(R.id.item_calendar_ll_content);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public VerticalTextView tvMonth;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                tvMonth = itemView.findViewById(R.id.item_calendar_tv_month);
            }
        }
    }
}
