/*
 * A full-width footer row that shows a loading view in a given mode. Through update, it can switch
 * that mode on the already bound view without a rebind.
 */
package com.ralvonex.adapter.orderList;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.views.LoadingMoreView;
import com.ralvonex.R;

public class LoadMoreModel extends EpoxyModel<LoadingMoreView> {
    private LoadingMoreView mLoadingMoreView;

    @EpoxyAttribute
    public int mode;


    @EpoxyAttribute
    public LoadingMoreView.ReloadListener mReloadListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_load_more;
    }

    @Override
    public void bind(LoadingMoreView view) {
        super.bind(view);
        view.setLoadMode(this.mode);
        // The bound view is kept so that update can reach the most recently bound view.
        mLoadingMoreView = view;
        // A null listener leaves the view's existing reload listener in place.
        if (mReloadListener != null) {
            view.setReloadListener(mReloadListener);
        }

    }

    public void update(int mode) {
        this.mode = mode;
        if (mLoadingMoreView != null) mLoadingMoreView.setLoadMode(mode);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes this row fill the whole width of a grid.
        return totalSpanCount;
    }

}
