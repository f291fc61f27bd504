/*
 * Shows a horizontally scrolling row of reservation time slots and keeps at most one slot
 * selected. Each slot shows a time and an optional discount line. Selection is held in two places
 * that must agree: each Item's isChoose flag and chooseIndex. setItemChooseStatus,
 * notifyItemChooseStatus and the row click handler each update both, then ask the adapter to
 * rebind only the rows that changed. setData replaces the list and clears chooseIndex; binding
 * recovers chooseIndex from any item already flagged. A click on an isAsh row never changes the
 * selection and reaches onDefaultTimeSlotClick only when defaultTimeSlot is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyItemSpacingDecorator;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.ui.color.KUIColors;
import com.ralvonex.R;
import com.ralvonex.layout_manager.CenterLayoutManager;

import java.util.ArrayList;

/**
 * FNB 预订时间段选择
 */
public class KScheduledTimeChooserView extends LinearLayout {

    /**
     * Index into items of the chosen row, or -1 when none is recorded; the adapter and the click
     * handler read and write it directly.
     */
    public int    chooseIndex = -1;

    public RecyclerView recyclerView;
    public ArrayList<Item> items;

    public Adapter            adapter;
    public OnTimeItemClickListener clickListener;

    public boolean defaultTimeSlot;

    public KScheduledTimeChooserView(Context context) {
        this(context, null);
    }

