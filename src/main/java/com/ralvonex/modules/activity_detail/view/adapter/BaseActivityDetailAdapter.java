package com.ralvonex.modules.activity_detail.view.adapter;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.epoxy.EpoxyAdapter;

/**
 * Diffing is switched on in the constructor, so later model changes give item-level notifications
 * instead of a full rebind.
 */
public abstract class BaseActivityDetailAdapter extends EpoxyAdapter {
    public FragmentActivity activity;
    public BaseActivityDetailAdapter(FragmentActivity activity) {
        this.activity = activity;
        enableDiffing();
    }

    public void clearAll() {
        removeAllModels();
    }
}
