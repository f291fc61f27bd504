/*
 * Shows one section title, given as a string resource, in a list row, and reports the same
 * resource id as its navigation title, so the row and any navigation entry built from it carry
 * identical text.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.annotation.StringRes;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;

public class ActivityActivityInfoTitleModel extends EpoxyModelWithHolder<ActivityActivityInfoTitleModel.ViewHolder> implements INavigationModel {

    private int mTitleResId;
    /**
     * The id must be a string resource, because bind passes it straight to setText and it is only
     * resolved at that point, not here.
     */
    public ActivityActivityInfoTitleModel(@StringRes int titleResId){
        mTitleResId = titleResId;
    }

    @Override
    protected ActivityActivityInfoTitleModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ActivityActivityInfoTitleModel.ViewHolder();
    }

    @Override
    public void bind(ActivityActivityInfoTitleModel.ViewHolder holder) {
        super.bind(holder);
        holder.mTvTitle.setText(mTitleResId);
    }

    @Override
    public int getNavigationTitleTextResId() {
        return mTitleResId;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_title;
    }

    class ViewHolder extends EpoxyHolder{
        KTextView mTvTitle;

        @Override
        protected void bindView(View itemView) {
            mTvTitle = itemView.findViewById(R.id.item_activity_tv_title);
        }
    }
}
