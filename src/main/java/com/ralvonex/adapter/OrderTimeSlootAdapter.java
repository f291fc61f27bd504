/*
 * Lists bookable time slots as a single-choice list with radio buttons. selectedPosition is the
 * only selection state. Tapping an available row stores its index, rebinds all rows so that only
 * that row is checked, and then passes the slot to selectTimeListener. Slots with stock below 1
 * show a sold-out label instead of the radio button and are made non-clickable.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.order.OrderTimeSlotBean;

import java.util.List;

public class OrderTimeSlootAdapter extends RecyclerView.Adapter {

    public List timeSlots;
    public Context context;
    public OnSelectTime selectTimeListener;
    /**
     * Index into timeSlots of the checked row, first supplied by the caller. A value that matches
     * no row leaves every radio unchecked.
     */
    public int selectedPosition;

    public OrderTimeSlootAdapter(Context context, List<OrderTimeSlotBean.TimeSlot> timeSlots, OnSelectTime selectTimeListener, int selectedPosition) {
        this.context = context;
        this.timeSlots = timeSlots;
        this.selectTimeListener = selectTimeListener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_sdate_time, parent, false);
        return new TimeHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderTimeSlotBean.TimeSlot timeSlot = (OrderTimeSlotBean.TimeSlot) timeSlots.get(position);
        TimeHolder timeHolder = (TimeHolder) holder;
        // The divider is hidden on the first row and shown on every other row.
        if (position == 0) {
            timeHolder.mDivider.setVisibility(View.INVISIBLE);
        } else {
            timeHolder.mDivider.setVisibility(View.VISIBLE);
        }
        // The slot's date string must contain a space. The token after the first space is
        // formatted as a 12-hour time, and a string without a space makes date[1] throw.
        String date[] = timeSlot.date.split(" ");
        timeHolder.mTvTime.setText(TimeUtil.formate24To12Hour(date[1], context));

        if (timeSlot.stock < 1) { // sold out
            timeHolder.mTvSoldOut.setVisibility(View.VISIBLE);
            timeHolder.mRbtn.setVisibility(View.GONE);
            timeHolder.mTvTime.setTextColor(context.getResources().getColor(R.color.discovertitle_gray));
            // Sold-out rows stop taking clicks. For available rows, setOnClickListener below makes
            // a recycled row clickable again.
            timeHolder.mRlRoot.setClickable(false);

        } else {
            timeHolder.mTvSoldOut.setVisibility(View.GONE);
            timeHolder.mRbtn.setVisibility(View.VISIBLE);
            timeHolder.mTvTime.setTextColor(context.getResources().getColor(R.color.discovertitle));
            if (position == selectedPosition) {
                timeHolder.mRbtn.setChecked(true);
            } else {
                timeHolder.mRbtn.setChecked(false);
            }
            timeHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing. Otherwise the full
                    // rebind moves the check mark before the listener is told.
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                        if (selectTimeListener != null) {
                            selectTimeListener.onSelectTime(timeSlot);
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (timeSlots == null) {
            return 0;
        }
        return timeSlots.size();
    }

    /**
     * Caches the row's divider, time label, sold-out label, radio button and clickable root.
     */
    public class TimeHolder extends RecyclerView.ViewHolder {
        public View mDivider;
        public KTextView mTvTime;
        public KTextView mTvSoldOut;
        public AppCompatRadioButton mRbtn;
        public RelativeLayout mRlRoot;

        public TimeHolder(View itemView) {
            super(itemView);
            mDivider = itemView.findViewById(R.id.item_sdate_line);
            mTvTime = (KTextView) itemView.findViewById(R.id.item_sdate_tv_time);
            mRbtn = (AppCompatRadioButton) itemView.findViewById(R.id.item_sdate_rbtn);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.item_sdate_rl_root);
            mTvSoldOut = (KTextView) itemView.findViewById(R.id.item_sdate_tv_soldout);
        }
    }

    /**
     * Receives the slot whose row was just selected.
     */
    public interface OnSelectTime {
        void onSelectTime(OrderTimeSlotBean.TimeSlot timeSlot);

    }

}
