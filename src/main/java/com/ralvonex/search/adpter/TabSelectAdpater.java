/*
 * Single-choice list of tab labels that marks the chosen row with a check icon on the right. On
 * bind, the icon comes from each bean's isTabSelect. A tap clears the icon on selectedTextView,
 * reports the position to the listener, then checks the tapped row and remembers it. The items are
 * copied in the constructor.
 */
package com.ralvonex.search.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.search.bean.SearchTabBiz;

import java.util.ArrayList;
import java.util.List;

public class TabSelectAdpater extends RecyclerView.Adapter<TabSelectAdpater.ViewHolder> {
    public Context context;
    public ClickListener clickListener;
    public List<SearchTabBiz> items;
    /**
     * This is the view currently showing the check, kept so a tap can clear it without a rebind.
     */
    public TextView selectedTextView;
    public TabSelectAdpater(Context context, ClickListener clickListener, List<SearchTabBiz> items) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        SearchTabBiz bean = items.get(position);
        // If several beans are flagged, each shows the icon, but selectedTextView keeps only the
        // last one bound. A later tap then clears only that one.
        if (bean.isTabSelect) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
            selectedTextView = holder.textView;
        } else {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.textView.setText(bean.tabText);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old check is removed before the listener runs. The new one is drawn after
                // the listener, so the tapped row ends checked whatever the listener does to the
                // row icons.
                if (selectedTextView != null) {
                    selectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
                selectedTextView = holder.textView;
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fnb_sort, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout must contain a view with this id.
            textView = itemView.findViewById(R.id.sort_type_tv);

        }
    }

    public interface ClickListener {
        public void onClick(int position);
    }
}
