/*
 * Epoxy model that shows one title string in model_ysim_markdown_title. Epoxy inflates that layout
 * and hands it to a fresh ViewHolder, whose bindView caches the title_tv TextView. Epoxy then
 * calls bind, which writes the stored title into that TextView.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

public class YsimMarkdownTitleModel extends EpoxyModelWithHolder<YsimMarkdownTitleModel.ViewHolder> {
    private Context mContext;
    private String mTitle;

    public YsimMarkdownTitleModel (Context context, String title) {
        mContext = context;
        mTitle = title;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_ysim_markdown_title;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // mTitleTv has already been set by bindView before bind runs, so it is used here without a
        // null check.
        holder.mTitleTv.setText(mTitle);
    }

    public class ViewHolder extends EpoxyHolder {
        TextView mTitleTv;

        @Override
        public void bindView(View itemView) {
            mTitleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
