/*
 * Epoxy row showing a single title string from model_process_title; MyYSimCardAdapter uses it as
 * the heading above the how-it-works steps.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * function: 流程title
 */
public class ProcessTitleModel extends EpoxyModelWithHolder<ProcessTitleModel.ViewHolder> {

    /**
     * Fixed at construction; bind only copies it into the title view.
     */
    public final String mTitle;

    public ProcessTitleModel(String title) {
        mTitle = title;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setText(mTitle);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_process_title;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mTitleTv;

        @Override
        protected void bindView(View itemView) {
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
