/*
 * Epoxy model that feeds a list of group items and the page-change callbacks into a
 * HorizontalJRPassActivityView. It keeps the last bound view so its pages can be cleared from
 * outside bind.
 */
package com.ralvonex.adapter.JRPassModel;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassMapActivitysAdapter;

import java.util.List;

public class HorizontalJRPassActivityModel extends EpoxyModel<HorizontalJRPassActivityView> {

    public List groups;
    /**
     * Set in bind and null until the first bind, so removeAll does nothing before then.
     */
    public HorizontalJRPassActivityView view;
    public JRPassMapActivitysAdapter.JRPassMapActivitysAdapterCallbacks callbacks;

    public HorizontalJRPassActivityModel(JRPassMapActivitysAdapter.JRPassMapActivitysAdapterCallbacks onPictureClickedListener, List<GroupItem> groups) {
        this.callbacks = onPictureClickedListener;
        this.groups = groups;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_view_horizontal_jrpass_activity;
    }

    public void removeAll() {
        if(view != null) {
            view.removeAll();
        }
    }

    @Override
    public void bind(HorizontalJRPassActivityView view) {
        super.bind(view);
        this.view = view;
        // Adding groups appends models, so the pager is cleared before each bind.
        view.removeAll();
        view.bindDataOnView(groups);
        // The callbacks are read when a page change happens, so setting them after the data still
        // covers every later swipe.
        view.setOnPageChangedListener(callbacks);
    }

}
