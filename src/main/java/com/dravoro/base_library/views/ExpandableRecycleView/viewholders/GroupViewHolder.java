package com.dravoro.base_library.views.ExpandableRecycleView.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a group in an expandable list: a tap on it toggles the group; expand()/collapse() let
 * subclasses animate the change.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnGroupClickListener {
        /** Toggles the group at flatPosition; returns true when it is expanded afterwards. */
        boolean onGroupClick(int flatPosition);
    }

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            if (listener.onGroupClick(position)) {
                expand();
            } else {
                collapse();
            }
        }
    }

    public void expand() {
    }

    public void collapse() {
    }
}
