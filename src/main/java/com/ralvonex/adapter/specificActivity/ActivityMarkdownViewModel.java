/*
 * Renders one MarkdownBean through DravoroMarkdownView, optionally with spacer views on both sides
 * and with selectable text. The constructors apply the margin options by writing zero into the
 * bean's own props, so the bean stays changed for any other holder of it. bind then only toggles
 * the spacers and hands the bean and the selectable flag to the view.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.MarkdownBean;
import com.ralvonex.view.DravoroMarkdownView;

public class ActivityMarkdownViewModel extends EpoxyModelWithHolder<ActivityMarkdownViewModel.MarkdownHolder> {
    private MarkdownBean mMarkdownBean;
    private boolean mShowLeftRightMargin;
    /**
     * Stays false unless the five-argument constructor is used.
     */
    private boolean mIsTextSelectable = false;

    public ActivityMarkdownViewModel(MarkdownBean bean, boolean noTopMargin, boolean noBottomMargin, boolean showLrMargin) {
        // A bean with null props is left untouched, and the margin flags then have no effect.
        if (noTopMargin && bean.props != null) {
            bean.props.margin_top = 0;
        }
        if (noBottomMargin && bean.props != null) {
            bean.props.margin_bottom = 0;
        }
        this.mMarkdownBean = bean;
        this.mShowLeftRightMargin = showLrMargin;
    }

    /**
     * Handles margins the same way as the four-argument constructor, and also stores the
     * text-selectable flag that bind passes to the view.
     */
    public ActivityMarkdownViewModel(MarkdownBean bean, boolean noTopMargin, boolean noBottomMargin, boolean showLrMargin,boolean isTextSelectable) {
        if (noTopMargin && bean.props != null) {
            bean.props.margin_top = 0;
        }
        if (noBottomMargin && bean.props != null) {
            bean.props.margin_bottom = 0;
        }
        this.mMarkdownBean = bean;
        this.mShowLeftRightMargin = showLrMargin;
        this.mIsTextSelectable = isTextSelectable;
    }

    @Override
    public void bind(MarkdownHolder holder) {
        super.bind(holder);
        // Both states are set on every bind because Epoxy may reuse a holder last bound with the
        // other setting. GONE rather than INVISIBLE lets the markdown take the full width when
        // side margins are off.
        if (mShowLeftRightMargin) {
            holder.leftMargin.setVisibility(View.VISIBLE);
            holder.rightMargin.setVisibility(View.VISIBLE);
        } else {
            holder.leftMargin.setVisibility(View.GONE);
            holder.rightMargin.setVisibility(View.GONE);
        }
        holder.mDravoroMarkdownView.bindDataOnViewWithTextSelectable(mMarkdownBean,mIsTextSelectable);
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

        DravoroMarkdownView mDravoroMarkdownView;
        View leftMargin,rightMargin;

        @Override
        protected void bindView(View itemView) {
            mDravoroMarkdownView = (DravoroMarkdownView) itemView.findViewById(R.id.item_markdownview);
            leftMargin = itemView.findViewById(R.id.item_left_space);
            rightMargin = itemView.findViewById(R.id.item_right_space);
        }
    }
}
