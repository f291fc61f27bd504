/*
 * Shows one markdown block in a list row, with optional side spacers, optional text selection and
 * a background colour. The constructors adjust the bean's top and bottom margins before storing
 * it. bind toggles the spacers and hands the bean to the markdown view. The background is painted
 * once, when the holder is created.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;

import hugo.weaving.DebugLog;

public class ActivityMarkdownViewModel extends EpoxyModelWithHolder<ActivityMarkdownViewModel.MarkdownHolder> {
    private MarkdownBean mMarkdownBean;
    private boolean mShowLeftRightMargin;
    private int mBackgroundColor = R.color.white;
    private boolean mIsTextSelectable = false;

    public ActivityMarkdownViewModel(MarkdownBean markdownBean, boolean removeTopMargin, boolean removeBottomMargin, boolean isShowLeftRightSpace) {
        // The bean's props are changed in place, so anything else holding the same bean also sees
        // the zeroed margins. A null props is skipped and leaves the margins untouched.
        if (removeTopMargin && markdownBean.props != null) {
            markdownBean.props.margin_top = 0;
        }
        if (removeBottomMargin && markdownBean.props != null) {
            markdownBean.props.margin_bottom = 0;
        }
        mMarkdownBean = markdownBean;
        mShowLeftRightMargin = isShowLeftRightSpace;
    }

    /**
     * Same as the four-argument form, plus text selection; the four-argument form leaves selection
     * off.
     */
    public ActivityMarkdownViewModel(MarkdownBean markdownBean, boolean removeTopMargin, boolean removeBottomMargin,
                                     boolean isShowLeftRightSpace, boolean isTextSelectable) {
        if (removeTopMargin && markdownBean.props != null) {
            markdownBean.props.margin_top = 0;
        }
        if (removeBottomMargin && markdownBean.props != null) {
            markdownBean.props.margin_bottom = 0;
        }
        mMarkdownBean = markdownBean;
        mShowLeftRightMargin = isShowLeftRightSpace;
        mIsTextSelectable = isTextSelectable;
    }

    /**
     * Takes effect only if called before the holder is created, since the colour is read in the
     * holder's bindView and not in bind.
     */
    public void setBackgroundColor(@ColorRes int color) {
        mBackgroundColor = color;
    }

    @DebugLog
    @Override
    public void bind(MarkdownHolder holder) {
        super.bind(holder);
        // The spacers are set both ways on every bind so a recycled row does not keep another
        // model's setting.
        if (mShowLeftRightMargin) {
            holder.leftMargin.setVisibility(View.VISIBLE);
            holder.rightMargin.setVisibility(View.VISIBLE);
        } else {
            holder.leftMargin.setVisibility(View.GONE);
            holder.rightMargin.setVisibility(View.GONE);
        }
        holder.mDravoroMarkdownView.bindDataOnViewWithTextSelectable(mMarkdownBean, mIsTextSelectable);
    }


    @Override
    protected MarkdownHolder createNewHolder(ViewParent parent) {
        return new MarkdownHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_activity_markdown;
    }

    class MarkdownHolder extends EpoxyHolder {


        View mItemView;
        View leftMargin;
        View rightMargin;
        DravoroMarkdownView mDravoroMarkdownView;

        @Override
        protected void bindView(View itemView) {
            mDravoroMarkdownView = itemView.findViewById(R.id.item_markdownview);
            leftMargin = itemView.findViewById(R.id.item_left_space);
            rightMargin = itemView.findViewById(R.id.item_right_space);

            mItemView = itemView;
            // The colour comes from the model that created this holder. A later bind from another
            // model with a different colour leaves this one in place.
            mItemView.setBackgroundColor(ContextCompat.getColor(mDravoroMarkdownView.getContext(), mBackgroundColor));
        }
    }

}
