/*
 * An Epoxy row that shows a title from a string resource given at construction. The same resource
 * id serves as its navigation title, so the row text and the navigation entry always match.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;

public class ModelTitleModel extends EpoxyModelWithHolder<ModelTitleModel.ViewHolder> implements INavigationModel {

    /**
     * A string resource id used both for the row text and for navigation. It must name an existing
     * string, or setText throws when the row is bound.
     */
    private int mTitleResId;

    public ModelTitleModel(@StringRes int resId) {
        mTitleResId = resId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);
        // Set on every bind, so a reused holder always shows this model's title.
        holder.mModelTitleTv.setText(mTitleResId);
    }

    @Override protected int getDefaultLayout() {
        return R.layout.view_model_title;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mModelTitleTv;

        @Override
        protected void bindView(View itemView) {
            mModelTitleTv = itemView.findViewById(R.id.model_title_tv);
        }
    }

    @Override public int getNavigationTitleTextResId() {
        return mTitleResId;
    }
}
