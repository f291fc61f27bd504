package com.dravoro.base_library.views.ExpandableRecycleView.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a child item in an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
