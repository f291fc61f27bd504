package com.dravoro.base_library.views.ExpandableRecycleView.models;

import java.util.List;

/**
 * One group of an expandable list: its title and its child items (null = no children).
 */
public class ExpandableGroup<T> {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
