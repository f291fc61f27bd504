/*
 * Shows a horizontal row of reservation time items, each with a time and an optional discount
 * badge; it keeps no selection state. Every click hands the bound Item to the listener, whatever
 * its flags. isOmitted items show an ellipsis instead of a time. isFull items are drawn in
 * disabled colours and take a string resource as their label. The caller sets the list's padding
 * through setTimeListHorizontalViewPadding.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyItemSpacingDecorator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.ui.color.KUIColors;
import com.ralvonex.R;

import java.util.ArrayList;

/**
 * FNB 预订时间段选择，横向
 */
public class KScheduledTimeHorizontalView extends LinearLayout {

    public RecyclerView recyclerView;
    public ArrayList<KScheduledTimeHorizontalView.Item> items;

    public Adapter adapter;
    public OnTimeItemClickListener clickListener;

    public KScheduledTimeHorizontalView(Context context) {
        this(context, null);
    }

    public KScheduledTimeHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KScheduledTimeHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View epoxyView = layoutInflater.inflate(R.layout.view_scheduled_time_discount, this);
        recyclerView = epoxyView.findViewById(R.id.scheduled_time_discount_rv);
        // A plain horizontal LinearLayoutManager that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Adds 4dp of spacing between neighbouring items.
        recyclerView.addItemDecoration(new EpoxyItemSpacingDecorator(CommonUtil.dip2px(getContext(), 4)));
        adapter = new KScheduledTimeHorizontalView.Adapter();
        recyclerView.setAdapter(adapter);
        // Stops the list from passing nested scroll events to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Keeps the caller's list by reference and rebinds every row; no other state needs resetting.
     */
    public KScheduledTimeHorizontalView setData(ArrayList<KScheduledTimeHorizontalView.Item> itemList) {
        this.items = itemList;
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 设置点击事件
     *
     * @param clickListener
     */
    public void setOnTimeItemClickListener(OnTimeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Values are in pixels and go straight to the RecyclerView, replacing any earlier padding.
     */
    public void setTimeListHorizontalViewPadding(int padingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.recyclerView.setPadding(padingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public class Adapter extends RecyclerView.Adapter<KScheduledTimeHorizontalView.Adapter.Holder> {

        @Override
        public int getItemCount() {
            // A null or empty list yields zero rows.
            if (items != null && items.size() > 0) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Kept in a local so the click lambda below reports this exact Item, not one looked up
            // later by position.
            KScheduledTimeHorizontalView.Item item = items.get(position);
            // An omitted item hides its discount even when isFull is set. The isFull branch below
            // then changes only colours and backgrounds on a hidden badge.
            if (item.isOmitted) {
                holder.timeTv.setText("···");
                holder.discountTv.setVisibility(GONE);
            } else {
                holder.timeTv.setText(item.time);
                // The badge shows when there is discount text or the item is full. Example:
                // disCount empty and isFull true gives a visible badge whose text is replaced by
                // the string resource below.
                if (!TextUtils.isEmpty(item.disCount) || item.isFull) {
                    holder.discountTv.setText(item.disCount);
                    holder.discountTv.setVisibility(VISIBLE);
                } else {
                    holder.discountTv.setVisibility(GONE);
                }
            }
            // This branch runs on every bind and sets both colours and both backgrounds. A reused
            // holder therefore never keeps the disabled look from an earlier item.
            if (item.isFull) {
                holder.discountTv.setText(getContext().getText(R.string._10941));
                holder.timeTv.setTextColor(KUIColors.getColor(getContext(), R.attr.color_text_disabled));
                holder.discountTv.setTextColor(KUIColors.getColor(getContext(), R.attr.color_text_disabled));
                holder.discountTv.setBackgroundResource(R.drawable.transparent);
                holder.container.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item_disable_2);
            } else {
                holder.timeTv.setTextColor(KUIColors.getColor(getContext(), R.attr.color_brand_primary));
                holder.discountTv.setTextColor(KUIColors.getColor(getContext(), R.attr.color_text_primary_onDark));
                holder.discountTv.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item_discount);
                holder.container.setBackgroundResource(R.drawable.bg_fnb_scheduled_time_item);
            }

            // A new listener is attached on each bind, capturing the current item. Clicks before a
            // listener is set are ignored. Full and omitted items are still reported.
            holder.container.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(item);
                }
            });

        }

        @NonNull
        @Override
        public KScheduledTimeHorizontalView.Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fnb_event_details_reservation_time, parent, false);
            return new KScheduledTimeHorizontalView.Adapter.Holder(view);
        }

        public class Holder extends RecyclerView.ViewHolder {
            public TextView timeTv;
            public TextView discountTv;
            public LinearLayout container;

            public Holder(View itemView) {
                super(itemView);
                timeTv = itemView.findViewById(R.id.item_fnb_event_details_reservation_time);
                discountTv = itemView.findViewById(R.id.item_fnb_event_details_reservation_discount);
                container = itemView.findViewById(R.id.item_fnb_event_details_reservation_ll);
            }
        }
    }


    public interface OnTimeItemClickListener {
        void onClick(Item timeItem);
    }

    /**
     * isOmitted switches the time to an ellipsis; isFull switches to disabled styling and a fixed
     * label.
     */
    public static class Item {
        public String time;
        public String disCount;
        public boolean isOmitted;
        public boolean isFull;
    }
}
