/*
 * RecyclerView adapter that inflates one tab per entry, labels it with the entry's content and
 * marks the tab at selectedPosition as selected. A tap moves selectedPosition, rebinds the old and
 * new tabs so only the new one shows as selected, then calls the listener.
 */
package com.ralvonex.modules.pre_activity.mergerail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;
import com.ralvonex.bean.VerticalEntranceBean;

import java.util.List;

/**
 * Horizontal tab strip of the merged rail screen: one SecondLevelSelectView per entry, the first
 * entry selected at the start (the screen shows its tab first). A tap selects the tapped tab and
 * reports its position.
 */
public class MergeRailTabAdapter extends RecyclerView.Adapter<MergeRailTabAdapter.ViewHolder> {

    public interface OnSelectListener {
        void onSelectListener(int position, SecondLevelSelectView menuItemView);
    }

    private final Context context;
    private final List<VerticalEntranceBean> items;
    private final OnSelectListener selectListener;
    /**
     * Not checked against the list size; with an empty list no tab is bound.
     */
    private int selectedPosition = 0;

    public MergeRailTabAdapter(Context context, List<VerticalEntranceBean> items, OnSelectListener selectListener) {
        this.context = context;
        this.items = items;
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_second_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.view.setLable(items.get(position).content);
        holder.view.setSelected(position == selectedPosition);
        // The listener is set anew on each bind and reads the position at tap time, so it stays
        // right after items move.
        holder.view.setClickEventListener(new SecondLevelSelectView.ClickEventListener() {
            @Override
            public void onClick(View view) {
                int clicked = holder.getAdapterPosition();
                // A holder being removed or not yet laid out has no position; the tap is then
                // ignored.
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                int old = selectedPosition;
                selectedPosition = clicked;
                // E.g. with tab 0 selected, tapping tab 2 rebinds rows 0 and 2: 0 loses the mark
                // and 2 gains it. Tapping the selected tab rebinds it twice and still calls the
                // listener.
                notifyItemChanged(old);
                notifyItemChanged(clicked);
                if (selectListener != null) {
                    selectListener.onSelectListener(clicked, holder.view);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SecondLevelSelectView view;

        public ViewHolder(View itemView) {
            super(itemView);
            // item_second_level's root is a SecondLevelSelectView (as MergeTabAdapter reads it).
            view = (SecondLevelSelectView) itemView;
        }
    }
}
