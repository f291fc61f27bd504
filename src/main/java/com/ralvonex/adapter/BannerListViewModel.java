/*
 * Epoxy model that hands its banner list to a BannerListView inflated from model_bannerlistview.
 */
package com.ralvonex.adapter;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.ralvonex.R;
import com.ralvonex.view.BannerListView;

import java.util.List;

public class BannerListViewModel extends EpoxyModel<BannerListView> {
    /**
     * As an Epoxy attribute, this list takes part in the model's equality check and diffing.
     */
    @EpoxyAttribute
    public List<BannerEntity> mData;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_bannerlistview;
    }

    @Override
    public void bind(@NonNull BannerListView view) {
        view.bindDataOnView(mData);
    }

    /**
     * Returning true asks Epoxy to save and restore this view's state when it is recycled.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
}
