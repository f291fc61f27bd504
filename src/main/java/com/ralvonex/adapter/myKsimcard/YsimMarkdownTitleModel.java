/*
 * Epoxy row displaying one title string from model_ysim_markdown_title; YsimMarkDownAdapter places
 * one above each package description's markdown rows.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * function: 标题
 */
public class YsimMarkdownTitleModel extends EpoxyModelWithHolder<YsimMarkdownTitleModel.ViewHolder> {

    private Context mContext;
    private String mTitle;

    public YsimMarkdownTitleModel(Context context, String title) {
        mContext = context;
        mTitle = title;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // The title is set on every bind, so a recycled holder always shows this model's title and
        // never one left from a previous model.
        holder.mTitleTv.setText(mTitle);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_ysim_markdown_title;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mTitleTv;

        @Override
        protected void bindView(View itemView) {
            // The title view is looked up by id once per holder and reused on each later bind.
            mTitleTv = (TextView) itemView.findViewById(R.id.title_tv);
        }
    }
}
