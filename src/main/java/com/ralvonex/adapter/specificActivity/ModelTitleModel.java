/*
 * Epoxy model that shows one fixed title string: the holder finds its title TextView once, and
 * each bind writes into it the title given at construction.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * 标题的commonModel
 */

public class ModelTitleModel extends EpoxyModelWithHolder<ModelTitleModel.ViewHolder> {

    private String mTitle;

    public ModelTitleModel(String title) {
        this.mTitle = title;
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.view_model_title;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The text is set on every bind, so a recycled holder shows this model's title and not one
        // left by an earlier model.
        holder.mModelTitleTv.setText(mTitle);
    }


    class ViewHolder extends EpoxyHolder {

        TextView mModelTitleTv;

        @Override
        protected void bindView(View itemView) {
            mModelTitleTv = itemView.findViewById(R.id.model_title_tv);
        }
    }


}
