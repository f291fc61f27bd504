/*
 * Epoxy model for a single date cell that shows a weekday and a day label, highlights the cell
 * when its status is 1 and reports its date string to a callback when tapped. All values are fixed
 * at construction, so showing a new selection means building new models.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ChinRailDateItemModel extends EpoxyModelWithHolder<ChinRailDateItemModel.ViewHolder> {
    String mWeek;
    String mDay;
    String mDateStr;
    int mStatus;
    OnDateItemClick mOnDateItemClick;

     public ChinRailDateItemModel(String week, String day, String dataStr,OnDateItemClick l,int status){
        mDay = day;
        mWeek = week;
        mStatus = status;
        mDateStr = dataStr;
        mOnDateItemClick = l;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);


        holder.item_calendar_tv_week.setText(mWeek);
        holder.item_calendar_tv_day.setText(mDay);

        // Only status 1 marks the cell selected; any other value clears it, which also resets
        // recycled views.
        if(mStatus == 1){
            holder.mItemview.setSelected(true);
        }else{
            holder.mItemview.setSelected(false);
        }

        // A new listener is set on each bind, so a reused view reports this model's date and not
        // an earlier model's.
        holder.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDateItemClick.onDateItemClick(mDateStr);
            }
        });
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_item_date;
    }
    class  ViewHolder extends EpoxyHolder{
        public  TextView item_calendar_tv_day;
        public  TextView item_calendar_tv_week;
        public LinearLayout mItemview;
        @Override
        protected void bindView(View itemView) {
            mItemview = (LinearLayout) itemView.findViewById(R.id.china_rail_selection_day_item);
            item_calendar_tv_day = (TextView) itemView.findViewById(R.id.item_calendar_tv_day);
            item_calendar_tv_week = (TextView) itemView.findViewById(R.id.item_calendar_tv_week);
        }
    }

    /**
     * Receives the date string given to the constructor, not the displayed day text.
     */
    public interface OnDateItemClick{
        public void onDateItemClick(String dataStr);
    }
}
