/*
 * Binds a LoadingMoreView to a load mode and a reload callback, and asks for the full row's span.
 * The two annotated fields are the values that the chained-setter subclass sets, compares and
 * resets.
 */
package com.dravoro.base.business.recycle_model;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.R;
import com.dravoro.base_library.views.LoadingMoreView;

public class LoadMoreModel extends EpoxyModel<LoadingMoreView> {

    @EpoxyAttribute
    int mode;
    @EpoxyAttribute
    LoadingMoreView.ReloadListener reloadListener;

    @Override
    public int getDefaultLayout() {
        return R.layout.item_load_more;
    }

    @Override
    public void bind(LoadingMoreView view) {
        view.setLoadMode(mode);
        view.setReloadListener(reloadListener);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
