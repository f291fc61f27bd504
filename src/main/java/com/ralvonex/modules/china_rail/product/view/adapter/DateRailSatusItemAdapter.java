/*
 * Renders each rail status as one text cell showing its month-day date above either the weekday
 * name or a sold-out label. Weekday names are loaded from resources once at construction. Each
 * bind parses the yyyy-MM-dd date, looks up the weekday through Calendar, and sets the cell's
 * selected state and text color from the sold-out flag.
 */
package com.ralvonex.modules.china_rail.product.view.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.RailStatusBean;
import com.ralvonex.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateRailSatusItemAdapter extends RecyclerView.Adapter<DateRailSatusItemAdapter.ItemViewHolder> {

    Context mContext;
    List<RailStatusBean> mList;
    private String[] mWeekName;
    private String[] mMonthName;

    public DateRailSatusItemAdapter(Context mContext, List<RailStatusBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        initText();
    }

    /**
     * The weekday array starts with Sunday to match Calendar.DAY_OF_WEEK, which runs from 1 for
     * Sunday to 7 for Saturday.
     */
    private void initText() {
        mWeekName = new String[7];
        mWeekName[0] = mContext.getResources().getString(R.string.weekname_sun);
        mWeekName[1] = mContext.getResources().getString(R.string.weekname_mon);
        mWeekName[2] = mContext.getResources().getString(R.string.weekname_tue);
        mWeekName[3] = mContext.getResources().getString(R.string.weekname_wed);
        mWeekName[4] = mContext.getResources().getString(R.string.weekname_thu);
        mWeekName[5] = mContext.getResources().getString(R.string.weekname_fri);
        mWeekName[6] = mContext.getResources().getString(R.string.weekname_sat);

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

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rail_status, viewGroup, false);
        ItemViewHolder mViewHolder = new ItemViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        // A new formatter is built on each bind. Its parse uses the default time zone, as
        // Calendar.getInstance does, so the weekday is worked out in the same zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date dateTime = null;
        // A null or unparsable date leaves dateTime null and the weekday text empty; a parse error
        // is only printed.
        try {
            if (mList.get(i).date != null) {
                dateTime = simpleDateFormat.parse(mList.get(i).date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String day = "";
        if (dateTime != null) {
            calendar.setTime(dateTime);
            // Subtracting one turns the 1-based weekday into an array index: a Wednesday gives
            // DAY_OF_WEEK 4 and mWeekName[3].
            day = mWeekName[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        }
        // The selected state is set on every bind, so a recycled cell never keeps a previous row's
        // state.
        itemViewHolder.item_rail_status_tv.setSelected(mList.get(i).sold_out);

        // A sold-out date replaces the weekday with the sold-out label and uses white text; an
        // available date shows the weekday in a second fixed color.
        if (mList.get(i).sold_out) {
            itemViewHolder.item_rail_status_tv.setText(CommonUtil.formatTimeYMDToMd(mList.get(i).date, mContext) + "\n" + mContext.getResources().getString(R.string.rail_tickets_sold_out));
            itemViewHolder.item_rail_status_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            itemViewHolder.item_rail_status_tv.setText(CommonUtil.formatTimeYMDToMd(mList.get(i).date, mContext) + "\n" + day);
            itemViewHolder.item_rail_status_tv.setTextColor(Color.parseColor("#209fc8"));
        }
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView item_rail_status_tv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item_rail_status_tv = itemView.findViewById(R.id.item_rail_status_tv);
        }
    }
}
