/*
 * Feeds a RecyclerView with one date cell per SelectDayBean in the supplied list, showing a
 * formatted month-day string, a weekday label and the bean's selected flag. The constructor loads
 * localized weekday and month names once from resources, and onBindViewHolder looks up the weekday
 * label by the bean's week number. The adapter keeps the caller's list instance, so changes to
 * that list show only after the caller notifies the adapter.
 */
package com.ralvonex.modules.china_rail.product.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.SelectDayBean;

import java.util.List;

/**
 * 时间选择的adapter
 */
public class SelectTopDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for resource lookups and for inflating item layouts.
     */
    Context mContext;
    /**
     * Seven weekday labels, from index 0 for Sunday to 6 for Saturday, indexed directly by
     * SelectDayBean.week.
     */
    private String[] mWeekName;
    /**
     * Twelve month labels, from index 0 for January to 11 for December.
     */
    private String[] mMonthName;
    List<SelectDayBean> mList;


    public SelectTopDateAdapter(Context context, List<SelectDayBean> list) {
        mContext = context;
        mList = list;
        // The names must be loaded here, before any bind, because onBindViewHolder reads mWeekName
        // without checking it.
        initText();
    }

    private void initText() {
        // A week value outside 0..6 would throw ArrayIndexOutOfBoundsException in
        // onBindViewHolder; for example, week 3 shows the Wednesday label.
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

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int parameter is the view type, which is ignored because every row uses the same
        // layout; passing the parent with attachToRoot false lets layout params resolve while
        // RecyclerView attaches the view itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.model_item_date, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // Binding goes ahead only when CommonUtil.checkListEmpty reports the list as non-empty;
        // the date text comes from the app's own CommonUtil formatter applied to dateStr.
        if (!CommonUtil.checkListEmpty(mList)) {
            holder.item_calendar_tv_day.setText(com.ralvonex.utils.CommonUtil.formatTimeYMDToMd(mList.get(i).dateStr,mContext));
            holder.item_calendar_tv_week.setText(mWeekName[mList.get(i).week]);

            // Both branches are needed because holders are recycled: without the reset, a reused
            // cell would keep the previous date's selected state.
            if(mList.get(i).selected){
                holder.mItemview.setSelected(true);
            }else{
                holder.mItemview.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView item_calendar_tv_day;
        public TextView item_calendar_tv_week;
        public LinearLayout mItemview;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemview = (LinearLayout) itemView.findViewById(R.id.china_rail_selection_day_item);
            item_calendar_tv_day = (TextView) itemView.findViewById(R.id.item_calendar_tv_day);
            item_calendar_tv_week = (TextView) itemView.findViewById(R.id.item_calendar_tv_week);

        }
    }

}
