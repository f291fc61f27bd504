/*
 * Turns a list of groups into one flat list for a RecyclerView: each group takes one row, followed
 * by one row per child while that group is expanded. Every flat position is mapped back to a group
 * index and child index by walking the groups in order and skipping the children of collapsed
 * ones, and getItemCount, getItemViewType and onBindViewHolder all rely on that walk. Group
 * holders get this adapter as their click listener, so a tap comes back through onGroupClick to
 * toggleGroup, which flips the group's flag and tells RecyclerView which rows appeared or
 * vanished.
 */
package com.dravoro.base_library.views.ExpandableRecycleView.models;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.views.ExpandableRecycleView.viewholders.ChildViewHolder;
import com.dravoro.base_library.views.ExpandableRecycleView.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list of groups whose children show while the group is expanded (all groups start
 * collapsed). A tap on a group row expands or collapses it.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

    /**
     * View types returned by getItemViewType and read by onCreateViewHolder to choose a child or a
     * group holder.
     */
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    /**
     * Never null: a null list from the caller becomes an empty one.
     */
    private final List<? extends ExpandableGroup> groups;
    /**
     * One expanded flag per group, matched by index in groups and sized once in the constructor;
     * every flag starts false.
     */
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups == null ? new ArrayList<ExpandableGroup>() : groups;
        this.expanded = new boolean[this.groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    /**
     * childIndex is the position inside group.getItems(), while flatPosition is the row's position
     * in the whole list.
     */
    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    /**
     * Groups are found with indexOf, so by equals; a group that is not in the list reads as
     * collapsed.
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded[index];
    }

    /** Expands or collapses the group; returns true when it is expanded afterwards. */
    public boolean toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        if (index < 0) {
            return false;
        }
        // The children sit right after the group row, so the inserted or removed range starts one
        // past it. Example: A expanded with 2 children, then B: B's row is at 1 + 2 = 3, and
        // expanding B with 3 children inserts rows 4, 5 and 6.
        int groupFlatPosition = flatPositionOfGroup(index);
        int childCount = groups.get(index).getItemCount();
        expanded[index] = !expanded[index];
        if (expanded[index]) {
            notifyItemRangeInserted(groupFlatPosition + 1, childCount);
        } else {
            notifyItemRangeRemoved(groupFlatPosition + 1, childCount);
        }
        return expanded[index];
    }

    @Override
    public boolean onGroupClick(int flatPosition) {
        // A position past the last row gives null and nothing is toggled; the returned flag tells
        // the holder whether to run expand() or collapse().
        int[] position = unflatten(flatPosition);
        return position != null && toggleGroup(groups.get(position[0]));
    }

    /**
     * Counts one row per earlier group plus its children when it is expanded; the group at
     * groupIndex and later ones are not counted.
     */
    private int flatPositionOfGroup(int groupIndex) {
        int flat = 0;
        for (int i = 0; i < groupIndex; i++) {
            flat += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return flat;
    }

    /** {group index, child index (-1 for the group row)} of a flat position, or null. */
    private int[] unflatten(int flatPosition) {
        // Compares the target first with each group row, then with the range of that group's
        // visible children. Example: A expanded with 2 children, B collapsed: 0 → {0,-1}, 2 →
        // {0,1}, 3 → {1,-1}, 4 → null.
        int flat = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (flat == flatPosition) {
                return new int[]{i, -1};
            }
            flat++;
            int children = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (flatPosition < flat + children) {
                return new int[]{i, flatPosition - flat};
            }
            flat += children;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Same rows as unflatten walks, e.g. 1 + 2 + 1 = 4 for A expanded with 2 children and B
        // collapsed.
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = unflatten(position);
        // Positions unflatten cannot place fall back to GROUP.
        return p != null && p[1] >= 0 ? CHILD : GROUP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CHILD) {
            return onCreateChildViewHolder(parent, viewType);
        }
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        // Only group holders get the listener, so taps on child rows do not toggle anything.
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType having chosen the holder type for this same
        // position; a position unflatten cannot place is left unbound.
        int[] p = unflatten(position);
        if (p == null) {
            return;
        }
        ExpandableGroup group = groups.get(p[0]);
        if (p[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, p[1]);
        } else {
            onBindGroupViewHolder((GVH) holder, position, group);
        }
    }
}
