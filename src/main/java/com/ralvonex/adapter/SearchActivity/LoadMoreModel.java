/*
 * Binds a LoadingMoreView for paging: it pushes the stored mode into the view and keeps the view
 * so later update calls reach it directly.
 */
package com.ralvonex.adapter.SearchActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.R;

public class LoadMoreModel extends EpoxyModel<LoadingMoreView> {

    public LoadingMoreView.ReloadListener reloadListener;

    public int mode;

    public LoadingMoreView loadingView;

    @Override
    public int getDefaultLayout() {
        return R.layout.item_load_more;
    }

    /**
     * Works before bind too; the mode is stored and applied by the next bind.
     */
    public void update(final int loadMode) {
        this.mode = loadMode;
        if (loadingView != null) {
            loadingView.setLoadMode(mode);
        }
    }

    @Override
    public void bind(LoadingMoreView view) {
        super.bind(view);
        view.setLoadMode(mode);
        loadingView = view;
        loadingView.setReloadListener(reloadListener);
        // Binding while mode is 1 calls reload at once, and again on every later bind while mode
        // stays 1.
        if (mode == 1) {
            reloadListener.reload();
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
