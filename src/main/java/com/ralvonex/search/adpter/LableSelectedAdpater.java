/*
 * Shows the selected filter labels as text chips, each with a 12dp cancel icon on its right. A tap
 * reports the chip's adapter position to ClickListener. The item list is copied in the
 * constructor, so later changes to the caller's list are not seen by this adapter.
 */
package com.ralvonex.search.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.search.bean.FilterTabBiz;

import java.util.ArrayList;
import java.util.List;

public class LableSelectedAdpater extends RecyclerView.Adapter<LableSelectedAdpater.ViewHolder> {

    public Context context;
    public ClickListener clickListener;
    public List<FilterTabBiz> items;

    public LableSelectedAdpater(Context context, ClickListener clickListener, List<FilterTabBiz> items) {
        this.context = context;
        this.clickListener = clickListener;
        // Copies the list, so passing a null list throws a NullPointerException here.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        FilterTabBiz bean = items.get(position);

        holder.textView.setText(bean.name);
        // Sets the bounds explicitly because setCompoundDrawables draws with the drawable's
        // existing bounds. Without them the icon would not show at the intended size.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_booking_statu_icon_booking_cancel);
        drawable.setBounds(0, 0, CommonUtil.dip2px(context,12), CommonUtil.dip2px(context,12));
        holder.textView.setCompoundDrawables(null, null, drawable, null);
        // The gap of 4dp sits between the text and the cancel icon.
        holder.textView.setCompoundDrawablePadding(CommonUtil.dip2px(context, 4));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. clickListener is not checked for
                // null, so it must be set before a chip is tapped.
                clickListener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_search_seleted_lab_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout must contain a view with this id.
            textView = itemView.findViewById(R.id.selected_lab_item);

        }

    }

    public interface ClickListener {
        public void onClick(int position);
    }

}
