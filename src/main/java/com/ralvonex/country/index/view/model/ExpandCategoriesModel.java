/*
 * Epoxy model for the expandable category panel. It builds an ExpandCategoriesView, hands it the
 * three listeners once at build time, and binds the entrance list and an optional background on
 * each bind.
 */
package com.ralvonex.country.index.view.model;

import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.country.index.view.ExpandCategoriesView;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

import java.util.List;

/**
 * Epoxy model for the category panel; it binds into the view Epoxy passes to bind.
 */
public class ExpandCategoriesModel extends EpoxyModelWithView<ExpandCategoriesView> {

    OnTreeNodeClickListener mOnTreeNodeClickListener;
    ExpandCategoriesView mExpandCategoriesView;
    ExpandCategoriesView.ExPandCategoriesOnClilk mExPandCategoriesOnClilk;
    IVerticalEntranceClickListener mIVerticalEntranceClickListener;

    private GradientDrawable mGradientDrawable;
    private List<VerticalEntranceBean> mVerticalEntranceBeanList;

    public ExpandCategoriesModel(OnTreeNodeClickListener onTreeNodeClickListener, ExpandCategoriesView.ExPandCategoriesOnClilk mExPandCategoriesOnClilk, IVerticalEntranceClickListener mIVerticalEntranceClickListener, GradientDrawable gradientDrawable, List<VerticalEntranceBean> verticalEntranceBeanList) {
        this.mExPandCategoriesOnClilk = mExPandCategoriesOnClilk;
        mGradientDrawable = gradientDrawable;
        mVerticalEntranceBeanList = verticalEntranceBeanList;
        this.mIVerticalEntranceClickListener = mIVerticalEntranceClickListener;
        mOnTreeNodeClickListener = onTreeNodeClickListener;
    }

    @Override public ExpandCategoriesView buildView(ViewGroup parent) {
        // The field keeps only the most recently built view. bind does not read it.
        mExpandCategoriesView = new ExpandCategoriesView(parent.getContext());
        // The listeners are attached only when a view is built, not on each bind.
        mExpandCategoriesView.setExPandCategoriesOnClilk(mExPandCategoriesOnClilk, mIVerticalEntranceClickListener, mOnTreeNodeClickListener);
        return mExpandCategoriesView;
    }

    @Override public void bind(@NonNull ExpandCategoriesView view) {
        super.bind(view);
        // A null drawable leaves the view's current background, possibly one from an earlier bind,
        // in place.
        if (mGradientDrawable != null) {
            view.setBackground(mGradientDrawable);
        }
        // Binds to the view passed in, which may be one that another instance of this model
        // built.
        view.bindData(mVerticalEntranceBeanList, true);
    }
}
