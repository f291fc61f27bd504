/*
 * Horizontal single-selection date strip covering 367 consecutive days starting today, with a
 * sticky month header over each run of days. initDatas builds the day list and the week and month
 * names once, in the constructor, before the adapter is attached. A tap selects a day, or clears
 * the choice when the selected day is tapped again. It then reports the date as yyyy-MM-dd, or an
 * empty string when cleared, to the OnDateSelect listener and redraws every item.
 */
package com.dravoro.baselibrary.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravoro.baselibrary.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.base_library.views.VerticalTextView;
import com.dravoro.base_library.views.StickRecycleView.StickyRecyclerHeadersAdapter;
import com.dravoro.base_library.views.StickRecycleView.StickyRecyclerHeadersDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HorizontalCalendarSelectView extends LinearLayout {

    private ArrayList<DateEntity> mDateList;
    private Context mContext;
    private String[] mWeekName;
    private String[] mMonthName;
    private Calendar mCalendar;
    private OnDateSelect mOnDateSelect;
    public interface OnDateSelect{
        public void onDateSelect(String date);
    }

    public HorizontalCalendarSelectView(Context context) {
        this(context,null);
    }

    public HorizontalCalendarSelectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public HorizontalCalendarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_calendar, this);
        initDatas();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.view_calendar_recyclerview);
        final CalendarAdapter adapter = new CalendarAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Tapping the day that is already selected turns the selection off; tapping any
                // other day moves the selection there.
                if(i==mSelectPosition){
                    mSelectPosition = -1;
                }else {
                    mSelectPosition = i;
                }
                if(mOnDateSelect!=null){
                    if(mSelectPosition==-1){
                        mOnDateSelect.onDateSelect("");
                    }else {
                        // The formatter uses the default locale and time zone, and each tap builds
                        // a new one.
                        String c="yyyy-MM-dd";
                        DateFormat df=new SimpleDateFormat(c);
                        mOnDateSelect.onDateSelect(df.format(mDateList.get(i).date));
                    }
                }
                // Redraws all items so that both the old and the new selected day update their
                // selected state.
                adapter.notifyDataSetChanged();
            }
        }));
    }
    /**
     * Index in mDateList of the selected day, or -1 for none; as a field initializer it is set
     * before the constructor body runs.
     */
    private int mSelectPosition = -1;
    /**
     * Fills mDateList with one DateEntity per day, from today through 366 days later. Each
     * DateEntity copies mCalendar's fields when it is created, so mCalendar must point at that day
     * at that moment, which is why it is advanced only after each add.
     */
    private void initDatas(){
        mCalendar = Calendar.getInstance();
        mDateList = new ArrayList<>();
        //今天的日期
        Date d = new Date();
        mCalendar.setTime(d);
        //日历的一年
        for(int i=0;i<367;i++){
            mDateList.add(new DateEntity());
            mCalendar.add(Calendar.DATE,1);
        }
        // Indexed by DateEntity.week, so the order must run Sunday to Saturday to match
        // Calendar.DAY_OF_WEEK minus one.
        mWeekName = new String[7];
        mWeekName[0]= mContext.getResources().getString(R.string.weekname_sun);
        mWeekName[1]= mContext.getResources().getString(R.string.weekname_mon);
        mWeekName[2]= mContext.getResources().getString(R.string.weekname_tue);
        mWeekName[3]= mContext.getResources().getString(R.string.weekname_wed);
        mWeekName[4]= mContext.getResources().getString(R.string.weekname_thu);
        mWeekName[5]= mContext.getResources().getString(R.string.weekname_fri);
        mWeekName[6]= mContext.getResources().getString(R.string.weekname_sat);

        // Indexed by DateEntity.month, which uses Calendar's zero-based months, with January at 0.
        mMonthName = new String[12];

        mMonthName[0]= mContext.getResources().getString(R.string.monthname_jan);
        mMonthName[1]= mContext.getResources().getString(R.string.monthname_feb);
        mMonthName[2]= mContext.getResources().getString(R.string.monthname_mar);
        mMonthName[3]= mContext.getResources().getString(R.string.monthname_apr);
        mMonthName[4]= mContext.getResources().getString(R.string.monthname_may);
        mMonthName[5]= mContext.getResources().getString(R.string.monthname_jun);
        mMonthName[6]= mContext.getResources().getString(R.string.monthname_jul);
        mMonthName[7]= mContext.getResources().getString(R.string.monthname_aug);
        mMonthName[8]= mContext.getResources().getString(R.string.monthname_sep);
        mMonthName[9]= mContext.getResources().getString(R.string.monthname_oct);
        mMonthName[10]= mContext.getResources().getString(R.string.monthname_nov);
        mMonthName[11]= mContext.getResources().getString(R.string.monthname_dec);
    }

    /**
     * Snapshot of mCalendar's day at the moment it is built. Example: for a Wednesday in January,
     * DAY_OF_WEEK is 4, so week is 3, and month is 0. date holds a new Date from getTime, so later
     * moves of mCalendar do not change it.
     */
    private class DateEntity{
        public int week = mCalendar.get(Calendar.DAY_OF_WEEK)-1;
        public int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        public int month = mCalendar.get(Calendar.MONTH);
        public Date date = mCalendar.getTime();
        /**
         * The two numbers month and 1 are added before concatenation, so month 0 prints as 1.
         */
        public String toString(){
            return month+1+" 月--"+day+"日--星期"+week;
        }
    }



    /**
     * Binds one item per day and groups the items under sticky month headers by returning the
     * month index as the header id.
     */
    private class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.horizontal_calendar_items, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.tvWeek.setText(mWeekName[mDateList.get(i).week]);
            holder.tvDay.setText(String.valueOf(mDateList.get(i).day));
            // Sets or clears the selected state on every bind, since recycled holders would
            // otherwise keep the state of the previous day.
            if(i==mSelectPosition){
                holder.tvDay.setSelected(true);
                holder.tvWeek.setSelected(true);
                holder.llContent.setSelected(true);
            }else {
                holder.tvDay.setSelected(false);
                holder.tvWeek.setSelected(false);
                holder.llContent.setSelected(false);
            }
        }

        /**
         * Consecutive days share a header while their month index is the same; the id changes at
         * the first day of each new month.
         */
        @Override
        public long getHeaderId(int i) {
            return mDateList.get(i).month;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.horizontal_calendar_header, viewGroup, false));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // Uses the month of the item at position i, so the header text matches the run of days
            // it sits over.
            holder.tvMonth.setText(mMonthName[mDateList.get(i).month]);
        }

        @Override
        public int getItemCount() {
            return mDateList.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            public KTextView tvDay;
            public KTextView tvWeek;
            public LinearLayout llContent;

            public ItemViewHolder(View itemView) {
                super(itemView);
                tvDay = (KTextView) itemView.findViewById(R.id.item_calendar_tv_day);
                tvWeek = (KTextView) itemView.findViewById(R.id.item_calendar_tv_week);
                llContent = (LinearLayout) itemView.findViewById(R.id.item_calendar_ll_content);
            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {


            public VerticalTextView tvMonth;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                tvMonth = (VerticalTextView) itemView.findViewById(R.id.item_calendar_tv_month);
            }
        }
    }

    /**
     * The listener may stay null; taps still change the selection but report nothing.
     */
    public void setOnDateSelect(OnDateSelect onDateSelect) {
        mOnDateSelect = onDateSelect;
    }
}