    public KScheduledTimeChooserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KScheduledTimeChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View epoxyView = layoutInflater.inflate(R.layout.view_scheduled_time_discount, this);
        recyclerView = epoxyView.findViewById(R.id.scheduled_time_discount_rv);
        // 16dp of padding on the left and right only, so the first and last slots are inset from
        // the edges.
        recyclerView.setPadding(CommonUtil.dip2px(getContext(), 16),0,CommonUtil.dip2px(getContext(), 16),0);
        recyclerView.setLayoutManager(new CenterLayoutManager(context,RecyclerView.HORIZONTAL,false));
        // Adds 12dp of spacing between neighbouring slots.
        recyclerView.addItemDecoration(new EpoxyItemSpacingDecorator(CommonUtil.dip2px(getContext(), 12)));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
    }


    /**
     * Unflags the slot at position and always resets chooseIndex to -1, even when position is not
     * the chosen row; e.g. with chooseIndex 2, calling this with 5 clears item 5, and item 2 keeps
     * its flag, so its next bind sets chooseIndex back to 2.
     */
    public void notifyItemChooseStatus(int position) {
        if (items != null&&position<items.size()) {
            items.get(position).isChoose = false;
            chooseIndex=-1;
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Holds the caller's list by reference, so later edits to it show on the next rebind.
     * Resetting chooseIndex lets onBindViewHolder take the position of the first bound item whose
     * isChoose is already true.
     */
    public KScheduledTimeChooserView setData(ArrayList<KScheduledTimeChooserView.Item> itemList) {
        this.items = itemList;
        chooseIndex = -1;
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Only affects clicks on isAsh rows. It returns this so calls can be chained after setData.
     */
    public KScheduledTimeChooserView setDefaultTimeSlot(boolean defaultTimeSlot){
        this.defaultTimeSlot=defaultTimeSlot;
        return this;
    }

    /**
     * Selects a slot from code without calling the click listener. Example: chooseIndex 1,
     * position 3 gives item 1 false and item 3 true, rebinds rows 1 and 3, and leaves chooseIndex
     * at 3. Reselecting the current row only rebinds it.
     */
    public void setItemChooseStatus(int position) {
        if (items != null&&position<items.size()) {
            items.get(position).isChoose = true;
            if(chooseIndex>=0&&chooseIndex<items.size()&&chooseIndex!=position) {
                items.get(chooseIndex).isChoose = false;
                adapter.notifyItemChanged(chooseIndex);
            }
            chooseIndex=position;
            adapter.notifyItemChanged(chooseIndex);
        }
    }

    /**
     * Scrolls only when the same bounds check as in setItemChooseStatus passes.
     */
    public void setItemChooseStatusAndSmoothScroll(int position) {
        setItemChooseStatus(position);
        if (items != null&&position<items.size()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }
    public void setOnTimeItemClickListener(OnTimeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.Holder>{

        @Override
        public int getItemCount() {
            // A null or empty list yields zero rows, so the bind method is never reached with
            // items null.
            if (items != null&&items.size()>0) {
                return items.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.titleTv.setText(items.get(position).time);
            holder.discountTv.setText(items.get(position).disCount);
            //重新复用的时候给予选中状态
            if (items.get(position).isChoose) {
                //尚未记录选中位置时，记录当前位置
                if (chooseIndex==-1){
                    chooseIndex = position;
                }
                // A chosen row uses the checked background and the brand colour for both texts,
                // whatever its isAsh value.
                holder.container.setBackgroundResource(R.drawable.bg_item_chooser_checked);
                holder.titleTv.setTextColor(KUIColors.getColor(getContext(),R.attr.color_brand_primary));
                holder.discountTv.setTextColor(KUIColors.getColor(getContext(),R.attr.color_brand_primary));
            }else {
                holder.container.setBackgroundResource(R.drawable.bg_item_chooser_normal);
                // An unchosen isAsh row shows a fixed string resource in place of its discount,
                // and both texts use the hint colour.
                if (items.get(position).isAsh){
                    holder.discountTv.setText(getContext().getText(R.string._10941));
                    holder.titleTv.setTextColor(KUIColors.getColor(getContext(),R.attr.color_text_hint));
                    holder.discountTv.setTextColor(KUIColors.getColor(getContext(),R.attr.color_text_hint));
                }else {
                    holder.titleTv.setTextColor(KUIColors.getColor(getContext(),R.attr.color_text_primary));
                    holder.discountTv.setTextColor(KUIColors.getColor(getContext(),R.attr.color_brand_primary));
                }
            }
            // The discount line is hidden only when its text is empty and the row is not isAsh; an
            // unchosen isAsh row always shows the replacement text.
            if (TextUtils.isEmpty(items.get(position).disCount)&&!items.get(position).isAsh){
                holder.discountTv.setVisibility(GONE);
            }else {
                holder.discountTv.setVisibility(VISIBLE);
            }

        }

        @NonNull
        @Override
        public KScheduledTimeChooserView.Adapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fnb_reservation_time_discount, parent, false);
            return new KScheduledTimeChooserView.Adapter.Holder(view);
        }

        public class Holder extends RecyclerView.ViewHolder{
            public TextView titleTv;
            public TextView discountTv;
            public LinearLayout container;
            public Holder(View itemView) {

                super(itemView);
               titleTv= itemView.findViewById(R.id.item_fnb_reservation_time_tv);
               discountTv= itemView.findViewById(R.id.item_fnb_reservation_discount_tv);
                container=itemView.findViewById(R.id.item_fnb_reservation_time_discount_ll);
                // The listener is set once per holder, so it reads getAdapterPosition at click
                // time rather than a position captured at creation.
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (items.get(getAdapterPosition()).isAsh){//置灰的时间段
                            if (defaultTimeSlot){
                                clickListener.onDefaultTimeSlotClick();
                            }
                        }else {
                            // Clicking the row that is already chosen does nothing and fires no
                            // callback.
                            if (chooseIndex != getAdapterPosition()) {
                                //滚动到对应的item内容区域显示在中间
                                recyclerView.smoothScrollToPosition(getAdapterPosition());

                                // Clears the previous selection first, so only one item keeps
                                // isChoose true.
                                if (chooseIndex != -1) {
                                    items.get(chooseIndex).isChoose = false;
                                    adapter.notifyItemChanged(chooseIndex);
                                }
                                items.get(getAdapterPosition()).isChoose = true;
                                adapter.notifyItemChanged(getAdapterPosition());
                                chooseIndex = getAdapterPosition();
                                // Reports the new selection after the state and chooseIndex are
                                // updated. clickListener is called without a null check, so it
                                // must be set before a selectable row can be clicked.
                                clickListener.onClick(items.get(getAdapterPosition()).time, items.get(getAdapterPosition()).disCount,items.get(getAdapterPosition()).arrangement_id, getAdapterPosition());
                            }
                        }
                    }
                });
            }
        }
    }


    public interface OnTimeItemClickListener {
        void onClick(String timeStr,String disCountStr,String arrangementId, int position);
        void onDefaultTimeSlotClick();
    }

    /**
     * Mutable slot data: the view writes isChoose as the user or code changes the selection.
     */
    public static class Item {
        public String time;
        public String disCount;
        public String arrangement_id;
        public boolean isChoose=false;
        public boolean isAsh=false;
    }
}
